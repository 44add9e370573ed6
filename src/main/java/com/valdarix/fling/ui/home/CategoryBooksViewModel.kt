/*
 * Loads one book group from a use case flow into LiveData and reports load errors through a
 * separate LiveData. Calling load again cancels the previous collection, so an earlier request
 * stops updating bookGroup. Banner hiding and click analytics read the id of the group loaded at
 * that moment.
 */
package com.valdarix.fling.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.usecase.BookGroupUseCase
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.HideBannerUseCase
import com.valdarix.fling.ui.data.BookGroupUi
import com.valdarix.fling.ui.data.BookTileUi
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class CategoryBooksViewModel
@Inject
constructor(
  private val bookGroupUseCase: BookGroupUseCase,
  private val analytics: SwissKnifeAnalytics,
  private val likeUseCase: BookLikeUseCase,
  private val hideBannerUseCase: HideBannerUseCase,
) : ViewModel() {

  val bookGroup = MutableLiveData<BookGroupUi>()
  val error = MutableLiveData<Throwable>()

  private var activeCatLoadJob: Job? = null

  fun load(type: BookGroupType, groupId: String) {
    // Cancelling first keeps a previous flow from overwriting the newly requested group.
    activeCatLoadJob?.cancel()
    activeCatLoadJob = viewModelScope.launch {
      // The catch comes after onEach, so it also sees failures thrown while setting the value;
      // after an error the flow stops emitting.
      bookGroupUseCase
        .getBookGroup(type, groupId)
        .onEach { bookGroup.value = it }
        .catch { error.value = it }
        .collect()
    }
  }

  // Stays false after the first emission, even if a later load fails.
  fun isNotLoaded() = bookGroup.value == null

  fun updateBookLikeStatus(bookId: String, newLikeStatus: Boolean) {
    likeUseCase.setLikeStatus(bookId, newLikeStatus)
  }

  fun checkHideBanners() {
    // Falls back to an empty id when no group has loaded yet.
    val groupId = bookGroup.value?.id ?: ""
    hideBannerUseCase(groupId)
  }

  fun reportBookClicked(bookTile: BookTileUi) {
    // This is null before any load, so the event is then logged without a topic.
    val sectionId = bookGroup.value?.id

    analytics.log {
      AnalyticsEvent.BookOpened(
        source = "collection",

        bookMeta = bookMeta(bookTile.bookId),

        collectionTopic = sectionId
      )
    }
  }
}
