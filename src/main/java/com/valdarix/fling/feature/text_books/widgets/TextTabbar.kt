/*
 * Custom tab bar view that inflates its own layout and attaches it to itself. Callers reach the
 * four tab containers through public properties and pass one back to changeTabColor to highlight
 * or unhighlight it. changeMode repaints the bar for day or night, and changeProgress updates the
 * progress strip. Because changeMode resets the tint of three icons, a highlighted tab among them
 * loses its accent colour until changeTabColor is called again.
 */
package com.valdarix.fling.feature.text_books.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ViewTextTabbarBinding

class TextTabbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes this view the parent of the layout, so binding.root
     * is the inflated content inside it.
     */
    private val binding: ViewTextTabbarBinding =
        ViewTextTabbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These reassignable references are what changeTabColor compares its tab argument against, so
     * replacing one changes which tab it recognises.
     */
    var root: ConstraintLayout? = binding.root

    var tabEpisodes: ConstraintLayout? = binding.tabEpisodes

    var tabFont: ConstraintLayout? = binding.tabFont

    var tabMode: ConstraintLayout? = binding.tabMode

    var tabSwitch: ConstraintLayout? = binding.tabSwitch

    /**
     * Only the episodes, font and mode icons and labels are recoloured; the switch tab's icon and
     * label keep their current colours.
     */
    fun changeMode(isNightMode: Boolean) {
        val textColor = if (isNightMode) Color.WHITE else Color.BLACK
        val backgroundColor = if (isNightMode) Color.BLACK else Color.WHITE

        with(binding) {
            iconEpisodes.imageTintList = ColorStateList.valueOf(textColor)
            iconFont.imageTintList = ColorStateList.valueOf(textColor)
            iconMode.imageTintList = ColorStateList.valueOf(textColor)
            val iconModeRes = if (isNightMode) {
                R.drawable.icon_night_mode
            } else {
                R.drawable.baseline_circle_outline_24
            }
            iconMode.setImageDrawable(
                ContextCompat.getDrawable(context, iconModeRes)
            )
            textEpisodes.setTextColor(textColor)
            textFont.setTextColor(textColor)
            textMode.setTextColor(textColor)
            root.setBackgroundColor(backgroundColor)
            progressLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isNightMode) R.color.black
                    else R.color.white
                )
            )
            topBorder.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isNightMode) R.color.grey_bright
                    else R.color.dark_white
                )
            )
            progressPercents.setTextColor(
                if (isNightMode) ContextCompat.getColor(context, R.color.white_60p)
                else ContextCompat.getColor(context, R.color.black_55)
            )
            progressText.setTextColor(
                if (isNightMode) ContextCompat.getColor(context, R.color.white_60p)
                else ContextCompat.getColor(context, R.color.black_55)
            )
        }
    }

    fun changeProgress(currentChapter: Int, chaptersAmount: Int, percents: Int) {
        // The width comes from the view's current measured width, so before layout it is 0. For
        // example, a width of 1080 px at 25 percent gives 270 px, and integer division truncates
        // any remainder.
        binding.topBorder.layoutParams.width = width.times(percents).div(100)
        binding.progressPercents.text = "$percents%"
        binding.progressText.text = context.getString(R.string.text_chapter_progress, currentChapter, chaptersAmount)
    }

    fun changeTabColor(tab: ConstraintLayout?, clicked: Boolean, nightMode: Boolean) {
        // The tab is matched by equality against the current property values. A tab that matches
        // none of them yields null for both icon and text, and the call then changes nothing.
        val icon = when (tab) {
            tabEpisodes -> binding.iconEpisodes
            tabFont -> binding.iconFont
            tabMode -> binding.iconMode
            tabSwitch -> binding.iconSwitch
            else -> null
        }
        val text = when (tab) {
            tabEpisodes -> binding.textEpisodes
            tabFont -> binding.textFont
            tabMode -> binding.textMode
            tabSwitch -> binding.textSwitch
            else -> null
        }
        // An unclicked tab gets the same white or black as changeMode uses. A clicked tab gets the
        // pink accent in both modes.
        val color = if (!clicked) {
            if (nightMode) Color.WHITE else Color.BLACK
        } else {
            ContextCompat.getColor(context, R.color.fling_pinkish)
        }
        icon?.imageTintList = ColorStateList.valueOf(color)
        text?.setTextColor(color)
    }
}
