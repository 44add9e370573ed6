package com.valdarix.fling.repository

/**
 * Models an auth call's state: loading, success with data, or failure with an exception.
 */
sealed class ResponseAuth<out T> {

    object Loading: ResponseAuth<Nothing>()
    data class Success<out T>(val data: T): ResponseAuth<T>()
    data class Failure(val e: Exception): ResponseAuth<Nothing>()

}
