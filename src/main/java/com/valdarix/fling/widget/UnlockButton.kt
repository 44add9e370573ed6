/*
 * A purchase-style button built from an inflated layout, with a title, current price,
 * struck-through old price, percent badge and optional left icon. The init block reads styled
 * attributes with default values into the private fields, then setData pushes those fields into
 * the child views through the same public setters callers use later. Each price-like view is shown
 * only for positive values. Backgrounds are drawn as rounded GradientDrawables, and the stored
 * stroke and corner fields are reused whenever the button's fill colour changes later.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.valdarix.fling.R
import com.valdarix.fling.databinding.WidgetButtonUnlockBinding
import com.valdarix.fling.utils.dpToPx
import com.valdarix.fling.utils.setStrikeText

class UnlockButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout's views children of this
     * ConstraintLayout, and the binding holds references to them.
     */
    private val binding = WidgetButtonUnlockBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var textMainTitle: String? = null
    /**
     * These hold -1 when the attribute is absent, so the value is non-null and the matching setter
     * still runs and hides its view.
     */
    private var textCurrentPrice: Int? = null
    private var textPercentBadge: Int? = null
    private var textOldPrice: Int? = null
    private var backgroundButtonColor = 0
    private var backgroundPriceColor = 0
    private var titleColor = 0
    private var currentPriceColor = 0
    private var oldPriceColor = 0
    /**
     * Stroke width and corners stay in fields because setBackgroundColorView redraws the button
     * background with them after init.
     */
    private var strokeColor = 0
    private var strokeWidth = 0
    private var corners = 0
    private var textSizeBig = 0
    private var textSizeSmall = 0
    private var iconLeftRes = 0

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.BuyButtonStyle, defStyleAttr, 0
        )

        textMainTitle = attributes.getString(R.styleable.BuyButtonStyle_TextMain)
        // With no TextCurrentPrice attribute this is -1, and setCurrentPrice(-1) sets the price
        // view to GONE.
        textCurrentPrice = attributes.getInt(R.styleable.BuyButtonStyle_TextCurrentPrice, -1)
        textPercentBadge = attributes.getInt(R.styleable.BuyButtonStyle_PercentBadge, -1)
        textOldPrice = attributes.getInt(R.styleable.BuyButtonStyle_TextOldPrice, -1)
        backgroundButtonColor = attributes.getColor(
            R.styleable.BuyButtonStyle_BackgroundButtonColor,
            getIntColor(R.color.purple)
        )
        backgroundPriceColor = attributes.getColor(
            R.styleable.BuyButtonStyle_BackgroundPriceColor,
            getIntColor(R.color.white)
        )
        titleColor = attributes.getColor(R.styleable.BuyButtonStyle_TextTitleColor, getIntColor(R.color.white))
        currentPriceColor = attributes.getColor(
            R.styleable.BuyButtonStyle_TextCurrentPriceColor,
            getIntColor(R.color.purple)
        )
        oldPriceColor = attributes.getColor(
            R.styleable.BuyButtonStyle_TextOldPriceColor,
            getIntColor(R.color.purple)
        )
        strokeColor = attributes.getColor(R.styleable.BuyButtonStyle_StrokeColor, getIntColor(R.color.purple))
        // This is read as a plain integer rather than a dimension, so setStroke receives it as raw
        // pixels.
        strokeWidth = attributes.getInt(R.styleable.BuyButtonStyle_StrokeWidth, 0)
        corners = attributes.getDimensionPixelSize(R.styleable.BuyButtonStyle_Corners, 0)
        // The fallback is 18sp turned into pixels; at a display scale of 2.0 that gives 36px, and
        // the setters apply it with COMPLEX_UNIT_PX.
        textSizeBig = attributes.getDimensionPixelSize(
            R.styleable.BuyButtonStyle_TextSizeBig,
            convertTextSize(TEXT_SIZE_BIG)
        )
        textSizeSmall = attributes.getDimensionPixelSize(
            R.styleable.BuyButtonStyle_TextSizeSmall,
            convertTextSize(TEXT_SIZE_SMALL)
        )
        // -1 marks a missing icon, and setIconLeft hides the image view for it.
        iconLeftRes = attributes.getResourceId(R.styleable.BuyButtonStyle_TextLeftIcon, -1)

        // setData reads only the fields filled in above, so it runs once every attribute has been
        // read.
        setData()

        attributes.recycle()
    }

    private fun setData() {
        setBackgroundView(
            binding.buttonBuyAllPack,
            backgroundButtonColor, strokeColor, strokeWidth, corners
        )
        // The price label uses its fill colour as the stroke colour with zero width, so only the
        // fill and the shared corner radius show.
        setBackgroundView(
            binding.priceDiscount,
            backgroundPriceColor, backgroundPriceColor, 0, corners
        )

        setTextColor(titleColor)
        setPriceColor(currentPriceColor)
        setOldPriceColor(oldPriceColor)
        setBigTextSize(textSizeBig.toFloat())
        setSmallTextSize(textSizeSmall.toFloat())
        // A missing title becomes an empty string, which clears the title text instead of leaving
        // the layout's default.
        setInfo(textMainTitle ?: "", textCurrentPrice, textOldPrice, textPercentBadge, iconLeftRes)
    }

    /**
     * Each argument is optional, and only the non-null ones change their view, so a caller can
     * update, for example, just the price.
     */
    fun setInfo(
        title: String? = null,
        currentPrice: Int? = null,
        oldPrice: Int? = null,
        percentDiscount: Int? = null,
        iconLeft: Int? = null
    ) {
        title?.let { setText(it) }
        currentPrice?.let { setCurrentPrice(it) }
        oldPrice?.let { setPriceWithoutDiscount(it) }
        percentDiscount?.let { setDiscountBadge(it) }
        iconLeft?.let { setIconLeft(it) }
    }

    fun setText(text: String) {
        binding.mainTitle.text = text
    }

    /**
     * The text is set even when the view is hidden, and only prices above zero make it visible, so
     * zero, negative or null values give GONE.
     */
    fun setCurrentPrice(price: Int?) {
        binding.priceDiscount.apply {
            text = price.toString()
            visibility = if ((price ?: 0) > 0) VISIBLE else GONE
        }
    }

    /**
     * A null discount is formatted as 0 through R.string.text_count_percent, and the badge shows
     * only for values above zero.
     */
    fun setDiscountBadge(discount: Int?) {
        binding.discountPercentBadge.apply {
            text = context.getString(
                R.string.text_count_percent, discount ?: 0
            )
            visibility = if ((discount ?: 0) > 0) VISIBLE else GONE
        }
    }

    /**
     * The strike-through text goes through the setStrikeText helper, and the visibility rule
     * matches setCurrentPrice.
     */
    fun setPriceWithoutDiscount(oldPrice: Int?) {
        binding.priceWithoutDiscount.apply {
            setStrikeText(this, oldPrice.toString())
            visibility = if ((oldPrice ?: 0) > 0) VISIBLE else GONE
        }
    }

    fun setTextColor(color: Int) {
        setColor(binding.mainTitle, color)
    }

    fun setPriceColor(color: Int) {
        setColor(binding.priceDiscount, color)
    }

    fun setOldPriceColor(color: Int) {
        setColor(binding.priceWithoutDiscount, color)
    }

    fun setBigTextSize(size: Float) {
        binding.priceDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * The small size covers the title and the old price, while the big size covers only the
     * current price.
     */
    fun setSmallTextSize(size: Float) {
        binding.mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.priceWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    }

    /**
     * Both null and the -1 sentinel from init hide the icon, and any other value is loaded as a
     * drawable resource.
     */
    fun setIconLeft(icon: Int?) {
        binding.iconLeft.apply {
            if (icon != null && icon != -1) {
                setImageResource(icon)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * Each call builds a new drawable and replaces the view's background, so earlier settings on
     * that view are not kept.
     */
    private fun setBackgroundView(
        layout: View,
        backgroundColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        corners: Int
    ) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = corners.toFloat()
        shape.setColor(backgroundColor)
        shape.setStroke(strokeWidth, strokeColor)
        layout.background = shape
    }

    /**
     * Only the fill changes, and the stroke and corners come from the values read at init.
     */
    fun setBackgroundColorView(backgroundColor: Int) {
        setBackgroundView(
            binding.buttonBuyAllPack, backgroundColor, strokeColor, strokeWidth, corners
        )
    }

    /**
     * Converts sp to pixels with the current display metrics, and the result is truncated to Int.
     */
    private fun convertTextSize(size: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, size.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    private fun setColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    private fun getIntColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    companion object {
        private const val TEXT_SIZE_BIG = 18
        private const val TEXT_SIZE_SMALL = 18
    }

}
