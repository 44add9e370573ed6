/*
 * Exposes the voice-switching state for the book whose id is stored in the saved state under
 * "bookId". Each new id replaces the observed use-case flow with a fresh one. A failing flow posts
 * a connectivity message to errorMessage instead of crashing.
 */
package com.valdarix.fling.ui.audio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.valdarix.fling.R
import com.valdarix.fling.domain.usecase.SwitchVoiceStateUi
import com.valdarix.fling.domain.usecase.VoicesUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

class SwitchVoiceViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val voicesUseCase: VoicesUseCase
) : ViewModel() {

    private val bookId = savedStateHandle.getLiveData<String>("bookId")
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Held only in memory and not in savedStateHandle, so it does not survive process recreation.
     */
    var manuallySelectedVoiceId: String? = null

    /**
     * The catch swallows the upstream error, and the flow then ends. The state keeps its last
     * value until bookId changes and switchMap subscribes again.
     */
    val switchVoiceState: LiveData<SwitchVoiceStateUi> = bookId.switchMap { currentBookId ->
        voicesUseCase.getSwitchVoiceState(currentBookId)
            .catch {
                errorMessage.value = context.getString(R.string.snack_check_internet)
            }
            .asLiveData()
    }
}
