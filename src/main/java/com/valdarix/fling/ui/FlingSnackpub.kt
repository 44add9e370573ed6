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

/**
 * Content animations are no-ops, so only the base bar's own show and hide motion runs.
 */
open class FlingSnackpub(
  parentView: ViewGroup,
  private val contentView: FlingSnackpubRootLayout,
  private val bottomMarginOffset: Int = 0,
) : BaseTransientBottomBar<FlingSnackpub>(parentView, contentView, emptyContentViewCallback) {

  init {
    view.apply {
      setBackgroundColor(Color.TRANSPARENT)
      setPadding(0, 0, 0, 0)
      applyBottomMarginOffset(this)
    }
  }

  private fun applyBottomMarginOffset(layout: SnackbarBaseLayout) {
    layout.layoutParams = (layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
      // This adds to the margin already present. makeInternal passes a negative value, which
      // lowers the bar.
      bottomMargin += bottomMarginOffset
    }
  }

  override fun show() {
    super.show()
    // The tail is set after a post, once layout has given the views their positions and widths.
    view.post { adjustTailForAnchorView() }
  }

  /**
   * Each call adds a new callback. Repeated calls stack, and all of them run.
   */
  fun onShown(action: () -> Unit) {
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
    // Without an anchor, the tail keeps its default position.
    val anchorView = anchorView ?: return
    val location = IntArray(2).also { anchorView.getLocationOnScreen(it) }
    val anchorCenterX = location[0] + anchorView.width / 2
    // For example, an anchor at x=100 with width 40 has its center at 120. Content at x=0 with
    // width 300 has its center at 150. The offset is -(150-120) = -30.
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
    val emptyContentViewCallback = object : ContentViewCallback {
      override fun animateContentIn(delay: Int, duration: Int) {
        //NO-OP
      }

      override fun animateContentOut(delay: Int, duration: Int) {
        //NO-OP
      }
    }
    private const val defaultBottomMarginOffsetDp = -6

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
      // This throws when no suitable parent is found for the view.
      val group = view.findSuitableParent() ?: throw IllegalArgumentException(
        "No suitable parent found for FLingSnackpub"
      )
      val binding = WidgetSnackpubBinding.inflate(LayoutInflater.from(view.context), group, false)
      binding.title.text = message
      binding.subtitle.text = subtitle
      binding.subtitle.isVisible = !subtitle.isNullOrEmpty()
      binding.setColorScheme(colorScheme)
      // At density 2, -6dp is -12px. With a parent bottom padding of 8, the result is -20.
      val bottomMargin = defaultBottomMarginOffsetDp.dpToPxInt() - group.paddingBottom
      return FlingSnackpub(group, binding.root, bottomMargin).apply {
        binding.closeButton.setOnClickListener { dismiss() }
      }
    }
  }
}
