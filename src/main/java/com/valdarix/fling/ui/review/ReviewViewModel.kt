package com.valdarix.fling.ui.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.Review
import com.valdarix.fling.domain.usecase.ReviewListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * All reviews of the book given as "bookId", most liked first (the repository's order).
 */
@HiltViewModel
class ReviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    reviewListUseCase: ReviewListUseCase
) : ViewModel() {

    val reviews: LiveData<List<Review>> =
        reviewListUseCase.loadReviewList(savedStateHandle.get<String>("bookId") ?: "").asLiveData()
}
