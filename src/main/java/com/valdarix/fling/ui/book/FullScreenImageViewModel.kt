/*
 * Looks up one journey image by its full id within the images of its book. The result is published
 * through a LiveData.
 */
package com.valdarix.fling.ui.book

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase
import com.valdarix.fling.ui.data.JourneyImageUi
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Finds the journey image that FullScreenImageDialog shows among its book's images.
 */
class FullScreenImageViewModel @Inject constructor(
    private val journeyImagesUseCase: JourneyImagesUseCase,
) : ViewModel() {

    /**
     * Has no value until a load finishes, and holds null when the list has no match.
     */
    val image = MutableLiveData<JourneyImageUi?>()

    fun loadImage(id: JourneyImageId) {
        viewModelScope.launch {
            // Takes only the first list the flow emits, so later changes are not followed. The
            // coroutine is cancelled if the view model is cleared first.
            image.value = journeyImagesUseCase.getImageList(id.bookId).first().find { it.id == id }
        }
    }
}
