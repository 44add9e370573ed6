/*
 * Extension functions on FragmentBookBinding that push book data from BaseBookUi and
 * BookPageViewModel into the book page's views and wire up their listeners. setupBookReviews
 * attaches listeners that send star taps, typed text and button presses to the view model.
 * updateReviewState responds to the view model's ReviewState by switching which of the three
 * review sub-layouts is shown. updateBookUi fills the text details and calls
 * setUnlockAllEpisodesInfo, and updateStateBookButtons configures the play and read buttons.
 * setupExpandableInfoBlock checks for ellipsizing in a posted task, so it should run after the
 * text it inspects has been set.
 */
package com.valdarix.fling.ui.book

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.Scroller
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.utils.UiUtils
import com.valdarix.fling.utils.formatSecToHM
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.isEllipsized
import com.valdarix.fling.utils.setStrikeText
import java.util.Locale

/**
 * ไฟล์นี้รวบรวม extension functions ที่ใช้ในการจัดการ UI และ logic ของ BookPageFragment
 */

/**
 * อัปเดตสถานะดาว Rating ทั้งหมดใน UI ตามค่า rating ที่กำหนด
 */
internal fun FragmentBookBinding.setRatingStars(rating: Int) {
    // The same rule is applied to three star rows so they stay in step. A star is filled when its
    // 0-based index is at most rating. For example, rating 2 fills star1 to star3, rating 4 fills
    // all five, and a negative rating fills none.
    val ratingStars = listOf(reviewLayout.star1, reviewLayout.star2, reviewLayout.star3, reviewLayout.star4, reviewLayout.star5)
    val writingStars = listOf(reviewLayout.writingStar1, reviewLayout.writingStar2, reviewLayout.writingStar3, reviewLayout.writingStar4, reviewLayout.writingStar5)
    val doneStars = listOf(reviewLayout.doneStar1, reviewLayout.doneStar2, reviewLayout.doneStar3, reviewLayout.doneStar4, reviewLayout.doneStar5)
    val context = root.context
    listOf(ratingStars, writingStars, doneStars).forEach { stars ->
        stars.forEachIndexed { index, imageView ->
            val drawable = if (index <= rating) R.drawable.baseline_star_filled_24 else R.drawable.baseline_star_not_filled_24
            // A fresh drawable is fetched from resources for every star on every call.
            imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        }
    }
}

/**
 * อัปเดต UI ของ View ที่แสดงข้อมูลการปลดล็อกตอนทั้งหมด
 */
internal fun FragmentBookBinding.setUnlockAllEpisodesInfo(info: ChapterUnlockUseCase.UnlockAllEpisodesInfo) {
    val context = root.context
    // When there is nothing to unlock, the block is set to gone so it takes no layout space.
    if (info.hasEpisodesToUnlock) {
        // The locked episode count and the discount percent are formatted into resource patterns
        // for the title and the badge.
        val title = String.format(context.getString(R.string.book_screen_button_buy_book), info.lockedEpisodeCount)
        val discount = String.format(context.getString(R.string.text_count_percent), info.discountPercent)
        buyAllEpisodes.root.isVisible = true
        buyAllEpisodes.mainTitle.text = title
        buyAllEpisodes.discountPercentBadge.text = discount
        buyAllEpisodes.priceDiscount.text = info.discountedCrystalPrice.toString()
        // The undiscounted price is shown struck through beside the discounted price.
        buyAllEpisodes.priceWithoutDiscount.setStrikeText(info.defaultCrystalPrice.toString())
    } else {
        buyAllEpisodes.root.isGone = true
    }
}

/**
 * ตั้งค่าการทำงานของส่วนการรีวิวทั้งหมด, ตั้งแต่การให้คะแนน, พิมพ์รีวิว, ส่งรีวิว ไปจนถึงการแก้ไข/ดูรีวิว
 */
internal fun FragmentBookBinding.setupBookReviews(
    bookId: String,
    viewModel: BookPageViewModel,
    analytics: SwissKnifeAnalytics,
    changeSendReviewButton: () -> Unit,
    requireActivity: () -> Activity
) {
    // These lists must keep star order, because indexOf on them produces the stored rate.
    val ratingStars = listOf(reviewLayout.star1, reviewLayout.star2, reviewLayout.star3, reviewLayout.star4, reviewLayout.star5)
    val writingStars = listOf(reviewLayout.writingStar1, reviewLayout.writingStar2, reviewLayout.writingStar3, reviewLayout.writingStar4, reviewLayout.writingStar5)
    val context = root.context

    // Handles a tap on a star of the given row: stores the rate, logs it and redraws the row.
    fun onReviewRateClicked(row: List<ImageView>, view: View) {
        // The stored rate is the tapped star's 0-based position in its row, so the third star
        // stores 2. This matches the index rule used by setRatingStars.
        viewModel.setReviewRate(row.indexOf(view))
        analytics.log { AnalyticsEvent.BookRatingStarsClicked("book", bookMeta(bookId), row.indexOf(view)) }
        // Only a tap in the top rating row sends a review at once, with an empty name and text. A
        // tap in the writing row only stores the rate until the send button is pressed.
        if (ratingStars.contains(view)) {
            viewModel.sendReview(bookId, viewModel.reviewRate.value ?: 0, "", "")
        }
        // Only the tapped row is redrawn, filling every star up to and including the tapped one.
        row.forEach {
            val drawable = if (row.indexOf(it) <= row.indexOf(view)) R.drawable.baseline_star_filled_24 else R.drawable.baseline_star_not_filled_24
            it.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        }
    }

    (ratingStars + writingStars).forEach { view ->
        val row = if (view in ratingStars) ratingStars else writingStars
        // Each star's listener captures its own row, so a tap never redraws the other row.
        view.setOnClickListener { onReviewRateClicked(row, it) }
    }

    // Both input fields call changeSendReviewButton after every edit, so the caller can refresh
    // the send button from the current text.
    reviewLayout.editName.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) { changeSendReviewButton() }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    reviewLayout.editReview.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) { changeSendReviewButton() }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    // A Scroller, a vertical scrollbar and ScrollingMovementMethod together let long review text
    // scroll inside the field.
    reviewLayout.editReview.setScroller(Scroller(context))
    reviewLayout.editReview.isVerticalScrollBarEnabled = true
    reviewLayout.editReview.movementMethod = ScrollingMovementMethod()

    // Switching to WritingReview makes updateReviewState show the writing layout.
    reviewLayout.writeReviewButton.setOnClickListener {
        analytics.log { AnalyticsEvent.BookReviewClicked("book", bookMeta(bookId)) }
        viewModel.setReviewState(BookPageViewModel.ReviewState.WritingReview)
    }
    reviewLayout.sendReviewButton.setOnClickListener {
        // The name is cut to at most 100 characters and the review to at most 1500. coerceAtMost
        // keeps substring within range, so a 30-character name stays whole and a 120-character
        // name keeps its first 100.
        val name = reviewLayout.editName.text.toString().substring(0, 100.coerceAtMost(reviewLayout.editName.text.toString().length))
        val review = reviewLayout.editReview.text.toString().substring(0, 1500.coerceAtMost(reviewLayout.editReview.text.toString().length))
        analytics.log {
            AnalyticsEvent.BookReviewSendClicked(
                "book",
                bookMeta(bookId),
                viewModel.reviewRate.value ?: 4,
                name,
                review
            )
        }
        // If no rate was chosen, 4 is sent. Under the index rule that is the last star, which
        // means five stars.
        viewModel.sendReview(bookId, viewModel.reviewRate.value ?: 4, name, review)
        reviewLayout.editName.clearFocus()
        // The keyboard is hidden and the sent confirmation is shown. The review state itself stays
        // unchanged until reviewSent is tapped.
        UiUtils.hideKeyboard(requireActivity(), reviewLayout.editReview)
        reviewLayout.reviewSent.isVisible = true
        // A review reward is attempted only when the current book model is marked completed.
        if (viewModel.bookModel.value?.completed == true) {
            viewModel.setReviewRewardIfPossible()
        }
    }
    reviewLayout.editReviewButton.setOnClickListener {
        analytics.log { AnalyticsEvent.BookEditReviewClicked(bookMeta(bookId)) }
        viewModel.setReviewState(BookPageViewModel.ReviewState.WritingReview)
    }
    reviewLayout.reviewSent.setOnClickListener {
        // Tapping the sent confirmation moves the state to ReviewDone.
        viewModel.setReviewState(BookPageViewModel.ReviewState.ReviewDone)
    }
}

/**
 * อัปเดต UI ของส่วนการรีวิว (Reviews) ตามสถานะ (ReviewState) ที่ได้รับ
 */
internal fun FragmentBookBinding.updateReviewState(
    reviewState: BookPageViewModel.ReviewState?,
    viewModel: BookPageViewModel,
    changeSendReviewButton: () -> Unit
) {
    val context = reviewLayout.root.context
    // A null state, or any state not listed here, falls to the else branch and leaves visibility
    // unchanged.
    when (reviewState) {
        BookPageViewModel.ReviewState.NoReview -> {
            reviewLayout.writeReviewLayout.isVisible = true
            reviewLayout.writingReviewLayout.isGone = true
            reviewLayout.doneReviewLayout.isGone = true
        }
        BookPageViewModel.ReviewState.WritingReview -> {
            reviewLayout.writeReviewLayout.isGone = true
            reviewLayout.writingReviewLayout.isVisible = true
            // These listeners are set again on each entry into WritingReview. setOnClickListener
            // and setOnFocusChangeListener replace the previous listener, so listeners do not pile
            // up.
            reviewLayout.editName.setOnClickListener {
                reviewLayout.editName.requestFocus()
            }
            reviewLayout.editReview.setOnClickListener {
                reviewLayout.editReview.requestFocus()
            }
            // The field's background view shows the selected style while the field has focus and
            // the plain style otherwise.
            reviewLayout.editName.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    reviewLayout.editNameBg.background =
                        ContextCompat.getDrawable(context, R.drawable.edit_text_selected_bg)
                } else {
                    reviewLayout.editNameBg.background =
                        ContextCompat.getDrawable(context, R.drawable.edit_text_bg)
                }
            }
            reviewLayout.editReview.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    reviewLayout.editReviewBg.background =
                        ContextCompat.getDrawable(context, R.drawable.edit_text_selected_bg)
                } else {
                    reviewLayout.editReviewBg.background =
                        ContextCompat.getDrawable(context, R.drawable.edit_text_bg)
                }
            }
            // The sent confirmation stays hidden until send is pressed during this writing
            // session.
            reviewLayout.reviewSent.isGone = true
            reviewLayout.doneReviewLayout.isGone = true
            // An existing user review is prefilled for editing. A null author name becomes an
            // empty field.
            viewModel.userReview.value?.let {
                reviewLayout.editName.setText( it.author.name ?: "")
                reviewLayout.editReview.setText(it.text)
            }
            // This is called after the prefill so the send button reflects the prefilled text.
            changeSendReviewButton()
        }
        BookPageViewModel.ReviewState.ReviewDone -> {
            reviewLayout.writeReviewLayout.isGone = true
            reviewLayout.writingReviewLayout.isGone = true
            reviewLayout.doneReviewLayout.isVisible = true
        }
        else -> {}
    }
}

/**
 * อัปเดตปุ่มหลัก (Play/Read) ของหนังสือตามสถานะปัจจุบัน
 */
internal fun FragmentBookBinding.updateStateBookButtons(
    bookModel: BaseBookUi?,
    viewModel: BookPageViewModel,
    isButtonLocked: Boolean,
    unlockOnClickListener: View.OnClickListener,
    readOnClickListener: View.OnClickListener,
    playOnClickListener: View.OnClickListener,
    nextEpisodeIndex: Int = 0
) {
    val context = root.context
    // withAudio is true only when the book was last active from "audio"; a null model gives false.
    val withAudio = bookModel?.lastActiveFrom == "audio"
    val isPremium = bookModel?.isPremium == true
    // The premium upsell applies to premium books when canPlayPremiumBooks is not true, and a null
    // value counts as not true.
    val showGetPremiumButton = isPremium && viewModel.canPlayPremiumBooks.value != true
    // A book counts as ready only when it has both text and audio.
    val isBookReady = bookModel?.hasText == true && bookModel.hasAudio
    val mainButtonBg = context.getColor(if (isPremium) R.color.premium_color else R.color.fling_pinkish)

    // While locked, the play button shows only if the last activity was audio. Otherwise it shows
    // whenever the book has audio.
    val playButtonVisible = if (isButtonLocked) {
        withAudio
    } else {
        bookModel?.hasAudio == true
    }
    // The read button is hidden when locked after audio, during the premium upsell, or when there
    // is no text. For example, a locked book last read as text and with text available shows read
    // but hides play.
    val readButtonVisible = if (isButtonLocked && withAudio) {
        false
    } else if (showGetPremiumButton) {
        false
    } else if (bookModel?.hasText == true) {
        true
    } else {
        false
    }

    // สร้างข้อความและไอคอนสำหรับปุ่ม Play
    val playButtonTitle: String
    val playButtonIcon: Int?
    if (showGetPremiumButton) {
        // The upsell replaces the play title with an upper-cased label and removes the icon.
        playButtonTitle = context.getString(R.string.text_get_premium).uppercase(Locale.getDefault())
        playButtonIcon = null
    } else {
        playButtonTitle = when {
            // The branches are checked in order: locked, then ready, then started before. The
            // episode number shown is nextEpisodeIndex + 1, so index 2 displays 3.
            isButtonLocked -> context.getString(R.string.book_screen_button_continue_episode, nextEpisodeIndex + 1)
            isBookReady -> context.getString(R.string.book_button_listen)
            bookModel?.isStartedListenedBefore == true -> context.getString(R.string.book_button_continue_listening)
            else -> context.getString(R.string.book_button_start_listening)
        }
        playButtonIcon = R.drawable.ic_baseline_play_arrow_24
    }

    // สร้างข้อความสำหรับปุ่ม Read
    val readButtonTitle = when {
        isButtonLocked -> context.getString(R.string.book_screen_button_continue_episode, nextEpisodeIndex + 1)
        isBookReady -> context.getString(R.string.book_button_read)
        bookModel?.isStartedReadingBefore == true -> context.getString(R.string.book_button_continue_reading)
        else -> context.getString(R.string.book_button_start_reading)
    }

    // A locked state passes the price value 9. Passing null clears the price otherwise.
    val currentPriceValue = if (isButtonLocked) 9 else null
    // While locked, both buttons route to the unlock listener whatever they display.
    val playButtonClickListener = if (isButtonLocked) unlockOnClickListener else playOnClickListener
    val readButtonClickListener = if (isButtonLocked) unlockOnClickListener else readOnClickListener

    bookPlayButton.apply {
        setBackgroundColorView(mainButtonBg)
        setText(playButtonTitle)
        setCurrentPrice(currentPriceValue)
        setIconLeft(playButtonIcon)
        isVisible = playButtonVisible
        // Each button carries nextEpisodeIndex as its tag.
        tag = nextEpisodeIndex
        setOnClickListener(playButtonClickListener)
    }
    bookReadButton.apply {
        setBackgroundColorView(mainButtonBg)
        setText(readButtonTitle)
        setCurrentPrice(currentPriceValue)
        isVisible = readButtonVisible
        tag = nextEpisodeIndex
        setOnClickListener(readButtonClickListener)
    }
}

/**
 * อัปเดต TextViews และ UI elements ต่างๆ ของหน้าหนังสือด้วยข้อมูล BookUi ล่าสุด
 */
internal fun FragmentBookBinding.updateBookUi(bookModel: BaseBookUi) {
    val context = root.context
    bookTitle.text = bookModel.bookTitle
    bookInfo.text = bookModel.infoString
    bookViews.text = bookModel.viewCount.formatShortForm()
    bookRating.text = bookModel.rating.toString()
    bookRatingValue.text = bookModel.rating.toString()
    // The episode count both selects the plural form and fills its placeholder.
    bookChaptersTotal.text = context.resources.getQuantityString(
        R.plurals.book_screen_text_chapter_count,
        bookModel.allEpisodesCount,
        bookModel.allEpisodesCount
    )
    bookChaptersTotalLength.text = context.getString(
        R.string.book_screen_text_full_length,
        bookModel.allEpisodesDurationSec.formatSecToHM(),
    )
    bookLongInfoLayout.text = bookModel.bookDescription
    textBookLanguage.text = context.getString(R.string.text_current_language, bookModel.language.title)
    containerJourneyImages.isVisible = bookModel.isIllustrated
    containerFlingSeries.isVisible = bookModel.isSeries
    // The total length is shown only for books with audio.
    bookChaptersTotalLength.isVisible = bookModel.hasAudio
    setUnlockAllEpisodesInfo(bookModel.unlockAllEpisodesInfo)

    spicinessLevel.setActiveCountSpicy(bookModel.spiceLevel)

    // The warnings block is visible if either endings or triggers is non-empty. When warnings are
    // null, it is hidden and setup is skipped.
    bookModel.contentWarnings.let { allWarnings ->
        contentWarnings.isVisible =
            allWarnings?.endings.orEmpty().isNotEmpty() || allWarnings?.triggers.orEmpty()
                .isNotEmpty()
        // Endings go to the first view with a solid background, and triggers go to the second with
        // a transparent background.
        allWarnings?.let { warnings ->
            warningsFirst.setup(
                perks1, warnings.endings, R.drawable.bg_warning
            )
            warningsSecond.setup(
                perks2, warnings.triggers, R.drawable.bg_warning_transparent
            )
        }
    }
}

/**
 * ตั้งค่า UI สำหรับบล็อกข้อมูลที่สามารถขยายเพื่ออ่านเพิ่มเติมได้ (Expand/Collapse)
 */
internal fun FragmentBookBinding.setupExpandableInfoBlock(
    expandableInfoView: android.widget.TextView,
    clickAction: () -> Unit
) {
    val view = this
    // The check is posted because ellipsizing is known only after the TextView has been laid out.
    expandableInfoView.post {
        if (isEllipsized(expandableInfoView)) {
            view.bookReadMore.isVisible = true
            val onClickListener = View.OnClickListener {
                // A tap animates maxLines up to 40 over 300 ms. The read-more view turns invisible
                // at the start of the animation, so it keeps its space.
                ObjectAnimator.ofInt(expandableInfoView, "maxLines", 40).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) { view.bookReadMore.isInvisible = true }
                        override fun onAnimationEnd(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                    })
                    duration = 300
                    start()
                }
                // clickAction runs right after the animation starts, not after it ends.
                clickAction()
            }
            expandableInfoView.setOnClickListener(onClickListener)
            view.bookReadMore.setOnClickListener(onClickListener)
        } else {
            // When the text fits, the read-more view is hidden and both listeners are cleared, so
            // listeners from an earlier call no longer expand anything.
            view.bookReadMore.isInvisible = true
            expandableInfoView.setOnClickListener(null)
            view.bookReadMore.setOnClickListener(null)
        }
    }
}
