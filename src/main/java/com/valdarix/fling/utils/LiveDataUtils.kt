package com.valdarix.fling.utils

import androidx.lifecycle.LiveData

object LiveDataUtils {
    /**
     * True when every one of the LiveData has been given a value (null counts as a value).
     */
    fun eachHasValue(vararg data: LiveData<*>): Boolean = data.all { it.isInitialized }

    @JvmName("eachHasValueOf")
    fun eachHasValue(data: Array<out LiveData<*>>): Boolean = data.all { it.isInitialized }
}
