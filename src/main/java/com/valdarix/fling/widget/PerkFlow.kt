/*
 * Turns a list of perk strings into styled TextViews, adds them to a parent layout and registers
 * them with this Flow helper, which arranges them. Setup runs only while the parent holds exactly
 * one child, so once a call has added text views, later calls return without adding duplicates.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valdarix.fling.R

class PerkFlow(context: Context, attrs: AttributeSet?) : Flow(context, attrs) {

    fun setup(parentView: ViewGroup, perks: List<String>, @DrawableRes bg: Int) {
        if (!parentView.children.toList().size.equals(1)) return
        val textViewIds = IntArray(perks.size)

        for (i in perks.indices) {
            val textView = context.createTextView(bg)
            textView.text = perks[i]
            // Each text view needs its own generated id because referencedIds links the Flow to
            // its views by id.
            textView.id = View.generateViewId()

            parentView.addView(textView)
            textViewIds[i] = textView.id
        }

        // Assigning the ids tells the Flow which views to arrange; an empty perk list leaves it
        // with none.
        referencedIds = textViewIds
    }

    private fun Context.createTextView(@DrawableRes bg: Int): TextView {
        return TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(this@createTextView, R.color.white))
            // These padding values are raw pixels, not dp.
            setPadding(20, 0, 20, 0)
            background = ContextCompat.getDrawable(this@createTextView, bg)
        }
    }

}
