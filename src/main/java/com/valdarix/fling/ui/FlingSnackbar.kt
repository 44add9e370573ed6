/*
 * Shows app snackbars on the given view: themed success and error bars with optional retry and
 * dismiss hooks, a plain tip, and custom toolbar notifications. The success and error methods both
 * go through one private show that picks duration and colors. The custom variants inflate their
 * own layout and make the default snackbar background transparent. They then insert that layout at
 * index 0 of the SnackbarLayout and set its bottom margin. Only the two-message side notification
 * returns its Snackbar, so the caller can dismiss that indefinite bar.
 */
package com.valdarix.fling.ui

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.google.android.material.snackbar.Snackbar

class FlingSnackbar(private val view: View){

  fun showSuccess(
    message: String,
    anchorView:View? = null,
    dismissAction: (() -> Unit)? = null,
    action: (() -> Unit)? = null
  ) {
    // Arguments are positional, and show takes action before dismissAction, which is the reverse
    // of this function's own parameter order.
    show(message, anchorView, action, dismissAction,false)
  }

  fun showError(
    message: String,
    anchorView:View? = null,
    dismissAction: (() -> Unit)? = null,
    action: (() -> Unit)? = null
  ) {
    show(message, anchorView, action, dismissAction, isError = true)
  }


  private fun show(
    message: String,
    anchorView:View? = null,
    action: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    isError:Boolean
  ){

    // With a retry action the bar stays until it is dismissed or the action is tapped; without one
    // it hides after the short duration.
    val duration = if(action != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT
    // Error bars get the error color with black text, and success bars get dark violet with white
    // text.
    val backgroundColor = if(isError)R.color.error_color else R.color.dark_violet
    val textColor = if(isError) R.color.black else R.color.white
    val snackbar = Snackbar.make(view,message,duration)

    snackbar.setBackgroundTint(ContextCompat.getColor(snackbar.view.context,backgroundColor))
    snackbar.setTextColor(ContextCompat.getColor(snackbar.view.context,textColor))

    anchorView?.let { snackbar.setAnchorView(it) }
    // The label is fixed as RETRY for success bars as well as error bars.
    action?.let { snackbar.setAction("RETRY") { action() } }
    // onDismissed fires for every dismissal event, including timeout, swipe and tapping the
    // action, so dismissAction runs in each of those cases.
    dismissAction?.let { snackbar.addCallback(object : Snackbar.Callback() {
      override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        dismissAction()
      }
    }) }

    snackbar.show()
  }

  fun showMyBooksTip(message: String){
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
  }

  fun showToolbarNotification(activity: Activity, message: String){
    val duration = Snackbar.LENGTH_SHORT
    // The text is empty because the visible message lives in the inflated custom view, not in the
    // snackbar's own text view.
    val snackbar = Snackbar.make(view, "", duration)
    val customSnackView = activity.layoutInflater.inflate(R.layout.item_snackbar_toolbar, null)
    snackbar.view.setBackgroundColor(Color.TRANSPARENT)

    val notificationText = customSnackView.findViewById<TextView>(R.id.notification_text)
    val closeButton = customSnackView.findViewById<ImageButton>(R.id.btn_close)
    notificationText.text = message
    closeButton.setOnClickListener { snackbar.dismiss() }

    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
    // Only the bottom margin carries a value, lifting the bar by the ads padding dimension; the
    // left, top and right margins become zero.
    params.setMargins(
      0,
      0,
      0,
      activity.resources.getDimensionPixelSize(R.dimen.default_snackbar_ads_padding)
    )
    snackbarLayout.layoutParams = params

    // Index 0 puts the custom view first among the layout's children, so it draws beneath the
    // snackbar's built-in content.
    snackbarLayout.addView(customSnackView, 0)
    snackbar.show()
  }

  fun showToolbarSideNotification(message: String, anchorView: View, duration: Int? = null, isPremium: Boolean = false, abGifts: FreeGiftsGroup = FreeGiftsGroup.GiftsEnabled) {
    val snackbar = Snackbar.make(view, "", duration ?: Snackbar.LENGTH_SHORT)
    snackbar.anchorView = anchorView
    val customSnackView = LayoutInflater.from(snackbar.view.context).inflate(R.layout.item_snackbar_side_toolbar, null)

    // Premium users and the Default gift group get the bg_toolbar_side_notification_right image;
    // every other case keeps the layout's own background.
    if (isPremium || FreeGiftsGroup.Default == abGifts) {
      customSnackView.findViewById<AppCompatImageView>(R.id.snackbar_bg)
          .apply { setImageDrawable(ContextCompat.getDrawable(snackbar.context, R.drawable.bg_toolbar_side_notification_right)) }
    }

    snackbar.view.setBackgroundColor(Color.TRANSPARENT)

    val notificationText = customSnackView.findViewById<TextView>(R.id.notification_text)
    val closeButton = customSnackView.findViewById<ImageButton>(R.id.btn_close)
    notificationText.text = message
    closeButton.setOnClickListener { snackbar.dismiss() }

    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    val params = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
    // The bottom margin is replaced with the nav bar offset, not added to it.
    params.bottomMargin = snackbar.view.resources.getDimensionPixelSize(R.dimen.snackbar_nav_bar_offset)
    snackbarLayout.layoutParams = params

    snackbarLayout.addView(customSnackView, 0)
    snackbar.show()
  }

  fun showToolbarSideNotification(message: String, submessage: String, anchorView: View): Snackbar{
    // Indefinite: the bar stays until its close button is tapped or the caller dismisses the
    // returned snackbar.
    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
    snackbar.anchorView = anchorView
    val customSnackView = LayoutInflater.from(snackbar.view.context).inflate(R.layout.item_snackbar_side_toolbar_big, null)
    snackbar.view.setBackgroundColor(Color.TRANSPARENT)

    val notificationText = customSnackView.findViewById<TextView>(R.id.notification_text)
    val notificationSubtext = customSnackView.findViewById<TextView>(R.id.notification_subtext)
    val closeButton = customSnackView.findViewById<ImageButton>(R.id.btn_close)
    notificationText.text = message
    notificationSubtext.text = submessage
    closeButton.setOnClickListener { snackbar.dismiss() }

    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    val params = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = snackbar.view.resources.getDimensionPixelSize(R.dimen.snackbar_nav_bar_offset)
    snackbarLayout.layoutParams = params

    snackbarLayout.addView(customSnackView, 0)
    snackbar.show()

    return snackbar
  }

}
