/*
 * Provides a custom bottom bar built on BaseTransientBottomBar. It shows a title, an optional
 * subtitle and a close button inside a FlingSnackpubRootLayout whose tail points at an anchor
 * view. make walks up from a view to find a host, inflates the widget there, applies one of two
 * color schemes and shifts the bar by a bottom margin offset. After show, the tail is placed on a
 * posted pass, once screen positions exist.
 */
package com.valdarix.fling.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valdarix.fling.databinding.WidgetSnackpubBinding
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.widget.FlingSnackpubRootLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.google.android.material.snackbar.Snackbar
import android.content.res.ColorStateList
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valdarix.fling.R

open class FlingSnackpub(
  parentView: ViewGroup,
  private val contentView: FlingSnackpubRootLayout,
  private val bottomMarginOffset: Int = 0,
) : BaseTransientBottomBar<FlingSnackpub>(parentView, contentView, emptyContentViewCallback) {

  /**
   * Clearing the base layout's background and padding leaves the content view's own shaped
   * background as the only visible frame.
   */
  init {
    view.apply {
      setBackgroundColor(Color.TRANSPARENT)
      setPadding(0, 0, 0, 0)
      applyBottomMarginOffset(this)
    }
  }

  private fun applyBottomMarginOffset(layout: SnackbarBaseLayout) {
    layout.layoutParams = (layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
      // The offset is added to the existing margin, so a negative value moves the bar down by that
      // many pixels.
      bottomMargin += bottomMarginOffset
    }
  }

  override fun show() {
    super.show()
    // Posted so the measurement runs after the bar is attached and laid out; earlier, its width
    // and screen position are not yet usable.
    view.post { adjustTailForAnchorView() }
  }

  fun onShown(action: () -> Unit) {
    // Each call adds another callback, so calling it repeatedly runs every registered action.
    addCallback(object : BaseCallback<FlingSnackpub>() {
      override fun onShown(transientBottomBar: FlingSnackpub) {
        super.onShown(transientBottomBar)
        action()
      }
    })
  }

  fun onDismissed(action: () -> Unit) {
    addCallback(object : BaseCallback<FlingSnackpub>() {
      override fun onDismissed(transientBottomBar: FlingSnackpub, event: Int) {
        super.onDismissed(transientBottomBar, event)
        action()
      }
    })
  }

  // Shifts the tail so it points at the horizontal center of the anchor view.
  private fun adjustTailForAnchorView() {
    // Without an anchor the tail keeps its default position.
    val anchorView = anchorView ?: return
    val location = IntArray(2).also { anchorView.getLocationOnScreen(it) }
    val anchorCenterX = location[0] + anchorView.width / 2
    // The location array is reused for the content view. Example: anchor at x 500 with width 100
    // gives a center of 550, and content at x 100 with width 400 gives a center of 300, so the
    // offset is -(300 - 550) = 250.
    val tailOffset = -(contentView.let {
      it.getLocationOnScreen(location)
      location[0] + it.width / 2 - anchorCenterX
    })
    contentView.setTailOffset(tailOffset)
  }

  enum class ColorScheme {
    White,
    Purple
  }

  companion object {
    /**
     * Both hooks do nothing, so the content gets no animation of its own on top of the bar's.
     */
    val emptyContentViewCallback = object : ContentViewCallback {
      override fun animateContentIn(delay: Int, duration: Int) {
        //NO-OP
      }

      override fun animateContentOut(delay: Int, duration: Int) {
        //NO-OP
      }
    }
    private const val defaultBottomMarginOffsetDp = -6

    /**
     * Differs from makeInternal only by setting the duration, which defaults to indefinite.
     */
    fun make(
      view: View,
      colorScheme: ColorScheme,
      message: String,
      subtitle: String? = null,
      duration: Int = Snackbar.LENGTH_INDEFINITE,
    ) = makeInternal(view, colorScheme, message, subtitle)
      .apply { this.duration = duration }

    fun makeInternal(
      view: View,
      colorScheme: ColorScheme,
      message: String,
      subtitle: String?,
    ): FlingSnackpub {
      // Throws when the walk up from view finds neither a CoordinatorLayout nor a FrameLayout.
      val group = findSuitableParent(view) ?: throw IllegalArgumentException(
        "No suitable parent found for FLingSnackpub"
      )
      val binding = WidgetSnackpubBinding.inflate(LayoutInflater.from(view.context), group, false)
      binding.title.text = message
      binding.subtitle.text = subtitle
      // A null or empty subtitle hides the subtitle view.
      binding.subtitle.isVisible = !subtitle.isNullOrEmpty()
      binding.setColorScheme(colorScheme)
      // The parent's bottom padding is subtracted as well. If the dp value converts to -12 and the
      // parent has 16 px of bottom padding, the margin grows by -28.
      val bottomMargin = defaultBottomMarginOffsetDp.dpToPxInt() - group.paddingBottom
      return FlingSnackpub(group, binding.root, bottomMargin).apply {
        // The close button dismisses the same instance being built here.
        binding.closeButton.setOnClickListener { dismiss() }
      }
    }
  }
}

/**
 * White gives a white background with illustrated_stories_pink text, and Purple gives dark violet
 * with fling_pinkish text. The title, subtitle and close icon all share the text color.
 */
private fun WidgetSnackpubBinding.setColorScheme(colorScheme: FlingSnackpub.ColorScheme) {
    val resources = root.resources
    val textColor = when (colorScheme) {
        FlingSnackpub.ColorScheme.White -> resources.getColor(R.color.illustrated_stories_pink)
        FlingSnackpub.ColorScheme.Purple -> resources.getColor(R.color.fling_pinkish)
    }
    title.setTextColor(textColor)
    subtitle.setTextColor(textColor)
    closeButton.imageTintList = ColorStateList.valueOf(textColor)

    val bgColor = when (colorScheme) {
        FlingSnackpub.ColorScheme.White -> Color.WHITE
        FlingSnackpub.ColorScheme.Purple -> resources.getColor(R.color.dark_violet)
    }
    root.backgroundTintList = ColorStateList.valueOf(bgColor)
    // The tint set just before stays on the view and applies to this bg_snackpub drawable as well.
    root.setBackgroundResource(R.drawable.bg_snackpub)
}

/**
 * Returns the first CoordinatorLayout met while climbing, or the content FrameLayout if that comes
 * first. Otherwise it returns the last other FrameLayout seen, which is the outermost one because
 * fallback is overwritten each time, or null if there was none.
 */
private fun findSuitableParent(view: View?): ViewGroup? {
    var fallback: ViewGroup? = null
    var v = view
    do {
        if (v is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return v
        } else if (v is FrameLayout) {
            if (v.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return v
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = v
            }
        }

        if (v != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = v.parent
            // The climb ends when the parent is not a View, which happens at the root of the
            // hierarchy.
            v = if (parent is View) parent else null
        }
    } while (v != null)
    return fallback
}
