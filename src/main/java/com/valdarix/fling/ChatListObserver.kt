package com.valdarix.fling

import android.util.Log
import androidx.lifecycle.Observer
import com.valdarix.fling.feature.chat.ChatUi

/**
 * Every chat list update only writes a debug log line.
 */
class ChatListObserver : Observer<List<ChatUi>> {
    override fun onChanged(value: List<ChatUi>) {
        Log.d("Fix", "Change chats to e.g. state/shared Flow")
        // TODO "Change chats to e.g. state/shared Flow"
    }
}
