package com.valdarix.fling.ui.audio

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * hasLockedChapters is true when toChapterList(false) contains any locked chapter.
 */
private fun BookWithBookmark.toPlayingBook() = AudioPlaybackViewModel.PlayingBookModel(
    id = id,
    chaptersCount = chaptersCount,
    hasLockedChapters = toChapterList(false).firstLockedChapter() != null,
    iconRef = imageRef,
    title = title,
    hasText = hasText,
    isSeries = isSeries(),
    hasVoices = hasVoices
)
