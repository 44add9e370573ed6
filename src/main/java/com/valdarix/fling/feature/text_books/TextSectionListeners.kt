package com.valdarix.fling.feature.text_books

import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.ui.data.JourneyImageUi

/** A tap on the reader's text. */
interface OnSectionClickListener {
    fun textClick()
}

/** The unlock button of a locked chapter row. */
interface OnBuyChapterClickListener {
    fun buyClick(episodeId: EpisodeId)
}

/** The previous/next chapter buttons around the text. */
interface OnGoToChapterClickListener {
    fun goToPrev()
    fun goToNext()
}

/** The chapter's journey images block. */
interface OnImageClickListener {
    fun unlockClick(image: JourneyImageUi)
    fun imageClick(image: JourneyImageUi)
    fun mainImageClick(image: JourneyImageUi)
}

/** The next book of the series shown after the last chapter. */
interface OnGoToBookClickListener {
    fun goToNextBook(bookId: String)
}
