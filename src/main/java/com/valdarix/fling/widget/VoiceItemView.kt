/*
 * A row item for a voice choice that looks up its title, icon and background among its existing
 * child views, since it inflates no layout itself, and marks selection by switching transparency
 * and background drawable.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valdarix.fling.R

class VoiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These lookups run on first access, so the child ids must already be present under this view
     * by then.
     */
    val titleView: TextView by lazy {
        findViewById<TextView>(R.id.voice_title)
    }
    val iconView: ImageView by lazy {
        findViewById<ImageView>(R.id.voice_icon)
    }
    val bgView: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.voice_bg)
    }

    fun setVoiceSelected(isSelected: Boolean) {

        // A selected item is fully opaque with an outlined background, and an unselected one is
        // drawn at 0.7 alpha with the plain rounded background.
        alpha = if (isSelected) 1f else 0.7f

        bgView.setBackgroundResource(
            if (isSelected) R.drawable.bg_semipink_voice_rounded_outlined
            else R.drawable.bg_semipink_voice_rounded
        )
    }

}
