/*
 * Creates a dialog dismiss listener that hands control back to the fragment to show post-book
 * recommendations, whichever way the dialog closed.
 */
package com.valdarix.fling.ui.audio

import android.content.DialogInterface

internal fun recommendationsDismissListener(
    fragment: AudioPlayerFragment
): DialogInterface.OnDismissListener = object : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        fragment.showRecommendationsAfterBook()
    }
}
