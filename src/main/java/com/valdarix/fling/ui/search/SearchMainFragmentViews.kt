/*
 * View helpers for the search screen. They fade views in and out and pulse a status text. They
 * also wire the search box to the fragment's view model through a debounced text flow, which calls
 * doSearch for text and clearSearchResult for blank input.
 */
package com.valdarix.fling.ui.search

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.valdarix.fling.databinding.FragmentSearchMainBinding
import com.valdarix.fling.domain.usecase.SearchBooksUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

private const val FADE_MS = 200L

internal fun View.doFadeIn() {
    // A view already fully shown is left as is, so a repeated call does not reset it to alpha 0
    // and flicker.
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FADE_MS).withEndAction(null).start()
}

internal fun View.doFadeOut() {
    if (visibility != View.VISIBLE) return
    // The view becomes GONE only once alpha reaches 0, so it keeps its space during the fade.
    animate().alpha(0f).setDuration(FADE_MS).withEndAction { visibility = View.GONE }.start()
}

/** Pulses a status text while it waits. */
internal fun animateLoadingText(view: TextView) {
    ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
        duration = 600L
        repeatMode = ValueAnimator.REVERSE
        // repeatCount 3 gives four legs in REVERSE mode: 1→0.4, 0.4→1, 1→0.4, 0.4→1, so the text
        // ends at full alpha.
        repeatCount = 3
    }.start()
}

/**
 * Typing searches by title once the text rests for a moment; clearing the text brings back the
 * collections. Typed searches are not kept as recent ones.
 */
internal suspend fun SearchMainFragment.setupSearchCoroutine(b: FragmentSearchMainBinding) {
    // With the 400 ms debounce, fast typing of "dune" emits once. distinctUntilChanged drops a
    // repeat of the same text, and collectLatest cancels a search still running when newer text
    // arrives.
    callbackFlow {
        // trySend fits the non-suspending text callback, and null text is sent as an empty string,
        // which clears the results.
        b.searchWidget.searchView.doAfterTextChanged { trySend(it?.toString().orEmpty()) }
        awaitClose { }
    }
        .debounce(400L)
        .distinctUntilChanged()
        .collectLatest { text ->
            if (text.isBlank()) viewModel.clearSearchResult()
            else viewModel.doSearch(text, SearchBooksUseCase.SearchType.BOOK_TITLE, remember = false)
        }
}
