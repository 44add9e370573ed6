package com.valdarix.fling.domain.data

import android.content.Context
import androidx.annotation.StringRes

/**
 * Gives use cases the app's strings without holding a Context themselves.
 */
class AppResources(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
