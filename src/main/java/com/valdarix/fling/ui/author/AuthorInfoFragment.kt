/*
 * Shows an author's profile: name, avatar, an expandable description, a follow button and a
 * two-column grid of the author's books. onCreate asks the view model to load the author named by
 * the navigation argument. When authorModel emits, the fragment requests the books and followings.
 * The books list, follow status, pending reward and loading flow each drive their own part of the
 * binding. The binding exists only between onCreateView and onDestroyView, and every observer uses
 * viewLifecycleOwner, so updates stop with the view.
 */
package com.valdarix.fling.ui.author

import android.widget.TextView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.ui.data.BookTileUi
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentAuthorInfoBinding
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.ui.DefaultAvatar
import com.valdarix.fling.ui.author.adapter.AuthorBooksTilesAdapter
import com.valdarix.fling.ui.book.CrystalRewardDialog
import com.valdarix.fling.utils.isEllipsized
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Does nothing until both author and books are non-null, so both observers call it and whichever
 * arrives second fills the text. The size is passed twice: once to pick the plural form and once
 * as the format argument. For example, 3 books picks the plural form with 3 substituted.
 */
fun updateAuthorInfo(textView: TextView, author: Author?, books: List<BookTileUi>?) {
    if (author != null && books != null) {
        val resId =
            if (author.isText()) R.plurals.author_screen_text_author_book_quantity
            else R.plurals.author_screen_text_actor_book_quantity
        textView.text =
            textView.resources.getQuantityString(
                resId,
                books.size,
                books.size
            )
    }
}

@AndroidEntryPoint
class AuthorInfoFragment : Hilt_AuthorInfoFragment() {

    private val args: AuthorInfoFragmentArgs by navArgs()

    private var binding: FragmentAuthorInfoBinding? = null

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }
    internal val viewModel: AuthorInfoViewModel by viewModels()

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var adsManager: FlingPaywallAdsManager

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var analytics : FlingAnalitycs

    internal lateinit var booksAdapter: AuthorBooksTilesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onCreateView runs it once per fragment instance, not again
        // each time the view is recreated.
        val authorId = args.authorId
        viewModel.loadAuthor(authorId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is also kept in a field so getToolbar and setupExpandableInfoBlock can reach
        // it, while the other helpers receive b directly.
        val b = FragmentAuthorInfoBinding.inflate(inflater, container, false).also { binding = it }

        b.booksFromAuthor.apply {
            // A tile click reports the open and then navigates, passing the id under the "bookId"
            // key. A like toggle is forwarded with the new liked flag.
            booksAdapter = AuthorBooksTilesAdapter(R.layout.list_item_book_tile_wrapped_square,
                clickListener = {
                    viewModel.reportBookOpened(it, "")
                    findNavController().navigateSafe(R.id.nav_action_author_to_book,
                        bundleOf("bookId" to it.bookId))
                }, likeClickListener = { updatedBook, liked ->
                    viewModel.updateLikeStatus(updatedBook.bookId, liked)
                })
            adapter = booksAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        subscribeUi(b)

        return b.root
    }

    private fun subscribeUi(b: FragmentAuthorInfoBinding) {
        // Null values are ignored. Every non-null emission, even a repeat of the same author,
        // requests the books and followings again.
        viewModel.authorModel.observe(viewLifecycleOwner) { author ->
            author ?: return@observe
            viewModel.getBooks(author.books)

            // The ellipsis check inside is posted to the view's queue, so it runs after the text
            // assigned just below, not against the old text.
            setupExpandableInfoBlock(b.longInfoLayout)

            b.authorName.text = author.name
            b.longInfoLayout.text = author.info
            // When the picture is not a valid URL and resolveResId returns null, the avatar keeps
            // whatever image it already had.
            if (URLUtil.isValidUrl(author.picture))
                b.avatar.loadImage(author.picture)
            else
                DefaultAvatar.resolveResId(author.picture)?.let { b.avatar.setImageResource(it) }

            // The books may still be null here. In that case nothing is written, and the books
            // observer fills the count later.
            updateAuthorInfo(b.authorInfo, author, viewModel.booksForAuthorModel.value)

            viewModel.getFollowings()
        }

        viewModel.booksForAuthorModel.observe(viewLifecycleOwner) { books ->
            updateAuthorInfo(b.authorInfo, viewModel.authorModel.value, books)

            booksAdapter.submitList(books)
        }
        viewModel.followStatus.observe(viewLifecycleOwner) { followed ->
            changeFollowState(b, followed)
        }
        // The dialog is shown and then the pending reward is reset to None. This way the same
        // value, if delivered again when the view is recreated, does not show a second dialog.
        viewModel.pendingReward.observe(viewLifecycleOwner) { rewardType ->
            if (rewardType != RewardType.None) {
                showSingle(CrystalRewardDialog.newInstance(rewardType), childFragmentManager, "Reward")
                viewModel.resetPendingReward()
            }
        }

        viewModel.isPremium.observe(viewLifecycleOwner) {
        }

        // Collection runs only while the view is at least STARTED and restarts on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // collect suspends inside repeatOnLifecycle, so it is cancelled on stop and starts
                // again on each start.
                viewModel.isLoadingAuthor.collect { isLoading ->
                    changeUiState(b, isLoading)
                }
            }
        }
    }

    /**
     * Text, colour and icon switch together on followed. The click listener is set again on every
     * status change and reads authorModel at click time, so a click before the author has loaded
     * does nothing.
     */
    private fun changeFollowState(b: FragmentAuthorInfoBinding, followed: Boolean) {
        b.followButton.text = getString(if (followed) R.string.author_screen_button_following else R.string.author_screen_button_follow)
        b.followButton.setBackgroundColor(if (followed) ContextCompat.getColor(requireContext(), R.color.pale_purple) else ContextCompat.getColor(requireContext(), R.color.fling_pinkish))
        b.followButton.icon = if (followed) ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox) else ContextCompat.getDrawable(requireContext(), R.drawable.baseline_plus_24)
        b.followButton.setOnClickListener {
            viewModel.authorModel.value?.let { viewModel.followAuthor(it.id, it.type, it.name) }
        }
    }

    /**
     * Example: with isLoading false, an author present and empty info, the avatar, name, count,
     * follow button and grid are shown, while the description and "read more" stay hidden. The
     * progress bar shows only while loading.
     */
    internal fun changeUiState(b: FragmentAuthorInfoBinding, isLoading: Boolean) {
        // A null author makes info null, so isNullOrEmpty is true and the description stays
        // hidden.
        val longInfoAvailable = isLoading.not() && !viewModel.authorModel.value?.info.isNullOrEmpty()
        val isInfoLoaded =  isLoading.not() && viewModel.authorModel.value != null

        b.avatar.isVisible = isInfoLoaded
        b.authorName.isVisible = isInfoLoaded
        b.authorInfo.isVisible = isInfoLoaded
        b.longInfoLayout.isVisible = longInfoAvailable
        b.readMore.isVisible = longInfoAvailable
        b.followButton.isVisible = isInfoLoaded
        b.booksFromAuthor.isVisible = isInfoLoaded
        b.authorLoadingProgress.isVisible = isLoading

        // Repeats the ellipsis check now that the description is visible, because an earlier check
        // may have run while it was hidden.
        if (longInfoAvailable) setupExpandableInfoBlock(b.longInfoLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getToolbar returns null and any posted block that reads binding sees no
        // "read more" view.
        binding = null
    }

    private fun setupExpandableInfoBlock(expandableInfoView: TextView) {
        // Read once when the call is made. If the view is already destroyed it is null, and only
        // the text view is changed.
        val readMore = binding?.readMore

        expandableInfoView.post {
            val hasEllipsize = expandableInfoView.isEllipsized()
            readMore?.isVisible = hasEllipsize

            if (hasEllipsize) {
                val listener = View.OnClickListener {
                    // With a single value, the animation starts from the current maxLines and ends
                    // at 40 over 300 ms. Text longer than 40 lines stays cut off.
                    val animation = ObjectAnimator.ofInt(expandableInfoView, "maxLines", 40)
                    // hide the "read more" label once the text starts expanding
                    animation.doOnStart { readMore?.isVisible = false }
                    animation.duration = 300
                    animation.start()
                    reportReadMoreClicked()
                }
                // Tapping either the text or the label expands it. Each tap starts the animation
                // again and logs the analytics event again.
                expandableInfoView.setOnClickListener(listener)
                readMore?.setOnClickListener(listener)
            } else {
                // Clears any expand handler left by an earlier check, so text that is no longer
                // cut off does not respond to taps.
                expandableInfoView.setOnClickListener(null)
                readMore?.setOnClickListener(null)
            }
        }

    }

    private fun reportReadMoreClicked() {
        viewModel.authorModel.value?.let { author ->
            if (author.type == "text") analytics.logEvent(AnalyticsEvent.AuthorDescriptionClicked(author.name))
            else analytics.logEvent(AnalyticsEvent.ActorDescriptionClicked(author.name))
        }
    }

    /**
     * A member extension, so it can be called only inside this fragment. It returns true only when
     * the view is shown, has a visible global rectangle, and that rectangle overlaps a rectangle
     * the size of the full display.
     */
    fun View.isVisible(): Boolean {
        return when {
            !isShown -> false
            else -> {
                val actualPosition = Rect()
                val isVisible = getGlobalVisibleRect(actualPosition)
                val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                isVisible && Rect.intersects(actualPosition, screen)
            }
        }
    }
}
