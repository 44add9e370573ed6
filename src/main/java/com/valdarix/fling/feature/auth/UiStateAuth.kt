/*
 * Models authentication state as loading, success carrying an AuthUser, or failure with a message.
 */
package com.valdarix.fling.feature.auth

sealed class UiStateAuth {

    object Loading : UiStateAuth()

    data class Success(val authUser: AuthUser) : UiStateAuth()

    data class Failure(val errorMessage: String) : UiStateAuth()

}
