package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valdarix.fling.R

/**
 * The draggable crystals overlay of MainActivity. Its sale label (furry_crystals_sale) shows the
 * time left of the crystals offer.
 */
class FurryCrystalsView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private lateinit var offerTimeView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        offerTimeView = findViewById(R.id.furry_crystals_sale)
    }

    fun setOfferTime(time: String) {
        offerTimeView.text = time
    }

    fun setOfferTimerVisibility(visible: Boolean) {
        offerTimeView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
