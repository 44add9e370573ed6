package com.valdarix.fling.feature.appreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.domain.usecase.SupportSlackUseCase
import com.valdarix.fling.feature.support.QuestionSupport
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stars of the app review dialog: a high rating leads to the store review page, a low one
 * asks for written feedback, which goes to the support channel.
 */
class AppReviewDialogViewModel @Inject constructor(
    private val supportSlackUseCase: SupportSlackUseCase,
) : ViewModel() {

    val rating = MutableLiveData(0)
    val showReviewSection = MutableLiveData(false)
    val readyToSendReview = MutableLiveData(false)
    val activePage = MutableLiveData(AppReviewDialog.Page.Start)
    var reviewText: String = ""

    fun setRating(stars: Int) {
        rating.value = stars
        val high = stars >= HIGH_RATING
        showReviewSection.value = !high
        readyToSendReview.value = !high
        activePage.value = if (high) AppReviewDialog.Page.ThankYou else AppReviewDialog.Page.Start
    }

    fun uploadReview() {
        val question = "App review: ${rating.value ?: 0}/5\n$reviewText"
        viewModelScope.launch(Dispatchers.IO) {
            supportSlackUseCase.sendQuestion(QuestionSupport(null, "", question, null))
        }
    }

    companion object {
        const val HIGH_RATING = 4
    }
}
