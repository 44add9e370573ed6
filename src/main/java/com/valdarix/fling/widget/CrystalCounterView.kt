package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.valdarix.fling.R

/**
 * Root of widget_crystal_counter: shows the user's crystal count in widget_crystal_counter_text.
 */
class CrystalCounterView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private lateinit var countView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        countView = findViewById(R.id.widget_crystal_counter_text)
    }

    fun setCount(count: Int) {
        countView.text = count.toString()
    }
}
