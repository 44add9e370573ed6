/*
 * Shows a three-step rating as fire icons, with an optional rounded, coloured background, set from
 * XML attributes or at runtime. Construction inflates the layout binding into this view, reads the
 * counter, background colour and corner size from the styled attributes, and applies them once.
 * Afterwards setActiveCountSpicy can change how many icons are lit.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import com.valdarix.fling.databinding.WidgetSpicinessViewBinding
import com.valdarix.fling.utils.dpToPx

class SpicinessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var countSpiciness: Int = 0
    private var backgroundColor: Int = 0
    private var corners: Int = 0

    private val defaultBgColor by lazy {
        ContextCompat.getColor(context, R.color.transparent)
    }

    /**
     * Declared before the init block so the binding exists when init calls setUI, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    private val binding = WidgetSpicinessViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SpicinessViewStyle, defStyleAttr, 0)

        countSpiciness = ta.getInt(R.styleable.SpicinessViewStyle_counter, 0)
        // Transparent is the default, and setUI treats it as meaning no custom colour.
        backgroundColor = ta.getColor(R.styleable.SpicinessViewStyle_backgroundColor, defaultBgColor)
        corners = ta.getDimensionPixelSize(R.styleable.SpicinessViewStyle_backgroundCorners, 0)

        setUI()

        // The typed array is recycled only after all of its values have been read.
        ta.recycle()
    }

    private fun setUI() {
        // The container keeps its layout background unless a non-transparent colour or a positive
        // corner radius was set.
        if (backgroundColor != defaultBgColor
            || corners > 0
        ) {
            setBackgroundView(binding.containerSpiciness, backgroundColor, corners)
        }
        setActiveCountSpicy(countSpiciness)
    }

    fun setActiveCountSpicy(count: Int) {
        // Lights the first count icons: for 2, indices 0 and 1 pass index <= 1 and index 2 stays
        // inactive; 0 or less lights none, and more than 3 lights all three.
        listOf(
            binding.imageFire1,
            binding.imageFire2,
            binding.imageFire3
        ).forEachIndexed { index, imageView ->
            imageView.setImageResource(
                if (index <= count - 1) {
                    R.drawable.ic_spiciness_active
                } else {
                    R.drawable.ic_spiciness_inactive
                }
            )
        }
    }

    private fun setBackgroundView(layout: View, backgroundColor: Int, corners: Int) {
        // A fresh rectangle drawable, with the given pixel radius and fill colour, replaces the
        // layout's background.
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = corners.toFloat()
            setColor(backgroundColor)
        }.also {
            layout.background = it
        }
    }

}
