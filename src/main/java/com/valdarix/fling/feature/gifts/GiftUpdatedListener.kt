/*
 * Declares a single callback that is fired when a gift changes.
 */
package com.valdarix.fling.feature.gifts

interface GiftUpdatedListener {
    fun onGiftUpdated()
}
