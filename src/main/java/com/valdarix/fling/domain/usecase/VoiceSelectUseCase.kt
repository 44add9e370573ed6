/*
 * Records a book's voice choice by passing the voice string unchanged to
 * BookmarkUseCase.setBookmark.
 */
package com.valdarix.fling.domain.usecase

import javax.inject.Inject

class VoiceSelectUseCase @Inject constructor(
    private val bookmarkUseCase: BookmarkUseCase
) {
    fun setVoice(bookId: String, voice: String) {
        bookmarkUseCase.setBookmark(bookId, voice)
    }
}
