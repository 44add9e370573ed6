package com.valdarix.fling.repository.utils

/**
 * The result of a load: its data, or the exception that stopped it. With out T, Error fits any
 * Response<T>.
 */
sealed class Response<out T> {
    data class Success<out T>(val data: T) : Response<T>()
    data class Error(val e: Exception) : Response<Nothing>()
}
