/*
 * Wraps one book record, its per-voice chapter sets, its category list and the reader's bookmark,
 * and derives display and access state from them. Nearly every property is a getter recomputed on
 * each read from the wrapped book and bookmark. contentLevel hides illustration and series
 * features under ForceModest. The voice test group decides which alternative voices are offered
 * and so which voice's chapter audio and durations replace the defaults. Chapter lock state is
 * built from free-episode counts plus bookmark unlock lists, then wrapped into chapter,
 * journey-image and series models.
 */
package com.valdarix.fling.domain.data

import android.content.Context
import com.valdarix.fling.FlingParams
import com.valdarix.fling.R
import com.valdarix.fling.abtest.VoiceTestGroup
import com.valdarix.fling.domain.usecase.ContentLevel
import com.valdarix.fling.repository.pdo.BookChapterPdo
import com.valdarix.fling.repository.pdo.BookPdo
import com.valdarix.fling.repository.pdo.BookVoicePdo
import com.valdarix.fling.repository.pdo.BookmarkPdo
import com.valdarix.fling.utils.formatSecToHM
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.mergeModestFields
import com.valdarix.fling.utils.roundOne
import kotlin.math.roundToInt

data class BookWithBookmark(
    private val book: BookPdo,
    private val bookVoices: Map<String, BookVoicePdo>,
    val bookCats: List<BookCategory>,
    val bookmark: BookmarkPdo,
    private val contentLevel: ContentLevel,
    private val isNew: Boolean = false,
    private val voiceTestGroup: VoiceTestGroup? = null,
) {
    val isPremium: Boolean
        get() = resolvePremium()

    val hasText: Boolean
        get() = !book.chapters.firstOrNull()?.content_text.isNullOrEmpty()
    val hasAudio: Boolean
        get() = !book.chapters.firstOrNull()?.content.isNullOrEmpty()
    val hasVoices: Boolean
        get() = alternativeVoices.isNotEmpty()
    /**
     * The Control group is offered no alternative voices, so hasVoices is false for it and
     * selectedVoice always falls back to "original".
     */
    val alternativeVoices: List<String>
        get() = if (voiceTestGroup == VoiceTestGroup.Control) emptyList() else book.voices
    /**
     * Read once when the object is built, unlike the getters around it; releaseDate below works
     * the same way.
     */
    val lastActiveFrom = this.bookmark.lastActiveFrom
    val selectedVoice: String
        get() = resolveSelectedVoice()
    val isBookNew: Boolean
        get() = isNew
    val bookSeries
        get() = BookSeries.from(book.series)
    /**
     * indexOf gives -1 when the book is absent from its series, which takeIf turns into null.
     */
    val seriesIndex: Int?
        get() = book.series?.books?.indexOf(book.id)?.takeIf { it >= 0 }
    val isIllustrated: Boolean
        get() = this.contentLevel != ContentLevel.ForceModest && book.chapters.any { it.journey?.isNotEmpty() == true }
    val isSeries: Boolean
        get() = this.contentLevel != ContentLevel.ForceModest && book.chapters.any { it.flingSeries?.isNotEmpty() == true }
    val defaultVoice: String
        get() = voiceTestGroup?.defaultVoice ?: FlingParams.originalVoiceId

    val viewCount
        get() = book.views
    val isLiked
        get() = bookmark.liked
    val isViewed
        get() = bookmark.viewed
    val isSoon: Boolean
        get() = book.status == "soon"
    val unlockedEpisodes
        get() = bookmark.unlockedChapters ?: emptyList()
    val unlockedJourneys
        get() = bookmark.unlockedJourneys ?: emptyMap()
    val unlockedSectionsSeries
        get() = bookmark.unlockedSeries ?: emptyMap()
    val unlockedTextEpisodes
        get() = bookmark.unlockedTextEpisodes ?: emptyList()
    val spiceLevel
        get() = book.hotnessLevel
    val language
        get() = book.language
    val releaseDate = book.releaseDate

    /**
     * Takes the bookmark's choice, else the test group's default, and keeps it only if it is one
     * of alternativeVoices; otherwise the result is "original".
     */
    private fun resolveSelectedVoice(): String {
        val book = bookmark.selectedVoice ?: voiceTestGroup?.defaultVoice
        return book.takeIf { this.alternativeVoices.contains(book) } ?: "original"
    }

    /**
     * bookmark.progress counts toward both audio and text start, so any base progress marks both
     * as started.
     */
    val isPlayStarted: Boolean
        get() = bookmark.time > 0f || bookmark.chapter > 0 || bookmark.progress > 0f
    val isReadStarted: Boolean
        get() = bookmark.textProgress > 0f || bookmark.textChapter > 0 || bookmark.progress > 0f

    /**
     * -1 selects every chapter; any other value must be a valid chapter index, since
     * book.chapters[...] throws otherwise. Images come back in chapter order, then image order.
     */
    fun getJourneyImageList(filterChapterIndex: Int = -1): List<JourneyImageModel> {
        if (!isIllustrated) return emptyList()
        val unlockedJourneys = bookmark.unlockedJourneys

        val indexes = when (filterChapterIndex) {
            -1 -> book.chapters.indices.toList()
            else -> listOf(filterChapterIndex)
        }

        val list = mutableListOf<JourneyImageModel>()
        indexes.forEach { chapterIndex ->
            val chapter = book.chapters[chapterIndex]
            chapter.journey?.forEachIndexed { imageIndex, image ->
                val isFree = imageIndex == 0
                val isUnlocked = unlockedJourneys?.get(chapterIndex.toString())?.let { unl ->
                    unl.contains(imageIndex)
                } ?: false
                list.add(
                    JourneyImageModel(
                        id = JourneyImageId(id, chapterIndex, imageIndex),
                        label = image.title,
                        bgUri = image.picture,
                        isFree = isFree || isUnlocked,
                        lockLevel = 3,
                    )
                )
            }
        }
        return list
    }

    /**
     * Each requested chapter needs a non-null flingSeries, or !! throws. Its first entry is the
     * cover, and the last entry is left out of the sections.
     */
    fun getFlingSeries(filterChapterIndex: Int = -1): List<FlingSeriesModel> {
        if (!isSeries) return emptyList()
        val unlockedEpisodes = bookmark.unlockedChapters
        val unlockedSections = bookmark.unlockedSeries

        val indexes = when (filterChapterIndex) {
            -1 -> book.chapters.indices.toList()
            else -> listOf(filterChapterIndex)
        }

        val list = mutableListOf<FlingSeriesModel>()
        indexes.forEach { chapterIndex ->
            val chapter = book.chapters[chapterIndex]
            // subList(1, lastIndex) needs at least two entries; five entries give sections 1 to 3,
            // two give none.
            val sections = chapter.flingSeries!!.subList(1, chapter.flingSeries.lastIndex)
            val isEpisodeUnlocked = checkIsUnlocked(chapterIndex, unlockedEpisodes)

            // Sections showing the same picture as the first pictured section are never locked.
            val coverPicture = sections.firstOrNull { it.picture.isNotEmpty() }

            list.add(
                FlingSeriesModel(
                    episodeIndex = chapterIndex,
                    coverTitle = chapter.flingSeries.first().text,
                    coverBgUri = chapter.flingSeries.first().picture,
                    isFree = !isEpisodeUnlocked,
                    lockLevel = 9,
                    sections = sections.mapIndexed { sectionIndex, section ->
                        val isLocked = coverPicture?.picture != section.picture && !checkIsUnlocked(
                            sectionIndex + 1, unlockedSections?.get(chapterIndex.toString())
                        )

                        SectionFlingSeries(
                            id = SectionSeriesId(id, chapterIndex, sectionIndex + 1),
                            imageSection = if (section.picture.isNotEmpty()) SectionImage(
                                section.picture, section.text, isLocked, lockLevel = 3
                            ) else null,
                            textSection = section.text.takeIf { section.picture.isEmpty() },
                        )
                    }
                )
            )
        }
        return list
    }

    /**
     * Index 0 counts as unlocked even when the list is null.
     */
    private fun checkIsUnlocked(index: Int, unlocked: List<Int>?) =
        index == 0 || unlocked?.find { it == index } != null

    val id
        get() = book.id

    val imageRef
        get() = mergeModestFields(
            contentLevel,
            book.picture,
            book.picture_modest,
            FlingParams.cover_placeholder,
        )
    val title
        get() = mergeModestFields(contentLevel, book.title, book.title_modest)

    val rating
        get() = book.rating.roundOne()
    val coverColor
        get() = book.coverColor
    val reviewsCount
        get() = book.reviewsCount
    val categories
        get() = book.categories

    val authors
        get() = book.authors
    val topReviews
        get() = book.topReviews
    val chapters
        get() = book.chapters

    val contentWarnings
        get() = book.contentWarnings
    val tags
        get() = mergeModestFields(contentLevel, book.tags, book.tags_modest) ?: emptyList()
    val info
        get() = book.description
    val chaptersCount
        get() = book.chapters.size

    /**
     * Adds a view chip only above one view, the first tag if any, and the total duration unless
     * skipped or zero, joined with "・".
     */
    fun buildInfoString(skipDuration: Boolean = false, context: Context): String {
        val chips = mutableListOf<String>()
        if (viewCount > 1) {
            chips.add(context.getString(R.string.book_info_text_vies, viewCount.formatShortForm()))
        }
        tags.takeIf { it.isNotEmpty() }?.let { chips.add(it.first()) }
        if (!skipDuration && durationSec > 0L) chips.add(durationSec.formatSecToHM())
        return chips.joinToString(separator = "・")
    }

    /**
     * Indexes below freeEpisodes are always included; the set drops duplicates while keeping free
     * indexes first. Example: freeEpisodes 1 and unlocked [0, 3] give [0, 3].
     */
    fun getAllUnlockedTextEpisodeIndexes(freeEpisodes: Int = 1): List<Int> {
        val list = (0..<freeEpisodes).toMutableSet()
        list.addAll(unlockedTextEpisodes)
        return list.toList()
    }

    /**
     * A premium book gives a non-premium user nothing; other non-premium users get free plus
     * bookmark-unlocked chapters; premium users get every chapter index.
     */
    fun getAllUnlockedChapterIndexes(
        premiumUser: Boolean,
        freeEpisodes: Int = 1
    ): List<Int> {
        if (isPremium && !premiumUser) return emptyList()
        if (!premiumUser) {
            val list = (0..<freeEpisodes).toMutableSet()
            list.addAll(bookmark.unlockedChapters ?: emptyList())
            return list.toList()
        }
        return book.chapters.indices.toList()
    }

    /**
     * getAllEpisodes sets isLockedByPremium to true on every model, so lockedByPremium false
     * yields an empty list.
     */
    fun getLockedEpisodeIndexes(premiumUser: Boolean, lockedByPremium: Boolean): List<Int> {
        return getAllEpisodes(premiumUser)
            .filter { it.isLocked && it.isLockedByPremium == lockedByPremium }
            .map { it.zeroBasedIndex }
    }

    fun getAllEpisodes(premiumUser: Boolean): List<BookChapterModel> {
        val unlockedEpisodes = getAllUnlockedChapterIndexes(premiumUser)

        // A chapter is unlocked when either the text unlock set, using one free episode, or the
        // chapter unlock set contains its index.
        return combineVoiceAndDefaultEpisodes().mapIndexed { chapterIndex, chapterPdo ->
            val audio = getAllUnlockedTextEpisodeIndexes().contains(chapterIndex) || unlockedEpisodes.contains(chapterIndex)
            BookChapterModel(
                pdo = chapterPdo,
                displayId = EpisodeId(id, chapterIndex),
                zeroBasedIndex = chapterIndex,
                isActive = false,
                isPlaying = false,
                isLocked = !audio,
                isLockedByPremium = true,
                lockLevel = -1,
            )
        }
    }

    /**
     * When the selected voice has its own chapter set, content and duration are taken from it by
     * position, so that set needs at least as many chapters as the book.
     */
    private fun combineVoiceAndDefaultEpisodes(): List<BookChapterPdo> {
        val bookVoice = bookVoices[selectedVoice]

        return if (bookVoice != null) {
            chapters.mapIndexed { i, ch ->
                ch.copy(
                    content = bookVoice.chapters[i].content,
                    duration = bookVoice.chapters[i].duration,
                )
            }
        } else chapters
    }

    fun getAllTextEpisodes(premiumUser: Boolean): List<BookChapterModel> =
        if (hasText) getAllEpisodes(premiumUser) else emptyList()

    fun toChapterList(premiumUser: Boolean): BookChapterListModel = BookChapterListModel(
        list = getAllEpisodes(premiumUser),
    )

    fun toTextChapterList(premiumUser: Boolean): BookChapterListModel = BookChapterListModel(
        list = getAllTextEpisodes(premiumUser),
    )

    /**
     * Sums the book's default chapter durations, not the selected voice's.
     */
    val durationSec: Long
        get() = chapters.sumOf { it.duration }

    /**
     * Example: progress 0.456 gives 46; values outside 0 to 1 are clamped to 0 or 100.
     */
    fun currentEpisodeProgressPurcent() = (bookmark.progress * 100).roundToInt().coerceIn(0, 100)

    /**
     * Scales the bookmarked chapter's default duration; a chapter index out of range gives 0.
     * Example: duration 600 and progress 0.5 give 300.
     */
    fun getTimeFromProgress(progress: Float): Float {
        return (chapters.getOrNull(bookmark.chapter)?.duration ?: 0L) * progress
    }

    fun currentTextProgress() = Pair(bookmark.textChapter, bookmark.textProgress)

    /**
     * The position within the chapter is always reported as 0.
     */
    fun currentAudioProgress() = Pair(bookmark.chapter, 0f)

    fun currentBaseProgress() = Pair(bookmark.chapter, bookmark.progress)

    /**
     * Finds the first book category, in the book's order, that the user also favours, and returns
     * that category's title from bookCats, or null when bookCats lacks it.
     */
    fun resolveMainTagThruCategories(userFavCategories: List<String>?): String? {
        val common = if (userFavCategories.isNullOrEmpty()) {
            null
        } else {
            categories.intersect(userFavCategories.toSet()).firstOrNull()
        }

        return if (categories.contains(common)) {
            bookCats.find { it.id == common }?.title
        } else {
            // common is either null or one of categories, so this branch only runs when nothing
            // matched and falls back to the first bookCats title.
            common ?: bookCats.firstOrNull()?.title
        }
    }

    private fun resolvePremium(): Boolean {
        return false
    }
}
