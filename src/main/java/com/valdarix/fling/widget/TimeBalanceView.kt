/*
 * Displays a time balance given in seconds as formatted text whose colour shows how low the
 * balance is. The counter text view is found after inflation, so the setters must only run after
 * onFinishInflate. Each setter skips rewriting text that already matches, then picks a colour: red
 * under one minute, yellow under three minutes, otherwise a neutral colour.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import com.valdarix.fling.utils.formatAsTimeBalance

class TimeBalanceView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    private lateinit var timeCounterView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        timeCounterView = findViewById(R.id.time_balance_counter)
    }

    fun setBalance(seconds: Long) {
        // Compares the formatted value with the current text so that an unchanged balance does not
        // reset the text.
        if (seconds.formatAsTimeBalance() != timeCounterView.text) {
            timeCounterView.text = seconds.formatAsTimeBalance()
        }
        val bgColor = seconds.resolveBalanceColor()
        timeCounterView.setTextColor(bgColor)
    }

    private fun Long.resolveBalanceColor(): Int {
        // Thresholds are in seconds: 45 is red, 90 is yellow, and 180 or more is white.
        val colorResId = when {
            this < 60 -> R.color.time_balance_red
            this < 180 -> R.color.time_balance_yellow
            else -> R.color.white
        }

        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Works like setBalance, but the colour above the thresholds depends on the theme.
     */
    fun setBalanceWithTheme(seconds: Long, darkMode: Boolean) {
        if (seconds.formatAsTimeBalance() != timeCounterView.text) {
            timeCounterView.text = seconds.formatAsTimeBalance()
        }
        val bgColor = seconds.resolveBalanceColorWithTheme(darkMode)
        timeCounterView.setTextColor(bgColor)
    }

    private fun Long.resolveBalanceColorWithTheme(darkMode: Boolean): Int {
        // Uses the same red and yellow thresholds as setBalance; above them, dark mode gets white
        // and light mode gets black.
        val colorResId = when {
            this < 60 -> R.color.time_balance_red
            this < 180 -> R.color.time_balance_yellow
            else -> if (darkMode) R.color.white else R.color.black
        }

        return ContextCompat.getColor(context, colorResId)
    }

}
