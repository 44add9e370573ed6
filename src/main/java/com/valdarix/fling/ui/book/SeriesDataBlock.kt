/*
 * Inside a liveData builder, loads header data for a book id and emits it, seeding the view
 * model's page index on the first load. On FlingContentException nothing is emitted and the
 * wrapped error goes to Crashlytics.
 */
package com.valdarix.fling.ui.book

import androidx.lifecycle.LiveDataScope
import com.valdarix.fling.domain.usecase.BookSeriesHeaderDataUi
import com.valdarix.fling.domain.usecase.BookSeriesHeaderUseCase
import com.valdarix.fling.repository.exception.FlingContentException
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun LiveDataScope<BookSeriesHeaderDataUi>.seriesDataBlock(
    bookSeriesUseCase: BookSeriesHeaderUseCase,
    bId: String,
    model: BookRootViewModel
) {
    try {
        val data = bookSeriesUseCase.getHeaderData(bId)

        // -1 means no page has been chosen yet, so a later reload keeps the user's page.
        if (model.currentItemIndex == -1) {
            model.currentItemIndex = data.activeBookIndex
        }
        emit(data)
    } catch (ex: FlingContentException) {
        FirebaseCrashlytics.getInstance().recordException(Exception("Failed to load header data", ex))
    }
}
