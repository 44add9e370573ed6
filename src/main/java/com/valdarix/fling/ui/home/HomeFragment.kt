/*
 * Builds the home catalog screen as one RecyclerView adapter of keyed items, fed by several
 * view-model LiveData streams. onCreateView creates the adapter, seeds the fixed sections,
 * restores nested scroll state saved by onDestroyView, and subscribes observers. Every catalog
 * emission goes through onMainAdapterDataChanged, which waits until categorized books, collections
 * and premium info all have values, then either runs a full build or patches one section.
 * isMainAdapterDataBuilt is the shared flag that picks between those two paths and is reset with
 * the view. Gift progress appears only for users not known to be premium and outside the default
 * free-gifts group, and it is refreshed through the row at adapter position 0.
 */
package com.valdarix.fling.ui.home

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentHomeBinding
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.gifts.GiftManager
import com.valdarix.fling.repository.pdo.CollectionWithBooks
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.ui.adapter.HomeCatalogAdapter
import com.valdarix.fling.ui.data.FlingSeriesBlockUi
import com.valdarix.fling.ui.data.PremiumBlockUi
import com.valdarix.fling.ui.profile.ProfileFragment
import com.valdarix.fling.utils.LiveDataUtils
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.widget.GiftProgressView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the lateinit fields below when the fragment attaches, so they are ready by onCreate
 * and onCreateView.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Holds every input one catalog pass needs, read from the view model in a single step so the
     * build and patch steps see the same values.
     */
    class MainAdapterInputData(
        val collections: List<CollectionWithBooks>,
        val categories: List<BookGroup>,
        val premiumBlock: PremiumBlockUi?,
        val idSelectedCategories: List<String>?,
        val journeyBlock: Boolean,
        val showBannerFlingSeries: Boolean
    )

    /**
     * Exists only between onCreateView and onDestroyView; the null-safe reads elsewhere let calls
     * outside that span do nothing.
     */
    private var binding: FragmentHomeBinding? = null

    private var adapter: HomeCatalogAdapter? = null

    /**
     * Carries the adapter's nested scroll positions across view destruction: written in
     * onDestroyView, then applied once to the next adapter and cleared.
     */
    private var adapterNestedScrollState: HashMap<String, Parcelable>? = null

    private var snackbar: Snackbar? = null

    /**
     * True once buildMainAdapterData has run for the current view; onDestroyView resets it so a
     * recreated view gets a full build before any patch.
     */
    private var isMainAdapterDataBuilt = false

    @Inject
    lateinit var analytics: FlingAnalitycs

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var giftManager: GiftManager

    /**
     * Scoped to the fragment, so its LiveData values outlive the view and the adapter, which are
     * rebuilt with each view.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitleOverride(getString(R.string.app_name))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The adapter is seeded and given restored state before it is attached and before
        // observers are registered, so the first emission already finds the fixed sections in
        // place.
        binding = FragmentHomeBinding.inflate(inflater, container, false).also { inflatedBinding ->
            val newAdapter = createHomeCatalogAdapter()
            addInitialSections(newAdapter)
            adapterNestedScrollState?.let {
                newAdapter.restoreNestedState(it)
                adapterNestedScrollState = null
            }
            adapter = newAdapter
            inflatedBinding.homeCatalog.adapter = newAdapter
            // With no item animator, the frequent updateOrAdd and remove calls change rows without
            // animation.
            inflatedBinding.homeCatalog.itemAnimator = null
            subscribeUi(newAdapter, inflatedBinding)


            // Updates the gift row only if a view is already laid out at position 0; otherwise
            // this does nothing and later calls repeat it.
            updateGiftProgress(viewModel.getFinishedEpisodesAmount())
            // Starts in the loading state: list hidden, progress shown, until
            // onMainAdapterDataChanged has all the main data.
            changeUiState(inflatedBinding, true)

            giftManager.checkDate()
        }
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is inflated into the toolbar from the binding, which exists only once the view
        // has been created.
        initToolbarMenu()
    }

    private fun initToolbarMenu() {
        getToolbar()?.run {
            inflateMenu(R.menu.home_menu)

            setOnMenuItemClickListener {
                // Only the profile item is handled; returning false leaves clicks on any other
                // item unconsumed.
                if (it.itemId == R.id.mi_profile) {
                    analytics.logEvent(AnalyticsEvent.ProfileOpened("home"))
                    (ProfileFragment() as? DialogFragment)?.showSingle(childFragmentManager, "Profile")
                    return@setOnMenuItemClickListener true
                }

                return@setOnMenuItemClickListener false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the view model's finished-episode count again each time the screen comes back to
        // the foreground.
        updateGiftProgress(viewModel.getFinishedEpisodesAmount())
    }

    private fun subscribeUi(adapter: HomeCatalogAdapter, binding: FragmentHomeBinding) {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // A null message is skipped by returning early from the observer.
            FlingSnackbar(requireView()).showError(it ?: return@observe)
        }
        subscribeAdapterItems(adapter)
    }

    override fun onDestroyView() {
        snackbar?.dismiss()
        // Taken before the adapter reference is dropped; onCreateView applies it to the next
        // adapter.
        adapterNestedScrollState = adapter?.getNestedState()
        adapter = null
        isMainAdapterDataBuilt = false
        super.onDestroyView()
        // Cleared after super.onDestroyView, and getToolbar returns null from then on.
        binding = null
    }

    private fun subscribeAdapterItems(adapter: HomeCatalogAdapter) {
        // Only premium, journey-images and series types are patched in place; every other type
        // here, including categories, special-for-you and categorized books, leads to a full
        // build.
        viewModel.categories.observe(viewLifecycleOwner, Observer {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_COLLECTIONS)
        })
        viewModel.specialForYou.observe(viewLifecycleOwner, Observer {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_SPECIAL_FOR_YOU)
        })

        viewModel.showBannerIllustrated.observe(viewLifecycleOwner, {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_JOURNEY_IMAGES)
        })
        viewModel.collections.observe(viewLifecycleOwner, {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_COLLECTIONS)
        })
        viewModel.categorizedBooks.observe(viewLifecycleOwner, {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_CATEGORIES)
        })
        viewModel.premiumInfo.observe(viewLifecycleOwner) {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_PREMIUM)
        }
        viewModel.showBannerFlingSeries.observe(viewLifecycleOwner, {
            onMainAdapterDataChanged(adapter, UPDATE_MAIN_ADAPTER_TYPE_FLING_SERIES)
        })
        // Premium removes the gift section. Non-premium adds it only outside the Default
        // free-gifts group, and a non-premium user in Default keeps whatever gift section is
        // already there.
        viewModel.premiumFlow.observe(viewLifecycleOwner) { isPremium ->
            updateToolbarTitle(isPremium)

            if (isPremium) {
                removeGiftSection(adapter)
            } else if (FreeGiftsGroup.Default != remoteConfig.abTests.freeGiftsGroup.value) {
                addGiftSection(adapter)
            }
        }
        viewModel.episodesFinishedToday.observe(viewLifecycleOwner) {
            updateGiftProgress(it)
        }
    }

    /**
     * The gift section is added with updateOrAddFirst, so it sits at position 0; when it is absent
     * or not laid out, the lookup or the cast gives null and nothing changes.
     */
    private fun updateGiftProgress(episodesFinishedToday: Int) {
        val giftProgressItemView =
            binding?.homeCatalog?.layoutManager?.findViewByPosition(0) as? GiftProgressView
        giftProgressItemView?.setChaptersListenedValue(episodesFinishedToday)
    }


    private fun updateToolbarTitle(isPremium: Boolean) {
        val toolbarTitle = SpannableString(getString(R.string.app_name))
        getToolbar()?.title = toolbarTitle
    }

    /**
     * Runs for every catalog emission. For example, if collections emits before premiumInfo has a
     * value, the check below returns early and the screen stays in loading state until premiumInfo
     * arrives.
     */
    private fun onMainAdapterDataChanged(catalogAdapter: HomeCatalogAdapter, updateType: Int) {
        updateGiftProgress(viewModel.getFinishedEpisodesAmount())
        val mainDatas = arrayOf(
            viewModel.categorizedBooks, viewModel.collections,
            viewModel.premiumInfo,
        )

        // The banner streams are not part of this check; a missing value for them is read as false
        // below.
        if (!LiveDataUtils.eachHasValue(mainDatas)) {
            return
        }

        changeUiState(binding, false)

        // Booleans compare false before true, so negating membership puts selected categories
        // first, and the stable sort keeps their order otherwise: categories a, b, c with c
        // selected give c, a, b.
        val data = MainAdapterInputData(
            collections = viewModel.collections.value?.categories!!,
            // selected categories go first
            categories = viewModel.categorizedBooks.value!!.sortedWith { first, second ->
                compareValues(
                    !viewModel.collections.value?.idSelectedCategories?.contains(first.id)!!,
                    !viewModel.collections.value?.idSelectedCategories?.contains(second.id)!!
                )
            },
            premiumBlock = viewModel.premiumInfo.value,
            idSelectedCategories = viewModel.collections.value?.idSelectedCategories,
            journeyBlock = viewModel.showBannerIllustrated.value == true,
            showBannerFlingSeries = viewModel.showBannerFlingSeries.value == true
        )

        // Once the catalog is built, a premium, journey-images or series change patches only its
        // section in place. Any other change lays the catalog out again with buildMainAdapterData,
        // and the first layout adds those three sections after it.
        if (isMainAdapterDataBuilt && updateType in PATCHED_UPDATE_TYPES) {
            // Patch path: only the section matching updateType is added, replaced or removed.
            updateMainAdapterData(
                adapter = catalogAdapter,
                updateType = updateType,
                inputData = data
            )
        } else {
            // Full path: collections and categories are written by key through updateOrAdd.
            buildMainAdapterData(adapter = catalogAdapter, inputData = data)
            // The first build also applies all three patched types, so the premium, images and
            // series sections appear; later full builds leave those sections as the last patch set
            // them.
            if (!isMainAdapterDataBuilt) PATCHED_UPDATE_TYPES.forEach { updateMainAdapterData(catalogAdapter, it, data) }
            isMainAdapterDataBuilt = true
        }
    }

    /**
     * Clears all items, then seeds the fixed sections. premiumFlow may have no value yet, and null
     * counts as not premium here, so the gift section is added unless premium is already known.
     */
    private fun addInitialSections(adapter: HomeCatalogAdapter) {
        with(adapter.items) {
            removeAll()

            if (viewModel.premiumFlow.value != true
                && FreeGiftsGroup.Default != remoteConfig.abTests.freeGiftsGroup.value
            ) {
                addGiftSection(adapter)
            }

            updateOrAdd(
                HomeCatalogAdapter.Item(
                    key = "search",
                    viewType = 6,
                    data = ""
                )
            )
            updateOrAdd(
                HomeCatalogAdapter.Item(
                    key = "categories",
                    viewType = 2,
                    data = null
                )
            )
            updateOrAdd(
                HomeCatalogAdapter.Item(
                    key = "special_for_you",
                    viewType = 2,
                    data = null
                )
            )
        }
    }

    private fun removeGiftSection(adapter: HomeCatalogAdapter) {
        with(adapter.items) {
            // Removal is by key, so this also works when the gift section is absent.
            remove("gift_progress")
        }
    }

    private fun addGiftSection(adapter: HomeCatalogAdapter) {
        with(adapter.items) {
            // Keeps the gift row at the front, which updateGiftProgress depends on; the row starts
            // with the current finished-episode count.
            updateOrAddFirst(
                HomeCatalogAdapter.Item(
                    key = "gift_progress",
                    viewType = 14,
                    data = viewModel.getFinishedEpisodesAmount()
                )
            )
        }
    }

    /**
     * Interleaves named collections with categories two at a time. With categories c1 to c7 and
     * every collection present, the call order is editors choice, trending, c1, c2, textbooks, c3,
     * c4, top, c5, c6, new, then c7. A missing collection id is skipped.
     */
    private fun buildMainAdapterData(adapter: HomeCatalogAdapter, inputData: MainAdapterInputData) {
        var categoryIterator = inputData.categories.iterator()
        // Each call takes the next category from the shared iterator and adds it under key
        // "category_" plus its id; it returns false once the iterator is exhausted.
        fun addNextCat(): Boolean {
            categoryIterator.let {
                if (categoryIterator.hasNext()) {
                    with(categoryIterator.next()) {
                        adapter.items.updateOrAdd(
                            HomeCatalogAdapter.Item(
                                key = "category_$id",
                                viewType = 5,
                                data = this
                            )
                        )
                    }

                    return true
                }
            }
            return false
        }

        // Placed with updateOrAddAfter against the key "specialforyou" rather than appended.
        addOrUpdateEditorsChoiceBlock(adapter, inputData)

        addCollection(adapter, inputData, "trending")
        addNextCat()
        addNextCat()
        addCollection(adapter, inputData, "textbooks",viewType = 10 )
        addNextCat()
        addNextCat()
        addCollection(adapter, inputData, "top",viewType = 9 )
        addNextCat()
        addNextCat()

        addCollection(adapter, inputData, "new",viewType = 10 )
        while (addNextCat()){
            // add the remaining categories
        }

        // Refreshes the gift row after the rebuild, as items at the front may have been re-laid
        // out.
        updateGiftProgress(viewModel.getFinishedEpisodesAmount())
    }

    private fun addCollection(
        adapter: HomeCatalogAdapter,
        inputData: MainAdapterInputData,
        id: String,
        viewType: Int = 5
    ) {
        // No item is added when the id is missing. The "category_" key prefix is what lets the
        // journey patch remove "category_images" after adding it here.
        inputData.collections.firstOrNull { it.id == id }?.let {
            HomeCatalogAdapter.Item(
                key = "category_${it.id}",
                viewType = viewType,
                data = it.toBookGroup(),
                selectedCategories = inputData.idSelectedCategories
            ).also { adapter.items.updateOrAdd(it) }
        }
    }

    private fun addPremiumBlock(adapter: HomeCatalogAdapter, premiumBlock: PremiumBlockUi) {
        // Inserted relative to the key "new" rather than appended.
        adapter.items.updateOrAddBefore(
            HomeCatalogAdapter.Item(
                key = "premium",
                viewType = 7,
                data = premiumBlock
            ), "new"
        )
    }

    /**
     * The banner item carries no data; it is toggled against the "images" collection by the
     * journey patch.
     */
    private fun addImagesBanner(adapter: HomeCatalogAdapter){
        adapter.items.updateOrAdd(
            HomeCatalogAdapter.Item(
                key = "images_banner",
                viewType = 11
            )
        )
    }

    private fun addOrUpdateEditorsChoiceBlock(
        adapter: HomeCatalogAdapter,
        inputData: MainAdapterInputData
    ){
        inputData.collections.firstOrNull { it.id == "editorschoice" }?.let { category ->
            val viewType = if(category.flag.isNullOrEmpty()) 5 else 15
            adapter.items.updateOrAddAfter(
                HomeCatalogAdapter.Item(
                    key = "category_${category.id}",
                    viewType = viewType,
                    data = category.toBookGroup()
                ), "specialforyou"
            )
        }
    }

    private fun addOrUpdateFlingSeriesBlock(
        adapter: HomeCatalogAdapter,
        inputData: MainAdapterInputData
    ) {
        // Wraps the current banner flag with the group, so each series patch re-creates the item
        // with the latest flag, placed after the key "editorschoice".
        inputData.collections.firstOrNull { it.id == "flingseries" }?.let { category ->
            HomeCatalogAdapter.Item(
                key = "category_${category.id}",
                viewType = 12,
                data = FlingSeriesBlockUi(
                    isShowBanner = inputData.showBannerFlingSeries,
                    bookGroup = category.toBookGroup()
                ),
                selectedCategories = inputData.idSelectedCategories
            ).also { adapter.items.updateOrAddAfter(it, "editorschoice") }
        }
    }

    /**
     * Applies one patchable section. A null premium block removes "premium". The journey flag
     * keeps either the banner or the "images" collection, removing the other. Series always
     * rewrites its block. Any other type does nothing.
     */
    private fun updateMainAdapterData(
        adapter: HomeCatalogAdapter,
        updateType: Int,
        inputData: MainAdapterInputData
    ) {
        when (updateType) {
            UPDATE_MAIN_ADAPTER_TYPE_PREMIUM -> {
                if (inputData.premiumBlock != null) {
                    addPremiumBlock(adapter, inputData.premiumBlock)
                } else {
                    adapter.items.remove("premium")
                }
            }

            UPDATE_MAIN_ADAPTER_TYPE_JOURNEY_IMAGES -> {
                if (inputData.journeyBlock) {
                    addImagesBanner(adapter)
                    adapter.items.remove("category_images")
                }else{
                    adapter.items.remove("images_banner")
                    addCollection(adapter, inputData, "images")
                }
            }
            UPDATE_MAIN_ADAPTER_TYPE_FLING_SERIES -> {
                addOrUpdateFlingSeriesBlock(adapter, inputData)
            }
        }
    }

    /**
     * Each callback logs its analytics event where it has one and navigates through navigateSafe;
     * book opens are reported to the view model before navigation, and likes and banner closes go
     * only to the view model.
     */
    private fun createHomeCatalogAdapter(): HomeCatalogAdapter {
        return HomeCatalogAdapter(
            onGiftProgressClickListener = {
                analytics.logEvent(AnalyticsEvent.GiftsProgressBarClicked())
                findNavController().navigateSafe(R.id.nav_rewards)
            },
            onSearchClickListener = {
                analytics.logEvent(AnalyticsEvent.HomeSearchClicked())
                findNavController().navigateSafe(R.id.nav_search)
            },
            onCategoryClickListener = { catId, groupType ->
                analytics.logEvent(
                    AnalyticsEvent.CollectionOpened("home", catId)
                )
                findNavController().navigateSafe(
                    R.id.nav_action_home_to_category, bundleOf(
                        "categoryId" to catId,
                        "groupType" to groupType
                    )
                )
            },
            obBookClickListener = { bookTile, catId ->
                viewModel.reportBookOpened(bookTile.bookId, catId)
                findNavController().navigateSafe(
                    R.id.nav_action_home_to_book,
                    bundleOf("bookId" to bookTile.bookId)
                )
            },
            onPremiumClickListener = {
                findNavController().navigateSafe(R.id.nav_gifts, bundleOf("page" to 2))
            },
            onBookLikeClickListener = { bookTile, isCurrentFavorite ->
                viewModel.updateLikeStatus(bookTile.bookId, isCurrentFavorite)
            },
            onBannerCloseListener = {
                viewModel.hideBanner(categoryId = it)
            },
            bookTileLayoutId = R.layout.list_item_book_tile_square,
            bookTileLargeLayoutId = R.layout.list_item_book_tile_large_square
        )
    }

    /**
     * Shows exactly one of the list and the progress indicator; a null binding makes this a no-op.
     */
    private fun changeUiState(b: FragmentHomeBinding?, isLoading: Boolean) {
        b?.homeCatalog?.visibility = if (isLoading) View.GONE else View.VISIBLE
        b?.homeLoadingProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Update type codes are compared only against each other; PATCHED_UPDATE_TYPES lists the ones
     * that, once the catalog is built, patch a section in place.
     */
    companion object {
        private const val UPDATE_MAIN_ADAPTER_TYPE_CATEGORIES = 1
        private const val UPDATE_MAIN_ADAPTER_TYPE_PREMIUM = 2
        private const val UPDATE_MAIN_ADAPTER_TYPE_JOURNEY_IMAGES = 3
        private const val UPDATE_MAIN_ADAPTER_TYPE_COLLECTIONS = 0
        private const val UPDATE_MAIN_ADAPTER_TYPE_FLING_SERIES = 4
        private const val UPDATE_MAIN_ADAPTER_TYPE_SPECIAL_FOR_YOU = 7
        private val PATCHED_UPDATE_TYPES = intArrayOf(
            UPDATE_MAIN_ADAPTER_TYPE_PREMIUM, UPDATE_MAIN_ADAPTER_TYPE_JOURNEY_IMAGES, UPDATE_MAIN_ADAPTER_TYPE_FLING_SERIES
        )
    }

}
