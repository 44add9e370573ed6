/*
 * Builds the rows of a book's journey playlist screen and passes unlock requests on to
 * ContentUnlocker. loadBook merges three flows (the book, its episodes with images, and the audio
 * player state) and rebuilds the whole row list on every emission. It publishes the book and the
 * rows through LiveData. Failures are recorded in Crashlytics and shown as a localized error
 * message. unlockEpisode reads the book id that loadBook stores, so loadBook must run first.
 */
package com.valdarix.fling.ui.book

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.R
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.BaseBookUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.BookJourneyPlaylistItemUi
import com.valdarix.fling.ui.data.EpisodeWithJourneyUi
import com.valdarix.fling.ui.data.HeaderData
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.data.SectionData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class BookJourneyPlaylistViewModel @Inject constructor(
    val contentUnlocker: ContentUnlocker,
    private val baseBookUseCase: BaseBookUseCase,
    private val journeyImagesUseCase: JourneyImagesUseCase,
    private val audioPlayerManager: AudioPlayerManager,
    private val crystalCountUseCase: CrystalFlowUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Set by loadBook and null until then; unlockEpisode's non-null assertion throws while it is
     * null.
     */
    private var bookId: String? = null

    val playlistItemList = MutableLiveData<List<BookJourneyPlaylistItemUi>>()
    val book = MutableLiveData<BaseBookUi>()
    val errorMessage = MutableLiveData<String>()

    /**
     * A getter, so the balance is fetched from the use case on each access rather than cached.
     */
    val crystalCount get() = crystalCountUseCase.getCrystalBalanceNowOr0()

    fun loadBook(bookId: String) {
        this.bookId = bookId
        viewModelScope.launch {
            // combine waits until each of the three flows has emitted once, then re-runs the
            // lambda whenever any of them emits, so a player state change on its own also rebuilds
            // every row.
            combine(
                baseBookUseCase.getBook(bookId),
                journeyImagesUseCase.getEpisodesWithImages(bookId),
                audioPlayerManager.simpleAudioStateFlow()
            ) { baseBook: BaseBookUi, episodes: List<EpisodeWithJourneyUi>, playerState: SimpleState ->
                book.value = baseBook
                buildPlaylistAdapterItems(baseBook, episodes, playerState)
            }
                .onEach {
                    playlistItemList.value = it
                }
                .catch { e ->
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("Failed to load data on BookJourneyPlaylistViewModel", e)
                    )
                    // Once catch has handled an error the flow completes, so no further updates
                    // arrive until loadBook is called again.
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect()
        }
    }

    /**
     * Rows are flattened in order: one title row, then for each episode its section row followed
     * by one row per journey image. Two episodes, the first with two images and the second with
     * none, give five rows: title, section_0, image_0, image_1, section_1.
     */
    private fun buildPlaylistAdapterItems(
        book: BaseBookUi,
        episodes: List<EpisodeWithJourneyUi>,
        playerState: SimpleState
    ): List<BookJourneyPlaylistItemUi> {
        val items = mutableListOf<BookJourneyPlaylistItemUi>()
        items.add(
            BookJourneyPlaylistItemUi("title", headerData = HeaderData(book.bookTitle, book.bookCoverImageRef))
        )
        // A section is marked playing only when the player is on this same book, its current
        // episode equals this list position, and playback is active. With the player on episode 1
        // of this book, only section_1 is marked.
        episodes.forEachIndexed { i, episode ->
            val isCurrentEpisodePlaying = playerState.bookId == book.bookId
                      && playerState.currentEpisode == i
                      && playerState.isPlaying
            items.add(
                BookJourneyPlaylistItemUi(
                    "section_${i}",
                    sectionData = SectionData(
                        index = i,
                        title = episode.title,
                        isUnlocked = episode.isUnlocked,
                        unlockCrystalPrice = episode.unlockCrystalPrice,
                        isPlaying = isCurrentEpisodePlaying,
                        hasText = book.hasText,
                        hasAudio = book.hasAudio,
                    )
                )
            )
            episode.images.forEachIndexed { j, image ->
                items.add(
                    BookJourneyPlaylistItemUi("image_${j}", journeyImageData = image)
                )
            }
        }
        return items
    }

    /**
     * The episode is addressed by the stored book id and its position in the episode list.
     */
    fun unlockEpisode(episodeIndex: Int) {
        contentUnlocker.unlockEpisode(
            fromReader = false,
            EpisodeId(bookId!!, episodeIndex),
            source = "images"
        )
    }

    fun unlockJourneyImage(id: JourneyImageId) {
        contentUnlocker.unlockJourneyImage(id, source = "images")
    }
}
