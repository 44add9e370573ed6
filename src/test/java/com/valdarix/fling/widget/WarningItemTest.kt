/*
 * Builds a WarningItem from an attribute set, as inflation from XML would pass it, with a title
 * and a background colour. It then checks that the item's card shows both.
 */
package com.valdarix.fling.widget

import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdarix.fling.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WarningItemTest {

    @Test
    fun theTextAndBackgroundGivenInXmlAreShown() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.btnUnlock_mainTitle, "No connection")
            .addAttribute(R.attr.btnUnlock_backgroundButtonColor, "#FF0000")
            .build()
        // The test relies on the CardView being the item's first child. The colour string
        // "#FF0000" is expected to come back as opaque Color.RED.
        val card = WarningItem(RuntimeEnvironment.getApplication(), attrs).getChildAt(0) as CardView

        assertEquals("No connection", card.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(Color.RED, card.cardBackgroundColor.defaultColor)
    }
}
