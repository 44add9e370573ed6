/*
 * Shows a book series screen with a horizontal strip of book covers above a pager of book pages,
 * and refills both whenever the view model emits series data. Child pages report their scroll to
 * the coordinator, which passes changes from the page on screen to its registered listeners. The
 * fragment registers one listener in onCreate that shifts the cover strip by that scroll. EventBus
 * episode events, received only while the view exists, update the active book in the view model.
 */
package com.valdarix.fling.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentBookRootBinding
import com.valdarix.fling.domain.usecase.BookSeriesHeaderDataUi
import com.valdarix.fling.event.BookEpisodeEvent
import com.valdarix.fling.ui.book.helper.HeaderItemDecoration
import com.valdarix.fling.ui.book.helper.SeriesHeaderAdapter
import com.valdarix.fling.ui.book.helper.SeriesHeaderLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Top-level container for narrative experience.
 * Displays series header at top and content pager below.
 */
@AndroidEntryPoint
class BookRootFragment : Hilt_BookRootFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can outlive the view
     * must read it null-safely.
     */
    private var binding : FragmentBookRootBinding? = null
    internal val viewModel: BookRootViewModel by viewModels()

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Width in pixels of the default display, handed to HeaderItemDecoration when the cover strip
     * is set up.
     */
    private val windowWidth: Int
        get() = requireActivity().windowManager.defaultDisplay.width

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use coordinator method to register
        scrollCoordinator.register(object : ExternalScrollListener {
            // Registered in onCreate rather than with the view, so it survives view recreation. A
            // scroll of 120 moves the strip to translationY -120, and nothing happens while
            // binding is null.
            override fun setScroll(sourceChildIndex: Int, scrollPosition: Int) {
                // Move the header vertically along with the content scroll
                 binding?.bookCoverRecycler?.translationY = -scrollPosition.toFloat()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so onEvent only runs while a view and
        // binding exist.
        EventBus.getDefault().register(this)

        val b = FragmentBookRootBinding.inflate(inflater, container, false)
        binding = b
        setupUi(b)
        subscribeUi(b)

        return b.root
    }

    private fun setupUi(b: FragmentBookRootBinding) {
        // Show free balance, hide crystal counter
        b.freeBalanceContainer.visibility = View.VISIBLE
        b.crystalCounter.root.visibility = View.GONE

        // Back button in header
        b.backButton.setOnClickListener {
            onBarNavigationUp()
            findNavController().navigateUp()
        }

        b.bookCoverRecycler.apply {
            setHasFixedSize(true)
            addItemDecoration(HeaderItemDecoration(windowWidth))
            layoutManager = SeriesHeaderLayoutManager(requireContext())
        }

        b.bookViewpager.apply {
            offscreenPageLimit = 1
            // The callback gets the binding and this fragment, so it must not outlive the view it
            // was created for.
            registerOnPageChangeCallback(BookPageChangeCallback(b, this@BookRootFragment))
        }
    }

    /**
     * Logs a store-opened event with source "book" before navigating to the gifts destination with
     * page 1.
     */
    private fun onGiftsClicked(view: View) {
        analytics.log(AnalyticsEvent.MonetizationStoreOpened("book"))
        findNavController().navigate(R.id.nav_gifts, bundleOf("page" to 1))
    }

    private fun subscribeUi(b: FragmentBookRootBinding) {
        // Each emission replaces both adapters rather than updating them in place.
        viewModel.seriesData.observe(viewLifecycleOwner) { seriesData ->
            setBookViewPageData(b, seriesData)
        }

        // Subscribe to crystal count
        viewModel.crystalCount.observe(viewLifecycleOwner, Observer { count ->
            b.crystalCounterText.text = count.toString()
        })

        viewModel.scrollToIndex.observe(viewLifecycleOwner, Observer { index ->
            b.bookViewpager.setCurrentItem(index, false)
        })
    }

    private fun setBookViewPageData(b: FragmentBookRootBinding, seriesData: BookSeriesHeaderDataUi) {
        b.bookCoverRecycler.adapter = SeriesHeaderAdapter(seriesData.booksInSeries)
        b.bookCoverRecycler.scrollToPosition(seriesData.activeBookIndex)
        b.bookViewpager.adapter = createBookPagerAdapter(seriesData)
        // Uses the view model's index, not activeBookIndex, so a page chosen earlier survives a
        // reload; seriesDataBlock only seeds it while it is -1.
        b.bookViewpager.setCurrentItem(viewModel.currentItemIndex, false)
    }

    private fun createBookPagerAdapter(seriesData: BookSeriesHeaderDataUi): BookPagerAdapter {
        return BookPagerAdapter(
            seriesData = seriesData,
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        )
    }
    
    // Scroll Coordination Logic
    val scrollCoordinator = ChildScrollCoordinator()

    inner class ChildScrollCoordinator {
        private val scrollables = mutableListOf<ExternalScrollListener>()
        // -1 means no page has reported a scroll yet, so register skips the initial sync.
        private var lastScrollPosition = -1

        fun register(listener: ExternalScrollListener) {
            scrollables.add(listener)
            // Sync immediately if we have a known position
            if (lastScrollPosition != -1) {
                // Source index -1 marks a replay of the last position rather than a report from a
                // page.
                listener.setScroll(-1, lastScrollPosition)
            }
        }

        fun unregister(listener: ExternalScrollListener): Boolean {
            return scrollables.remove(listener)
        }

        fun onScrollChanged(sourcePageIndex: Int, position: Int) {
            // With no view, the active index is -1, so reports from real pages are dropped.
            // Example: the pager shows page 2 and page 1 reports 300, so nothing happens. Page 2
            // then reports 300, so every listener gets (2, 300). A repeated 300 is skipped.
            val activePageIndex = binding?.bookViewpager?.currentItem ?: -1
            val isActiveChild = activePageIndex == sourcePageIndex

            if (position != lastScrollPosition && isActiveChild) {
                // Update all scrollables
                scrollables.forEach { it.setScroll(sourcePageIndex, position) }
                lastScrollPosition = position
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookEpisodeEvent) {
        // A null book id is passed on as "unknown" rather than skipped.
        viewModel.updateActiveBookIndex(event.bookId ?: "unknown")
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }

    interface ExternalScrollListener {
        fun setScroll(sourceChildIndex: Int, scrollPosition: Int)
    }
}
