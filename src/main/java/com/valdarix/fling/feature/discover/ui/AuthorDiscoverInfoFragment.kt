/*
 * Shows an author's profile screen with name, avatar, an expandable bio, a follow button and the
 * author's books split into started and not-started lists. onCreate asks the view model to load
 * the author by the navigation argument. When the author LiveData delivers, the fragment requests
 * that author's books and follow state, and separate observers redraw their parts of the binding.
 * Book taps report an open and navigate with the book id, and like toggles go back to the view
 * model. The binding exists only between onCreateView and onDestroyView.
 */
package com.valdarix.fling.feature.discover.ui

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentDiscoverAuthorInfoBinding
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.discover.vm.AuthorDiscoverInfoViewModel
import com.valdarix.fling.ui.DefaultAvatar
import com.valdarix.fling.ui.author.adapter.AuthorBooksTilesAdapter
import com.valdarix.fling.ui.author.updateAuthorInfo
import com.valdarix.fling.ui.book.CrystalRewardDialog
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.SpacingItemDecoration
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.isEllipsized
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AuthorDiscoverInfoFragment: Hilt_AuthorDiscoverInfoFragment() {
    
    private val args: AuthorDiscoverInfoFragmentArgs by navArgs()
    
    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager
    private val viewModel: AuthorDiscoverInfoViewModel by viewModels()
    @Inject lateinit var remoteConfig: FlingRemoteConfig
    @Inject lateinit var adsManager: FlingPaywallAdsManager
    @Inject lateinit var analytics: FlingAnalitycs
    
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the toolbar and binding lookups
     * return null while no view exists.
     */
    private var binding: FragmentDiscoverAuthorInfoBinding? = null
    override val toolbar: Toolbar?
        get() = binding?.toolbar
    
    private lateinit var booksAdapter: AuthorBooksTilesAdapter
    private lateinit var startedBooksAdapter: AuthorBooksTilesAdapter
    
    /**
     * Loading here instead of in onCreateView runs the request once per fragment instance, not
     * again each time the view is recreated from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authorId = args.authorId
        viewModel.loadAuthor(authorId)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentDiscoverAuthorInfoBinding.inflate(inflater, container, false)
        binding = b
        
        // Two-column grid of books the user has not started. A tap reports the open with an empty
        // second argument, then navigates to the book screen with the id under "bookId".
        b.booksFromAuthor.let { booksView ->
            booksAdapter = AuthorBooksTilesAdapter(
                R.layout.list_item_book_tile_wrapped_square,
                clickListener = { book ->
                    viewModel.reportBookOpened(book, "")
                    findNavController().navigateSafe(
                        R.id.nav_action_discover_author_to_book,
                        bundleOf("bookId" to book.bookId)
                    )
                },
                likeClickListener = { book, like ->
                    viewModel.updateLikeStatus(book.bookId, like)
                }
            )
            
            booksView.addItemDecoration(SpacingItemDecoration(dpToPxInt(15), dpToPxInt(10), edgeEnabled = true))
            booksView.adapter = booksAdapter
            booksView.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        
        // List of books the user has already started, wired to the same click and like handlers as
        // the grid above.
        b.startedBooks.let { booksView ->
            startedBooksAdapter = AuthorBooksTilesAdapter(
                R.layout.list_item_book_tile_square,
                clickListener = { book ->
                    viewModel.reportBookOpened(book, "")
                    findNavController().navigateSafe(
                        R.id.nav_action_discover_author_to_book,
                        bundleOf("bookId" to book.bookId)
                    )
                },
                likeClickListener = { book, like ->
                    viewModel.updateLikeStatus(book.bookId, like)
                }
            )
            booksView.addItemDecoration(
                MarginItemDecoration(
                    horizontalMargin = dpToPxInt(20),
                    verticalMargin = dpToPxInt(20),
                    spacing = dpToPxInt(15),
                )
            )
            booksView.adapter = startedBooksAdapter
        }
        
        // Observers are attached only after both lateinit adapters are assigned, because the books
        // observer calls submitList on them and may fire immediately with a cached value.
        subscribeUi(b)
        return b.root
    }
    
    private fun subscribeUi(b: FragmentDiscoverAuthorInfoBinding) {
        // A null author is ignored, so the screen keeps whatever it last showed.
        viewModel.authorModel.observe(viewLifecycleOwner) { author ->
            author ?: return@observe
            
            // The books result arrives through booksForAuthorModel, not as a return value.
            viewModel.getBooks(author.books)
            
            // Set up before the text changes so the layout listener checks ellipsizing against the
            // new bio on the next layout pass.
            b.longInfoLayout.setupExpandableInfoBlock()
            b.authorName.text = author.name
            b.longInfoLayout.visibility = if (author.info.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.longInfoLayout.text = author.info
            
            // A valid URL is loaded as a remote image. Otherwise the value is treated as a key for
            // a built-in avatar, and if no resource matches, the previous image stays.
            if (URLUtil.isValidUrl(author.picture)) {
                b.avatar.loadImage(author.picture)
            } else {
                val resId = DefaultAvatar.resolveResId(author.picture)
                if(resId != null) {
                    b.avatar.setImageResource(resId)
                }
            }
            
            // The books value may still be stale or null here. The books observer calls
            // updateAuthorInfo again with the fresh list, so either arrival order ends consistent.
            updateAuthorInfo(b.authorInfo, author, viewModel.booksForAuthorModel.value)
            viewModel.getFollowings()
        }
        
        // Splits books by isStarted. For example, 5 books with 2 started give 2 tiles in the
        // started list and 3 in the grid. An empty side hides both its title and its list.
        viewModel.booksForAuthorModel.observe(viewLifecycleOwner) { books ->
            
            val startedBookList = books
                .filter { it.isStarted() }
            b.alreadyStartedTitle.isVisible = startedBookList.isNotEmpty()
            b.startedBooks.isVisible = startedBookList.isNotEmpty()
            startedBooksAdapter.submitList(startedBookList)
            // Forces the margin decoration to recompute offsets, since they can depend on the item
            // count and positions that just changed.
            b.startedBooks.invalidateItemDecorations()
            
            val newBookList = books
                .filter { !it.isStarted() }
            b.newStoriesTitle.isVisible = newBookList.isNotEmpty()
            b.booksFromAuthor.isVisible = newBookList.isNotEmpty()
            booksAdapter.submitList(newBookList)
            updateAuthorInfo(b.authorInfo, viewModel.authorModel.value, books)
        }
        
        viewModel.followStatus.observe(viewLifecycleOwner) { isFollowing ->
            b.changeFollowState(isFollowing)
        }
        
        // RewardType.None means nothing to show. After showing the dialog the reward is reset, so
        // a recreated view observing the same LiveData does not show it again.
        viewModel.pendingReward.observe(viewLifecycleOwner) {
            if (it != RewardType.None) {
                val d = CrystalRewardDialog.newInstance(it)
                d.showSingle(childFragmentManager, "Reward")
                viewModel.resetPendingReward()
            }
        }
        
        viewModel.isPremium.observe(viewLifecycleOwner) {
        
        }
    }
    
    /**
     * Sets text, background colour and icon from the follow state. The click handler reads the
     * current author at click time and does nothing if none is loaded.
     */
    private fun FragmentDiscoverAuthorInfoBinding.changeFollowState(isFollowing: Boolean) {
        followButton.text = getString(if(isFollowing ) R.string.author_screen_button_following else R.string.author_screen_button_follow)
        followButton.setBackgroundColor(if(isFollowing ) ContextCompat.getColor(requireContext(), R.color.pale_purple) else ContextCompat.getColor(requireContext(), R.color.fling_pinkish))
        followButton.icon = if(isFollowing ) ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox) else ContextCompat.getDrawable(requireContext(), R.drawable.baseline_plus_24)
        followButton.setOnClickListener {
            viewModel.authorModel.value?.let {
                viewModel.followAuthor(it.id, it.type, it.name)
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, toolbar returns null and binding-based lookups such as readMore yield null.
        binding = null
    }
    
    /**
     * Returns true only when the view is shown, has a non-empty visible rectangle, and that
     * rectangle overlaps the full display bounds. For example, a view whose global rect starts at
     * y 2500 on a 1080×2400 display gives false.
     */
    fun View.isVisible(): Boolean {
        if (!isShown) return false
        val actualPosition = Rect()
        val isVisible = getGlobalVisibleRect(actualPosition)
        val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        return isVisible && Rect.intersects(actualPosition, screen)
    }
    
    /**
     * Re-evaluated on every global layout. When the text is ellipsized, the "read more" button
     * appears, and tapping either the text or the button animates maxLines up to 40 over 300 ms,
     * hides the button as the animation starts and logs the click. When the text is not
     * ellipsized, both click listeners are removed.
     */
    private fun TextView.setupExpandableInfoBlock() {
        val expandableInfoView = this
        // Captured once at setup. If the binding is already null, only the text view itself
        // reacts.
        val expandButton = binding?.readMore
        
        viewTreeObserver.addOnGlobalLayoutListener {
            val isTextOverflow = expandableInfoView.isEllipsized()
            
            expandButton?.isVisible = isTextOverflow
            if (isTextOverflow) {
                val expandClickListener = View.OnClickListener {
                    ObjectAnimator.ofInt(expandableInfoView, "maxLines", 40).apply {
                        doOnStart {
                            expandButton?.isVisible = false
                        }
                        duration = 300
                        start()
                    }
                    reportReadMoreClicked()
                }
                setOnClickListener(expandClickListener)
                expandButton?.setOnClickListener(expandClickListener)
            } else {
                setOnClickListener(null)
                expandButton?.setOnClickListener(null)
            }
        }
    }
    
    /**
     * Authors of type "text" log the author-description event, and every other type logs the
     * actor-description event. Nothing is logged if no author is loaded.
     */
    private fun reportReadMoreClicked() {
        viewModel.authorModel.value?.let { author ->
            if (author.type == "text") {
                analytics.logEvent(AnalyticsEvent.AuthorDescriptionClicked(author.name))
            } else {
                analytics.logEvent(AnalyticsEvent.ActorDescriptionClicked(author.name))
            }
        }
    }
}
