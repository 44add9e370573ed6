/*
 * Inflates the ads overlay layout and checks the reward text, found by its view tag. Read as
 * seconds, 330 is 5.5 minutes, and the expected "+5 min" shows that the half minute is dropped
 * rather than rounded up.
 */
package com.valdarix.fling.widget

import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeForAdsViewTest {

    @Test
    fun theRewardShowsInWholeMinutesThroughTheGivenStringId() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.widget_furry_time_for_ads_overlay, null) as TimeForAdsView
        view.setReward(330)
        assertEquals("+5 min", view.findViewWithTag<TextView>("furry_time_for_ads_text").text.toString())
    }
}
