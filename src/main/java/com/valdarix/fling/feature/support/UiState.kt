/*
 * Four states for the support send flow; only Error carries a message.
 */
package com.valdarix.fling.feature.support

sealed class UiState {
    object Initial : UiState()
    object Loading : UiState()
    data class Error(val message: String = "") : UiState()
    object Success : UiState()
}
