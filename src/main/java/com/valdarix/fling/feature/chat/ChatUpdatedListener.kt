/*
 * Callback for when a chat changes.
 */
package com.valdarix.fling.feature.chat

interface ChatUpdatedListener {

    /**
     * Passes no data, so implementers must re-read any chat state they need.
     */
    fun onChatUpdated()

}
