/*
 * Builds a coroutine exception handler that wraps any uncaught coroutine failure in an Exception
 * carrying the given message, then records it in Crashlytics as a non-fatal report.
 */
package com.valdarix.fling.repository.utils

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal fun reportToCrashlyticsHandler(message: String): CoroutineExceptionHandler = object : CoroutineExceptionHandler,
  AbstractCoroutineContextElement(CoroutineExceptionHandler) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Firebase.crashlytics.recordException(Exception(message, exception))
  }
}
