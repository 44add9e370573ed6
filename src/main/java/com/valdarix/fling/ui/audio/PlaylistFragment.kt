/*
 * Shows a book's episode list as a full-screen dialog and turns taps on its rows into playing,
 * reading, downloading or unlocking. The view model loads the book named by the "bookId" argument
 * in onCreate. subscribeUi then pushes the view model's LiveData (book header, episode list,
 * download state, playing state, progress) into the header views and the adapter. Row callbacks
 * built in createPlayListAdapter go to the handlers below, and each handler also logs an analytics
 * event. Reading navigates to the text screen and then closes the dialog, while an unlock result
 * from another screen makes the view model repeat its last unlock silently.
 */
package com.valdarix.fling.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentPlaylistBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.ui.book.helper.FreeFmBookDownloadHelper
import com.valdarix.fling.ui.data.toBaseEpisodeUi
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.utils.SpacingItemDecoration
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.showBuyMissingCrystals
import com.valdarix.fling.utils.showBuyMissingCrystalsWithoutPremium
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class PlaylistFragment : Hilt_PlaylistFragment() {

    private val viewModel: PlaylistViewModel by viewModels()
    @Inject
    lateinit var audioManager: AudioPlayerManager
    @Inject
    lateinit var localStorage: AppLocalStorage
    @Inject
    lateinit var adsManager: FlingPaywallAdsManager
    @Inject lateinit var analytics: SwissKnifeAnalytics
    private lateinit var bookId: String
    private lateinit var downloadHelper: FreeFmBookDownloadHelper
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views between
     * view lifecycles.
     */
    private var binding: FragmentPlaylistBinding? = null

    override fun getTheme() = R.style.FullScreenDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the arguments set in newInstance; it is kept in a field because the
        // read and download handlers send it on.
        bookId = requireArguments().getString("bookId", "")
        // The trailing lambda is the only path here by which a download request reaches the view
        // model; the helper decides when to call it.
        downloadHelper = FreeFmBookDownloadHelper(this, adsManager, localStorage, audioManager) {
            viewModel.downloadEpisode(it)
        }
        viewModel.loadBook(bookId)
        // Registered in onCreate rather than with the view, so the listener lasts across view
        // recreation. Any result under this key, whatever its bundle holds, triggers a silent
        // repeat of the last unlock.
        setFragmentResultListener("unlockResultKey") { _, _ ->
            viewModel.contentUnlocker.repeatLastUnlockSilent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.playlistFragmentCloseButton.setOnClickListener { dismissAllowingStateLoss() }
        val playlistAdapter = createPlayListAdapter()
        binding.playlistBookChapterList.adapter = playlistAdapter
        binding.playlistBookChapterList.addItemDecoration(SpacingItemDecoration(0, 16.dpToPxInt(), false))
        binding.playlistBookChapterList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            // Running scroll distance kept inside the listener. abs keeps it non-negative, so the
            // header only ever moves upward. Example: dy of 40 then -10 gives 30, and the header
            // moves to -33 px, 1.1 times the distance, so it leaves faster than the list.
            var verticalScroll = 0f
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                verticalScroll += dy
                verticalScroll = abs(verticalScroll)
                binding.playlistHeader.translationY = -verticalScroll * 1.1f
            }
        })
        subscribeUi(binding, playlistAdapter)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun createPlayListAdapter(): PlaylistItemAdapter {
        return PlaylistItemAdapter(
            requireContext(),
            ::tryStartPlaying,
            {
                // Tapping read on the episode that is playing resumes it; any other episode, or no
                // playing state, starts from the beginning. Example: with episode 3 playing, a tap
                // on 3 gives fromStart false and a tap on 4 gives true.
                val playingInfo = viewModel.bookPlayingState.value
                val isPlaying = playingInfo != null && it.episodeIndex == playingInfo.currentEpisode
                onStartReading(it, !isPlaying)
            },
            ::onDownloadEpisodeClicked,
            ::unlockChapter,
        )
    }

    private fun subscribeUi(b: FragmentPlaylistBinding, episodeAdapter: PlaylistItemAdapter) {
        // A purchase dialog opens only for a non-null demand. It includes the premium offer when
        // suggestPremium is set and leaves it out otherwise.
        viewModel.contentUnlocker.crystalDemandData.observe(viewLifecycleOwner) { demand ->
            if (demand != null && demand.suggestPremium) {
                demand.showBuyMissingCrystals("book_episodes", parentFragmentManager)
            } else if(demand != null) {
                demand.showBuyMissingCrystalsWithoutPremium(parentFragmentManager)
            }
        }
        viewModel.bookModel.observe(viewLifecycleOwner) { book ->
            if (book == null) return@observe
            b.playlistBookImage.loadImage(book.imageRef)
            b.playlistBookTitle.text = book.title
            b.playlistBookImage.loadImage(book.imageRef)
            b.bookInfo.text = book.buildInfoString(context = requireContext())
        }
        viewModel.chapters.observe(viewLifecycleOwner) {
            // A null chapters value or a null list inside it both leave the adapter with an empty
            // list.
            episodeAdapter.episodes = (it?.list?.map { ep ->
                ep.toBaseEpisodeUi()
            }.orEmpty())
        }
        viewModel.chaptersDownloadState.observe(viewLifecycleOwner) {
            episodeAdapter.downloadState = it
        }
        viewModel.bookPlayingState.observe(viewLifecycleOwner) {
            episodeAdapter.playingInfo = it
        }
        viewModel.episodeProgress.observe(viewLifecycleOwner) {
            episodeAdapter.episodeProgress = it
        }
        // The observer does nothing itself. It gives this LiveData an active observer while the
        // view lives, and the click handlers read its value directly.
        viewModel.canPlayPremiumBooks.observe(viewLifecycleOwner) {}
    }

    private fun tryStartPlaying(episodeId: EpisodeId) {
        // Opening the player needs the loaded book. A tap made before the book arrives shows
        // nothing but is still reported to analytics.
        viewModel.bookModel.value?.let { book ->
            val pl = (requireActivity() as MainActivity).player
            pl.show("book_episode", true, book.id, episodeId.episodeIndex, pl.isMiniPLayer())
        }
        reportTryStartPlaying(episodeId)
    }

    private fun reportTryStartPlaying(episodeId: EpisodeId) {

        analytics.log {
            val meta = bookMeta(episodeId.bookId)
            AnalyticsEvent.BookEpisodePlayClicked("player", meta, episodeId.episodeIndex)
        }
    }

    fun onDownloadEpisodeClicked(episodeId: EpisodeId) {
        // A premium value that is null counts as false here.
        downloadHelper.onDownloadEpisodeClicked(
            childFragmentManager,
            episodeId,
            viewModel.canPlayPremiumBooks.value == true
        )

        analytics.log {
            val meta = bookMeta(bookId)
            AnalyticsEvent.BookEpisodeDownloadClicked(meta, episodeId.episodeIndex)
        }
    }

    private fun onStartReading(episode: EpisodeId, fromStart: Boolean) {
        // The no-time dialog appears only when all three conditions hold: time balance at zero or
        // below, no premium playback, and the episode not downloaded. If any one of them fails,
        // reading goes ahead.
        if (
            viewModel.getTimeBalance() <= 0L &&
            viewModel.canPlayPremiumBooks.value != true &&
            !viewModel.checkEpisodeDownloaded(episode)
        ) {
            NoTimeDialog().showSingle(
                childFragmentManager,
                "NoTime"
            )
        } else {
            // Captured for the analytics lambda below.
            val chapterId = episode.episodeIndex
            val args = bundleOf(
                "bookId" to bookId,
                "numberChapter" to episode.episodeIndex,
                "sourceFrom" to "playlist",
                "fromStart" to fromStart,
                "chapterDownloaded" to viewModel.checkEpisodeDownloaded(episode),
            )
            // The dialog is closed only after the navigate call. dismissAllowingStateLoss does not
            // throw if the fragment's state has already been saved.
            findNavController().navigate(R.id.nav_text_book, args)
            dismissAllowingStateLoss()
            analytics.log {
                val meta = bookMeta(bookId)
                AnalyticsEvent.BookEpisodeReadClicked(meta, chapterId)
            }
        }
    }

    fun unlockChapter(episodeId: EpisodeId) {
        // The unlock itself happens in the view model; this handler only forwards the id and logs
        // the click.
        viewModel.unlockEpisode(episodeId)

        analytics.log {
            val meta = bookMeta(episodeId.bookId)
            AnalyticsEvent.BookEpisodeUnlockClicked("playlist", meta, episodeId.episodeIndex, hasEnoughCrystals(9))
        }
    }

    companion object {
        /**
         * onCreate calls requireArguments, which throws if the fragment was created without
         * arguments, so this is the way to build it.
         */
        fun newInstance(bookId: String) =
            PlaylistFragment().apply {
                arguments = bundleOf("bookId" to bookId)
            }
    }
}
