/*
 * A card-based warning row showing a single title on a coloured background. In init it reads the
 * TextMain and BackgroundButtonColor entries of the BuyButtonStyle attributes, applies the text
 * through setData and sets the resolved colour straight on the card, while callers can later
 * change the text, text colour or background through the public methods.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemWarningBinding

class WarningItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ListItemWarningBinding.inflate(LayoutInflater.from(context), this, true)

    private var text: String? = null
    private var backgroundColor = 0

    init {
        // Only two entries of the shared BuyButtonStyle set are read, with purple as the fallback
        // background.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BuyButtonStyle, defStyleAttr, 0
        ).run {
            this@WarningItem.text = getString(R.styleable.BuyButtonStyle_TextMain)
            this@WarningItem.backgroundColor = getColor(
                R.styleable.BuyButtonStyle_BackgroundButtonColor,
                getIntColor(R.color.purple)
            )

            // Only the text goes through setData here, because the attribute colour is already
            // resolved and setData's colour argument expects a resource id.
            setData(this@WarningItem.text)
            binding.root.setCardBackgroundColor(this@WarningItem.backgroundColor)
        }
    }

    /**
     * A null argument leaves that part unchanged, and backgroundColor is treated as a colour
     * resource id that is resolved before use.
     */
    fun setData(
        text: String? = null,
        backgroundColor: Int? = null
    ) {
        text?.let { setText(it) }
        backgroundColor?.let { setBackgroundView(binding.root, backgroundColor) }
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    fun setTextColor(color: Int) {
        setColor(binding.title, color)
    }

    /**
     * The Int is passed through ContextCompat.getColor, so it must be a colour resource id rather
     * than an ARGB value.
     */
    private fun setBackgroundView(layout: CardView, backgroundColor: Int) {
        layout.setCardBackgroundColor(getIntColor(backgroundColor))
    }

    private fun setColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    private fun getIntColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }
}
