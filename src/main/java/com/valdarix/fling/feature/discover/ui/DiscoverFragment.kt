/*
 * Shows a discover screen with a horizontal strip of section tabs above five stacked content areas
 * (trending, new releases, authors, voice actors, upcoming releases), of which only the area at
 * the selected index is visible. The view model holds the selected index and all book data.
 * onCreate seeds the index from the navigation argument, and onCreateView builds the adapters, the
 * tabs and the observers. A tab tap writes the index back to the view model, and the sectionIndex
 * observer then calls setSelectedSection. Catalog data passes from LiveData observers through
 * onMainAdapterDataChanged or onAuthorAdapterDataChanged into keyed item lists that the adapters
 * update in place, and the nested scroll state of the four catalog adapters is kept across view
 * recreation.
 */
package com.valdarix.fling.feature.discover.ui

import android.os.Bundle
import com.valdarix.fling.abtest.FreeGiftsGroup
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentDiscoverBinding
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.feature.discover.adapter.DiscoverAuthorsCatalogAdapter
import com.valdarix.fling.feature.discover.adapter.DiscoverCatalogAdapter
import com.valdarix.fling.feature.discover.vm.DiscoverViewModel
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.home.HomeFragment
import com.valdarix.fling.ui.soon.SoonFragment
import com.valdarix.fling.utils.LiveDataUtils
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiscoverFragment : Hilt_DiscoverFragment() {

    /**
     * The adapter fields live only as long as the view: onCreateView creates them and
     * onDestroyView nulls them.
     */
    private var newCatalogAdapter: DiscoverCatalogAdapter? = null
    private var trendsCatalogAdapter: DiscoverCatalogAdapter? = null
    private var authorsCatalogAdapter: DiscoverAuthorsCatalogAdapter? = null
    private var actorsCatalogAdapter: DiscoverAuthorsCatalogAdapter? = null
    private var soonCatalogAdapter: SoonItemsAdapter? = null
    private var binding: FragmentDiscoverBinding? = null
    /**
     * positionSection is read once, in onCreate, to choose the initial tab.
     */
    private val args: DiscoverFragmentArgs by navArgs()
    /**
     * The view model is scoped to the fragment, not to its view, so the selected index and the
     * oldValue* fields survive view recreation.
     */
    internal val viewModel: DiscoverViewModel by viewModels()

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so a view rebuilt from the back stack keeps
        // the section the user last chose instead of going back to the argument.
        viewModel.setSelectedSection(args.positionSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentDiscoverBinding.inflate(inflater, container, false)
        binding = b

        // New adapters are created for every view, because onDestroyView drops the previous ones.
        newCatalogAdapter = createDiscoverCatalogAdapter()
        trendsCatalogAdapter = createDiscoverCatalogAdapter()
        authorsCatalogAdapter = createDiscoverAuthorsCatalogAdapter()
        actorsCatalogAdapter = createDiscoverAuthorsCatalogAdapter()
        soonCatalogAdapter = SoonItemsAdapter()

        // Each saved map is applied to the matching new adapter once and then cleared, so a later
        // view cannot reapply stale scroll positions; the soon adapter has no saved state.
        newAdapterNestedScrollState?.let {
            newCatalogAdapter?.restoreNestedState(it)
            newAdapterNestedScrollState = null
        }
        trendsAdapterNestedScrollState?.let {
            trendsCatalogAdapter?.restoreNestedState(it)
            trendsAdapterNestedScrollState = null
        }
        authorsAdapterNestedScrollState?.let {
            authorsCatalogAdapter?.restoreNestedState(it)
            authorsAdapterNestedScrollState = null
        }
        actorsAdapterNestedScrollState?.let {
            actorsCatalogAdapter?.restoreNestedState(it)
            actorsAdapterNestedScrollState = null
        }

        // With the item animator removed, rows that updateOrAdd replaces in place are redrawn
        // without change animations.
        b.trendsLayout.apply {
            adapter = trendsCatalogAdapter
            itemAnimator = null
        }
        b.newReleasesLayout.apply {
            adapter = newCatalogAdapter
            itemAnimator = null
        }
        b.authorsLayout.apply {
            adapter = authorsCatalogAdapter
            itemAnimator = null
        }
        b.actorsLayout.apply {
            adapter = actorsCatalogAdapter
            itemAnimator = null
        }
        b.soonLayout.adapter = soonCatalogAdapter

        b.soonGetStartedButton.setOnClickListener {
            findNavController().navigate(R.id.nav_home)
        }

        // The tabs must exist before subscribeUi, because the sectionIndex observer calls
        // setSelectedSection, which indexes sectionViews.
        buildSectionViews(b)
        subscribeUi(soonCatalogAdapter, trendsCatalogAdapter, newCatalogAdapter, authorsCatalogAdapter, actorsCatalogAdapter, b)

        return b.root
    }

    /**
     * These maps are fragment fields, so they outlive the view and carry scroll state from
     * onDestroyView to the next onCreateView.
     */
    private var newAdapterNestedScrollState: HashMap<String, Parcelable>? = null
    private var trendsAdapterNestedScrollState: HashMap<String, Parcelable>? = null
    private var actorsAdapterNestedScrollState: HashMap<String, Parcelable>? = null
    private var authorsAdapterNestedScrollState: HashMap<String, Parcelable>? = null

    /**
     * A tab's index in this list equals its index in viewModel.sections and in the layouts list in
     * setSelectedSection. Those three orders must therefore match: trends, new, authors, voice
     * actors, soon.
     */
    private var sectionViews: List<View> = emptyList()

    private fun buildSectionViews(b: FragmentDiscoverBinding) {
        // Each tab is inflated with b.root only to get layout params and is not attached there;
        // the forEach below adds it to discoverSections.
        sectionViews = viewModel.sections.mapIndexed { i, section ->
            val view = layoutInflater.inflate(
                R.layout.list_item_discover_section,
                b.root,
                false
            ) as TextView
            view.text = getString(section.titleRes)
            view.id = View.generateViewId()
            // sectionClickListener reads this index back from the tag.
            view.tag = i
            view.setOnClickListener(sectionClickListener)
            view
        }
        sectionViews.forEach {
            b.discoverSections.addView(it)
        }
        // Applies the current selection right away, with 0 as the fallback when the view model has
        // no value yet.
        setSelectedSection(viewModel.sectionIndex.value ?: 0)
    }

    /**
     * Brings a clipped tab into view, logs the section tap and stores the index. The visible
     * content changes only later, when the sectionIndex observer reacts.
     */
    private val sectionClickListener: (View) -> Unit = { v ->
        val i = v.tag as Int?
        if (i != null) {
            val sec = viewModel.sections.getOrNull(i)
            binding?.scrollViewSections?.let { scrollView ->
                // TextView viewLeft relative to ScrollView (child is relative to parent)
                val vl = v.left
                val vr = v.right
                // left of view relative to left of screen
                val l1 = vl - scrollView.scrollX
                // right of view relative to left of screen
                val l2 = vr - scrollView.scrollX
                // scroll left bound == ScrollView viewLeft
                val l3 = scrollView.left
                // scroll rigth bound == ScrollView viewRight
                val l4 = scrollView.right

                // Example: scrollX 0, scroll view from 0 to 400, tab from 350 to 470; l2 = 470 >
                // 400, so the strip scrolls to 350 and the tab's left edge lands at the start.
                if (l1 < l3 || l2 > l4) {
                    scrollView.smoothScrollTo(vl, 0)
                }
            }
            // getOrNull turns an out-of-range tag into null, which logs nothing but still stores
            // the index.
            when (sec) {
                DiscoverViewModel.SectionType.New -> analytics.log(AnalyticsEvent.DiscoverNewReleasesClicked())
                DiscoverViewModel.SectionType.Trends -> analytics.log(AnalyticsEvent.DiscoverTrendingClicked())
                DiscoverViewModel.SectionType.Authors -> analytics.log(AnalyticsEvent.DiscoverAuthorsClicked())
                DiscoverViewModel.SectionType.VoiceActors -> analytics.log(AnalyticsEvent.DiscoverVoiceActorsClicked())
                DiscoverViewModel.SectionType.Future -> analytics.log(AnalyticsEvent.DiscoverSoonClicked())
                else -> {}
            }
            viewModel.setSelectedSection(i)
        }
    }

    private var oldValue: List<BookGroup> = emptyList()

    /**
     * The adapters arrive as parameters, so every observer lambda keeps the adapters of the view
     * that registered it.
     */
    private fun subscribeUi(
        soonCatalogAdapter: SoonItemsAdapter?,
        trendsCatalogAdapter: DiscoverCatalogAdapter?,
        newCatalogAdapter: DiscoverCatalogAdapter?,
        authorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        actorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        b: FragmentDiscoverBinding
    ) {
        viewModel.sectionIndex.observe(viewLifecycleOwner) { sectionIndex ->
            sectionIndex?.let(::setSelectedSection)
        }
        // An author name is stored for each upcoming book before the items are set, so
        // buildInfoString can fetch it by id while binding.
        viewModel.soonBookList.observe(viewLifecycleOwner) { soon ->
            soon.forEach { bookWithBookmark -> viewModel.saveTextAuthorName(bookWithBookmark.id) }
            val isNotEmptySoonItems = soon.isNotEmpty()
            // isLoading is passed as null here, so soonEmpty and the progress bar stay hidden
            // until the loading flow supplies a value.
            changeUiState(b = b, isNotEmptySoonItems = isNotEmptySoonItems)
            // The trailing null becomes a last placeholder row drawn by emptyView; for example,
            // three books give four items.
            soonCatalogAdapter?.items = soon + listOf(null)
        }
        // The catalog observers are registered from inside this observer, so they start only after
        // sectionBooks has emitted.
        viewModel.sectionBooks.observe(viewLifecycleOwner) {
            subscribeAdapterItems(trendsCatalogAdapter, newCatalogAdapter, authorsCatalogAdapter, actorsCatalogAdapter)
        }
        // The flow is collected only while the view is at least STARTED. soonBookList may still be
        // null here, and then the soon list and its empty view both stay hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoadingFutureRelease.collect { isLoading ->
                    changeUiState(b, isLoading, viewModel.soonBookList.value?.isNotEmpty())
                }
            }
        }

    }

    private fun subscribeAdapterItems(
        trendsCatalogAdapter: DiscoverCatalogAdapter?,
        newCatalogAdapter: DiscoverCatalogAdapter?,
        authorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        actorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?
    ) {
        viewModel.collections.observe(viewLifecycleOwner) {
            onMainAdapterDataChanged(trendsCatalogAdapter, newCatalogAdapter)
        }
        viewModel.categorizedBooks.observe(viewLifecycleOwner) {
            // A rebuild runs when the list differs from the one kept in the view model, or when
            // the adapter is empty. After view recreation the kept value still matches while the
            // new adapter has no items, and the size check forces the rebuild.
            if (viewModel.oldValueCategorizedBooks != it || (trendsCatalogAdapter?.items?.size == 0)) {
                viewModel.oldValueCategorizedBooks = it
                onMainAdapterDataChanged(
                    trendsCatalogAdapter,
                    newCatalogAdapter,
                    DiscoverViewModel.SectionType.Trends
                )
            }
        }
        viewModel.categorizedNewBooks.observe(viewLifecycleOwner) {
            // Same guard as the trends observer, applied to the new-releases list and adapter.
            if (viewModel.oldValueCategorizedNewBooks != it || (newCatalogAdapter?.items?.size == 0)) {
                viewModel.oldValueCategorizedNewBooks = it
                onMainAdapterDataChanged(
                    trendsCatalogAdapter,
                    newCatalogAdapter,
                    DiscoverViewModel.SectionType.New
                )
            }
            oldValue = it
        }
        viewModel.categorizedAuthorBooks.observe(viewLifecycleOwner) {
            // Same guard for the authors list; the result is routed through the author pipeline.
            if (viewModel.oldValueCategorizedAuthorBooks != it ||
                (authorsCatalogAdapter?.items?.size == 0)
            ) {
                viewModel.oldValueCategorizedAuthorBooks = it
                onAuthorAdapterDataChanged(
                    authorsCatalogAdapter,
                    actorsCatalogAdapter,
                    DiscoverViewModel.SectionType.Authors
                )
            }
        }
        viewModel.categorizedActorsBooks.observe(viewLifecycleOwner) {
            // Same guard for the voice-actors list.
            if (viewModel.oldValueCategorizedActorsBooks != it || (actorsCatalogAdapter?.items?.size == 0)) {
                viewModel.oldValueCategorizedActorsBooks = it
                onAuthorAdapterDataChanged(
                    authorsCatalogAdapter,
                    actorsCatalogAdapter,
                    DiscoverViewModel.SectionType.VoiceActors
                )
            }
        }
        // observed only to keep the premium state active; its value is read when binding soon items
        viewModel.isPremium.observe(viewLifecycleOwner) { }
    }

    private fun onMainAdapterDataChanged(
        trendsCatalogAdapter: DiscoverCatalogAdapter?,
        newCatalogAdapter: DiscoverCatalogAdapter?,
        section: DiscoverViewModel.SectionType? = null
    ) {
        // Only New reads categorizedNewBooks; Trends and null both read categorizedBooks.
        val categorizedLiveData = when (section) {
            DiscoverViewModel.SectionType.New -> viewModel.categorizedNewBooks
            else -> viewModel.categorizedBooks
        }
        if (LiveDataUtils.eachHasValue(categorizedLiveData, viewModel.collections)) {
            // The !! calls rely on eachHasValue having confirmed both values. Groups with no books
            // are dropped before ordering.
            val categorized = categorizedLiveData.value!!.filter { it.books.isNotEmpty() }
            val categories = viewModel.collections.value?.categories!!
            // Groups whose id is in idSelectedCategories sort first, because false sorts before
            // true in the negated flags. sortedWith is stable, so [A, B(selected), C] becomes [B,
            // A, C]. idSelectedCategories must be non-null whenever two groups are compared, or
            // the !! throws.
            val categorizedOrdered = categorized.sortedWith(Comparator { gr1, gr2 ->
                val like1 = viewModel.collections.value?.idSelectedCategories?.contains(gr1.id)!!
                val like2 = viewModel.collections.value?.idSelectedCategories?.contains(gr2.id)!!
                (!like1).compareTo(!like2)
            })
            val selectedCategories = viewModel.collections.value?.idSelectedCategories
            // The rows built below come from categories; the trailing item is added only for New
            // and Trends.
            buildMainAdapterData(
                trendsCatalogAdapter,
                newCatalogAdapter,
                HomeFragment.MainAdapterInputData(
                    categories,
                    categorizedOrdered,
                    null,
                    selectedCategories,
                    journeyBlock = false,
                    showBannerFlingSeries = false
                ),
                section
            )
        }
    }

    /**
     * Same flow as onMainAdapterDataChanged, but for author-style groups. Authors reads
     * categorizedAuthorBooks, and every other value, null included, reads categorizedActorsBooks.
     */
    private fun onAuthorAdapterDataChanged(
        authorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        actorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        section: DiscoverViewModel.SectionType? = null
    ) {
        val categorizedLiveData = when (section) {
            DiscoverViewModel.SectionType.Authors -> viewModel.categorizedAuthorBooks
            else -> viewModel.categorizedActorsBooks
        }
        if (LiveDataUtils.eachHasValue(categorizedLiveData, viewModel.collections)) {
            val categorized = categorizedLiveData.value!!.filter { it.books.isNotEmpty() }
            // Ordering here is by idSelectedCategories, while buildAuthorAdapterData places its
            // headers by followed. The headers group correctly only when the followed entries come
            // first.
            val categorizedOrdered = categorized.sortedWith(Comparator { gr1, gr2 ->
                val like1 = viewModel.collections.value?.idSelectedCategories?.contains(gr1.id)!!
                val like2 = viewModel.collections.value?.idSelectedCategories?.contains(gr2.id)!!
                (!like1).compareTo(!like2)
            })
            buildAuthorAdapterData(
                authorsCatalogAdapter,
                actorsCatalogAdapter,
                AuthorAdapterInputData(categorizedOrdered),
                section
            )
        }
    }

    /**
     * Adds or updates one keyed row per category, in categories order, and then a trailing
     * "category_empty" row, all in the adapter for the given section. For example, category ids 7
     * and 9 give category_7, category_9 and category_empty.
     */
    private fun buildMainAdapterData(
        trendsCatalogAdapter: DiscoverCatalogAdapter?,
        newCatalogAdapter: DiscoverCatalogAdapter?,
        data: HomeFragment.MainAdapterInputData,
        section: DiscoverViewModel.SectionType?
    ) {

        var i = 0
        loop@ while (true) {
            val category = data.categories.getOrNull(i) ?: break

            val categoryItem = DiscoverCatalogAdapter.Item(
                    "category_" + category.id,
                    2,
                    category
                )
            // For any section other than New or Trends the loop stops at the first category and
            // the trailing row is skipped, so nothing is added.
            when (section) {
                DiscoverViewModel.SectionType.New -> newCatalogAdapter?.items?.updateOrAdd(categoryItem)
                DiscoverViewModel.SectionType.Trends -> trendsCatalogAdapter?.items?.updateOrAdd(categoryItem)
                else -> break@loop
            }


            i++
        }

        val emptyItem =
                DiscoverCatalogAdapter.Item("category_empty", 1, 500)
        when (section) {
            DiscoverViewModel.SectionType.New -> newCatalogAdapter?.items?.updateOrAdd(emptyItem)
            DiscoverViewModel.SectionType.Trends -> trendsCatalogAdapter?.items?.updateOrAdd(emptyItem)
            else -> {}
        }
    }

    /**
     * Builds the complete keyed row list and then applies it in one of two ways. When the key
     * sequence is unchanged, each row is updated in place. Otherwise the whole list goes to
     * tryToChangeOrder.
     */
    private fun buildAuthorAdapterData(
        authorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        actorsCatalogAdapter: DiscoverAuthorsCatalogAdapter?,
        data: AuthorAdapterInputData,
        section: DiscoverViewModel.SectionType?
    ) {
        val categoryItems = ArrayList<DiscoverAuthorsCatalogAdapter.Item>()

        // The "My" header is added only when at least one entry is followed.
        if (data.categories.any { it.followed }) {
            val myHeaderItem = DiscoverAuthorsCatalogAdapter.Item(
                "category_my_authors", 0,
                if (section == DiscoverViewModel.SectionType.Authors) "My authors" else "My voice actors"
            )
            categoryItems.add(myHeaderItem)
        }

        var i = 0
        var popularHeaderAdded = false
        while (true) {
            val category = data.categories.getOrNull(i) ?: break
            // The "Popular" header is added once, just before the first unfollowed entry.
            // [followed 1, unfollowed 2, unfollowed 3] gives category_my_authors, category_1,
            // category_popular_authors, category_2, category_3, category_empty. With every entry
            // followed, no popular header appears; an empty input gives only category_empty.
            if (!popularHeaderAdded && !category.followed) {
                popularHeaderAdded = true
                val popularAuthorsHeaderItem = DiscoverAuthorsCatalogAdapter.Item(
                    "category_popular_authors", 0,
                    if (section == DiscoverViewModel.SectionType.Authors) "Popular authors" else "Popular voice actors"
                )
                categoryItems.add(popularAuthorsHeaderItem)
            }
            val categoryItem = DiscoverAuthorsCatalogAdapter.Item(
                "category_" + category.id, 2,
                category
            )
            categoryItems.add(categoryItem)
            i++
        }

        val emptyItem =
            DiscoverAuthorsCatalogAdapter.Item("category_empty", 1, 200)
        categoryItems.add(emptyItem)

        // Any section other than Authors or VoiceActors selects no adapter, so the built list is
        // discarded.
        val adapter = when (section) {
            DiscoverViewModel.SectionType.Authors -> authorsCatalogAdapter
            DiscoverViewModel.SectionType.VoiceActors -> actorsCatalogAdapter
            else -> null
        }

        if (adapter != null) {
            val newKeys = categoryItems.map { it.key }
            val oldKeys = adapter.items.all.map { it.key }
            // The keys differ whenever an entry is added, removed or moves, for example when an
            // author moves between the two headers, and then the full list goes to
            // tryToChangeOrder.
            if (newKeys == oldKeys) {
                categoryItems.forEach { adapter.items.updateOrAdd(it) }
            } else {
                adapter.items.tryToChangeOrder(categoryItems)
            }
        }
    }

    class AuthorAdapterInputData(
        val categories: List<AuthorBooksGroup>
    )

    /**
     * A null argument means "unknown", so each view is shown only for an explicit value. soonEmpty
     * needs both values to be false, soonLayout needs a non-empty list, and the progress bar needs
     * loading to be true. Example: loading false and an empty list show soonEmpty only.
     */
    internal fun changeUiState(
        b: FragmentDiscoverBinding,
        isLoading: Boolean? = null,
        isNotEmptySoonItems: Boolean? = null
    ) {
        b.soonEmpty.visibility = if (isNotEmptySoonItems == false && isLoading == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
        b.soonLayout.visibility = if (isNotEmptySoonItems == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    b.soonLoadingProgress.visibility = if (isLoading == true) View.VISIBLE else View.GONE
    }

    /**
     * The nested state must be read before the adapters are nulled below, or nothing would be
     * saved; the soon adapter's state is not kept.
     */
    override fun onDestroyView() {
        newAdapterNestedScrollState = newCatalogAdapter?.getNestedState()
        trendsAdapterNestedScrollState = trendsCatalogAdapter?.getNestedState()
        actorsAdapterNestedScrollState = actorsCatalogAdapter?.getNestedState()
        authorsAdapterNestedScrollState = authorsCatalogAdapter?.getNestedState()
        // Nulling the binding and the adapters drops references to the destroyed view hierarchy
        // while the fragment itself can remain on the back stack.
        super.onDestroyView()
        binding = null
        newCatalogAdapter = null
        trendsCatalogAdapter = null
        actorsCatalogAdapter = null
        authorsCatalogAdapter = null
        soonCatalogAdapter = null
    }

    /**
     * Marks the tab at position as selected and shows only the content layout at the same index.
     * When the binding is null, the layouts list holds only nulls and no content visibility
     * changes.
     */
    private fun setSelectedSection(position: Int) {
        val layouts = listOf(
            binding?.trendsLayout,
            binding?.newReleasesLayout,
            binding?.authorsLayout,
            binding?.actorsLayout,
            binding?.soon
        )
        sectionViews.forEach { it.isSelected = false }
        if (position in 0 until sectionViews.size) {
            sectionViews[position].isSelected = true
        }
        // INVISIBLE, unlike GONE, keeps each hidden layout measured and occupying space in the
        // parent.
        layouts.forEach {
            it?.visibility = View.INVISIBLE
        }

        // scroll the selected section tab into view if it is clipped
        Handler().postDelayed({
            // The scroll check runs 100 ms later because tabs added in this pass have no measured
            // left or right yet. The binding is read inside the callback, so a view destroyed in
            // the meantime is skipped.
            val scrollView = binding?.scrollViewSections
            val discoverSection = sectionViews.getOrNull(position)
            if (scrollView != null && discoverSection != null) {
                // TextView viewLeft relative to ScrollView (child is relative to parent)
                val vl = discoverSection.left
                val vr = discoverSection.right
                // left of view relative to left of screen
                val l1 = vl - scrollView.scrollX
                // right of view relative to left of screen
                val l2 = vr - scrollView.scrollX
                // scroll left bound == ScrollView viewLeft
                val l3 = scrollView.left
                // scroll rigth bound == ScrollView viewRight
                val l4 = scrollView.right

                if (l1 < l3 || l2 > l4) {
                    scrollView.smoothScrollTo(vl, 0)
                }
            }
        }, 100)

        // if position out of range, all layouts set invisible as if no position selected
        layouts.getOrNull(position)?.visibility = View.VISIBLE
    }

    /**
     * Treats two BookTileUi items as the same entry when their bookId matches, and as unchanged
     * when they are equal.
     */
    companion object DiffSoonCallback : DiffUtil.ItemCallback<BookTileUi>() {
        override fun areItemsTheSame(oldItem: BookTileUi, newItem: BookTileUi): Boolean =
            oldItem.bookId == newItem.bookId

        override fun areContentsTheSame(oldItem: BookTileUi, newItem: BookTileUi): Boolean =
            oldItem == newItem
    }

    /**
     * An inner class, so it can use the fragment's resources, inflater, view model and navigation.
     * It reads resources as soon as it is constructed, which is why it is only created once the
     * fragment is attached.
     */
    inner class SoonItemsAdapter : RecyclerView.Adapter<SoonFragment.VH>() {
        /**
         * Indexed by Calendar.MONTH, which counts from 0 for January, so the array needs twelve
         * entries.
         */
        val monthNames: Array<String> = resources.getStringArray(R.array.month_short_name)

        /**
         * A single Calendar is reused for every bind, which assumes binding happens on one thread.
         */
        private val calendar = Calendar.getInstance()

        /**
         * Every assignment rebinds the whole list.
         */
        var items: List<BookWithBookmark?> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoonFragment.VH {
            return SoonFragment.VH(
                layoutInflater.inflate(
                    R.layout.list_item_soon,
                    parent,
                    false
                )
            ).apply {
                // The listener is set once per holder and reads the book from the itemView tag at
                // tap time, so it uses whichever book was last bound there.
                itemView.setOnClickListener {
                    (it.tag as? BookWithBookmark)?.let { bookModel ->
                        analytics.log { logSoonTap(bookModel) }
                        findNavController().navigateSafe(
                            R.id.nav_action_discover_to_bookSoonFragment,
                            bundleOf("bookId" to bookModel.id)
                        )
                    }
                }
            }
        }

        /**
         * With an author name present and the tags [romance], the result is "by <name>・Romance".
         * With neither, the result is empty, and the tag text is hidden.
         */
        private fun buildInfoString(bookModel: BookWithBookmark): String {
            val list = mutableListOf<String>()
            val nAuthor = viewModel.getTextAuthorName(bookModel.id)
            nAuthor?.let { list.add("by $nAuthor")  }
            if (bookModel.tags.isNotEmpty()) list.add(bookModel.tags.first().capitalize())
            return list.joinToString("\u30fb")
        }

        override fun onBindViewHolder(h: SoonFragment.VH, position: Int) {
            // A null item is the trailing placeholder added by the soonBookList observer.
            when (val bookModel = items[position]) {
                null -> {
                    h.emptyView.visibility = View.VISIBLE
                    h.mainView.visibility = View.GONE
                }
                else -> {
                    h.emptyView.visibility = View.GONE
                    h.mainView.visibility = View.VISIBLE
                    // A book with no release date shows today's day and month.
                    val date = bookModel.releaseDate?.toDate() ?: Date()
                    calendar.time = date
                    h.day.text = calendar[Calendar.DAY_OF_MONTH].toString()
                    h.month.text = monthNames[calendar[Calendar.MONTH]]
                    h.title.text = bookModel.title
                    h.info.text = bookModel.info
                    val tagString = buildInfoString(bookModel)

                    tagString.let {
                        if (it.isNotEmpty()) {
                            h.tagText.visibility = View.VISIBLE
                            h.tagText.text = it
                        } else {
                            h.tagText.visibility = View.GONE
                        }
                    }
                    // The holder's click listener reads the book from this tag.
                    h.itemView.tag = bookModel
                    h.subscribe.setImageResource(
                        if (bookModel.bookmark.liked) R.drawable.ic_soon_bell_filled else R.drawable.ic_soon_bell
                    )
                    // position is an index into items, whose leading entries are the soon list in
                    // the same order.
                    h.subscribe.setOnClickListener {
                        val subscribed =
                            viewModel.onBookSubscribeToggle(position)
                        // The snackbar appears only when a book becomes subscribed. It is anchored
                        // above nav_view and falls back to GiftsEnabled when the remote test group
                        // has no value.
                        if (subscribed) {
                            val navView =
                                requireActivity().findViewById<View>(R.id.nav_view)
                            FlingSnackbar(requireView())
                                .showToolbarSideNotification(
                                    message = resources.getString(R.string.discover_screen_snack_book_to_liked),
                                    anchorView = navView,
                                    isPremium = viewModel.isPremium.value == true,
                                    abGifts = remoteConfig.abTests.freeGiftsGroup.value ?: FreeGiftsGroup.GiftsEnabled
                                )
                        }
                        reportSubscribed(bookModel.id, subscribed)
                        // Rebinding this row redraws the bell from the updated bookmark.liked.
                        notifyItemChanged(position)
                    }
                    h.image.loadImage(bookModel.imageRef)
                    h.spicinessLevel.setActiveCountSpicy(bookModel.spiceLevel)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    private fun reportSubscribed(bookId: String, subscribed: Boolean) {
        analytics.log { logSubscribed(subscribed, bookId) }
    }

    /**
     * Returning null means this fragment supplies no toolbar.
     */
    override val toolbar: Toolbar?
        get() = null

    /**
     * Both catalog adapters come from this factory. Their callbacks choose the analytics source
     * from the section selected at tap time, so any section other than New is reported as
     * trending.
     */
    private fun createDiscoverCatalogAdapter(): DiscoverCatalogAdapter = DiscoverCatalogAdapter(
        { catId, groupType ->
            analytics.log(
                AnalyticsEvent.CollectionOpened(
                    source = if (viewModel.selectedSection == DiscoverViewModel.SectionType.New)
                        "discover_newreleases" else "discover_trending",
                    collectionTopic = catId
                )
            )
            // The category id and group type go to the category screen as bundle arguments.
            findNavController().navigateSafe(
                R.id.nav_action_discover_to_category,
                bundleOf("categoryId" to catId, "groupType" to groupType)
            )
        },
        { b, catId ->
            val where = if (viewModel.selectedSection == DiscoverViewModel.SectionType.New) "discover_newreleases" else "discover_trending"
            analytics.log { logDiscoverBookTap(where, b, catId) }
            findNavController().navigateSafe(
                R.id.nav_action_discover_to_book,
                bundleOf("bookId" to b.bookId)
            )
        },
        { b, liked ->
            val section = viewModel.selectedSection
            val where = if (section == DiscoverViewModel.SectionType.New) "discover_newreleases" else "discover_trending"
            if (liked) {
                analytics.log { logDiscoverLike(where, b) }
            } else {
                analytics.log { logDiscoverUnlike(where, b) }
            }
            // The like state is stored only after the event is logged.
            viewModel.updateLikeStatus(b.bookId, liked)
        },
        bookTileLayoutId = R.layout.list_item_book_tile_square
    )

    /**
     * Same callback pattern as createDiscoverCatalogAdapter for the two author-style adapters,
     * where any section other than Authors is reported as voice actors.
     */
    private fun createDiscoverAuthorsCatalogAdapter(): DiscoverAuthorsCatalogAdapter = DiscoverAuthorsCatalogAdapter(
        { id, name, isVoiceActor, isMy ->
            analytics.log { logAuthorTap(personalAuthor = isVoiceActor, authorName = name, myAuthor = isMy) }
            findNavController().navigateSafe(
                R.id.nav_action_discover_to_author,
                bundleOf("authorId" to id)
            )
        },
        { b, catId ->
            val where = if (viewModel.selectedSection == DiscoverViewModel.SectionType.Authors) "discover_authors" else "discover_voiceactors"
            analytics.log { logAuthorsBookTap(where, b, catId) }
            findNavController().navigateSafe(
                R.id.nav_action_discover_to_book,
                bundleOf("bookId" to b.bookId)
            )
        },
        { b, liked ->
            val section = viewModel.selectedSection
            val where = if (section == DiscoverViewModel.SectionType.Authors) "discover_authors" else "discover_voiceactors"
            if (liked) {
                analytics.log { logAuthorsLike(where, b) }
            } else {
                analytics.log { logAuthorsUnlike(where, b) }
            }
            viewModel.updateLikeStatus(b.bookId, liked)
        },
        bookTileLayoutId = R.layout.list_item_book_tile_square
    )
}
