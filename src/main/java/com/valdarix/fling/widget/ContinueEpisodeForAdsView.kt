package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root of widget_continue_for_ads: the button of the locked mini player that continues the
 * episode for an ad (its ad_lable and text_action texts).
 */
class ContinueEpisodeForAdsView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
