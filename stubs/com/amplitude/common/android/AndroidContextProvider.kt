// Stand-in for Amplitude's common Android helpers (com.amplitude:common-android, not served).
package com.amplitude.common.android

import java.util.UUID

class AndroidContextProvider {
    companion object {
        @JvmStatic
        fun generateUUID(): String = UUID.randomUUID().toString()
    }
}
