/*
 * Runs the book search screen: a search box with autocomplete suggestions, a two-column grid of
 * collection banners, a flow of category chips, and a list of found books. User input from the
 * box, suggestions and category taps goes either to the view model or to navigation, while the
 * view model's LiveData streams decide which area is faded in. onCreateView builds the binding and
 * the book adapter, then wires the search widgets and observers before applying any query
 * argument. The binding is cleared in onDestroyView, so view access goes through the nullable
 * field.
 */
package com.valdarix.fling.ui.search

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentSearchMainBinding
import com.valdarix.fling.databinding.ListItemCategoryBinding
import com.valdarix.fling.decorator.PaddingItemDecorator
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.domain.usecase.SearchBooksUseCase
import com.valdarix.fling.ui.adapter.BookTilesAdapter
import com.valdarix.fling.ui.data.SearchResultUi
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.UiUtils
import com.nex3z.flowlayout.FlowLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchMainFragment : Hilt_SearchMainFragment() {

    internal val viewModel: SearchMainViewModel by viewModels()

    private val args: SearchMainFragmentArgs by navArgs()

    /**
     * Reads the BookGroup stored in the tapped view's tag by buildOtherCatLayout and navigates
     * with that group's own type; views without such a tag do nothing.
     */
    private val onCatClickListener = View.OnClickListener {
        val bookGroup = it.tag as? BookGroup
        bookGroup?.let {
            navigateToBookGroup(it.id, bookGroup.type)
        }
    }

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var analytics: FlingAnalitycs

    /**
     * Set in onCreateView and nulled in onDestroyView, so getToolbar returns null while no view
     * exists.
     */
    private var binding: FragmentSearchMainBinding? = null

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar?.root
    }

    private lateinit var adapter: BookTilesAdapter
    private var adapterMainCats: BookGroupBannerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSearchMainBinding.inflate(inflater, container, false).also { binding = it }

        // A tapped tile reports the book as opened before navigating to the book screen with its
        // bookId.
        adapter = BookTilesAdapter(
            layoutId = R.layout.list_item_book_tile_wrapped_square,
            clickListener = { viewModel.reportBookOpened(it.bookId); findNavController().navigate(R.id.nav_book, bundleOf("bookId" to it.bookId)) },
            likeClickListener = { book, isLiked -> viewModel.updateBookLikeStatus(book, isLiked) }
        )

        setupSearch(binding)
        subscribeUi(binding)

        // A query passed as an argument is shown in the box and searched by tags, whereas searches
        // typed or picked here use the title search type.
        args.query?.toString()?.also {
            binding.searchWidget.searchView.setText(it)
            viewModel.doSearch(it, type = SearchBooksUseCase.SearchType.BOOK_TAGS)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDestroyView() {
        // Drops the view-bound adapter and binding so the fragment holds no views between
        // onDestroyView and the next onCreateView.
        adapterMainCats = null
        binding = null
        super.onDestroyView()
    }

    private fun setupSearch(b: FragmentSearchMainBinding) = with(b) {
        // Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { setupSearchCoroutine(b) }

        searchWidget.searchView.setOnItemClickListener { adapterView, view, i, l ->
            val suggestion = adapterView.adapter.getItem(i) as String
            doSearch(suggestion)
        }

        // Returning true consumes the action; any other action falls through to the default
        // handling.
        searchWidget.searchView.setOnEditorActionListener { _, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_PREVIOUS -> {
                    hideKeyboard()
                    true
                }
                (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) or
                (actionId == EditorInfo.IME_ACTION_SEARCH) -> {
                    hideKeyboard()
                    doSearch(searchWidget.searchView.text.toString())
                    true
                }
                else -> {
                    false
                }
            }
        }

        b.searchWidget.searchClearQueryButton.setOnClickListener {
            b.searchWidget.searchView.text.clear()
            viewModel.clearSearchResult()
        }

        // The banner grid's layout manager and adapter must exist before subscribeUi's observer
        // casts the layout manager and submits lists.
        createLayoutManagerMainCats(b)
        hideKeyboard()
    }

    inner class Adapter(context: Context, initialItems: List<String>) :
        ArrayAdapter<String>(context, R.layout.list_item_search_suggestion, R.id.suggestion_text) {

        var items: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Ignores the typed constraint and always returns the full initial list, so the dropdown
         * shows exactly the suggestions supplied by the view model.
         */
        private val resultFilter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                return FilterResults().apply {
                    values = initialItems
                    count = initialItems.size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                items = results?.values as? List<String> ?: emptyList()
            }
        }

        /**
         * getItem and getCount are served from items rather than the ArrayAdapter's own empty
         * list; super.getView reads its text through this getItem.
         */
        override fun getItem(position: Int): String = items[position]

        override fun getCount() = items.size

        override fun getFilter(): Filter = resultFilter

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // Clicking a row also fills the box, closes the dropdown and searches that suggestion.
            view.setOnClickListener {
                onSuggestionSelected(items[position])
            }
            return view
        }
    }

    private fun doSearch(query: String) {
        viewModel.doSearch(query, type = SearchBooksUseCase.SearchType.BOOK_TITLE)
    }

    private fun hideKeyboard() {
        UiUtils.hideKeyboard(requireActivity(), binding?.searchWidget?.searchView)
    }

    private fun subscribeUi(b: FragmentSearchMainBinding) = with(b) {
        viewModel.collectionsList.observe(viewLifecycleOwner) {
           (searchMainCats.layoutManager as? GridLayoutManager)?.apply {
               // One flag per item: for [large, small, small] the spans are 2, 1, 1, so the large
               // banner fills a row and the two small ones share the next.
               val largeTiles = it.map{it.isLargeBanner}
               // Large banners take both grid columns
               this.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                   override fun getSpanSize(position: Int): Int {
                       return if (largeTiles.getOrNull(position) == true) 2 else 1
                   }
               }
           }
            adapterMainCats?.apply {
                submitList(it)
            }
        }

        viewModel.mainCategoryList.observe(viewLifecycleOwner) {
            // Rebuilds every chip on each emission, because buildOtherCatLayout removes all
            // previous views first.
            buildOtherCatLayout(searchOtherCatsLayout, it)
        }

        searchResultRecycler.adapter = adapter
        viewModel.searchResult.observe(viewLifecycleOwner) {
            // Exactly one area ends up visible: Books shows the result list with its count, Status
            // shows animated loading text, None shows an emptied list with a fixed caption, and
            // null returns to the collections.
            when (it) {
                is SearchResultUi.Books -> {
                    adapter.submitList(it.result)
                    searchResultCaption.text = getString(R.string.template_books_found, it.result.size)
                    searchStatus.doFadeOut()
                    searchResultLayout.doFadeIn()
                    searchMainCollectionsLayout.doFadeOut()
                }

                is SearchResultUi.Status -> {
                    searchStatus.text = it.status
                    searchStatus.doFadeIn()
                    animateLoadingText(searchStatus)
                    searchResultLayout.doFadeOut()
                    searchMainCollectionsLayout.doFadeOut()
                }

                null -> {
                    searchResultLayout.doFadeOut()
                    searchMainCollectionsLayout.doFadeIn()
                }

                SearchResultUi.None -> {
                    adapter.submitList(emptyList())
                    searchStatus.doFadeOut()
                    searchResultCaption.text = "Ничего не найдено"
                    searchResultLayout.doFadeIn()
                    searchMainCollectionsLayout.doFadeOut()
                }
            }
        }

        viewModel.searchSuggestions.observe(viewLifecycleOwner) {
            // Caps the dropdown at 10 suggestions; a fresh adapter is installed for each emission.
            var currentAutocomplete = it.subList(0, minOf(it.size, 10))
            val adapterAutocomplete = Adapter(requireContext(), currentAutocomplete)
            searchWidget.searchView.setAdapter(adapterAutocomplete)
            adapterAutocomplete.items = currentAutocomplete
            // The height is one row's dimension times the number of suggestions, for example three
            // suggestions give three rows, so the dropdown fits the list exactly.
            searchWidget.searchView.setDropDownHeight(
                getResources().getDimensionPixelSize(com.valdarix.fling.R.dimen.one_line_autocomplete_height) * currentAutocomplete.size)
        }
    }

    private fun buildOtherCatLayout(layout: FlowLayout, categoryList: List<BookGroup>) {
        layout.removeAllViews()
        for (category in categoryList) {
            // Needs a live binding; each chip is inflated against the root for layout params but
            // attached to the flow layout below.
            val categoryBinding = ListItemCategoryBinding.inflate(layoutInflater, binding!!.root, false)
            categoryBinding.categoryTitle.text = category.title
            // Each category must carry a colour string that toColorInt can parse, since a null or
            // malformed value throws here; a missing overlay colour falls back to white.
            categoryBinding.categoryColor.setBackgroundColor(category.color!!.toColorInt())
            categoryBinding.categoryColorOverlay.imageTintList =
                ColorStateList.valueOf(category.overlayColor?.toColorInt() ?: Color.WHITE)
            // The tag is what onCatClickListener reads to find the tapped category.
            categoryBinding.root.tag = category
            categoryBinding.root.setOnClickListener(onCatClickListener)
            layout.addView(categoryBinding.root)
        }
    }

    private fun navigateToBookGroup(
        bookGroupId: String,
        groupType: BookGroupType,
    ) {
        // Every tap logs a topic click, and collections additionally log an opening from the
        // search screen.
        analytics.logEvent(AnalyticsEvent.SearchTopicClicked(bookGroupId))
        if (groupType == BookGroupType.Collection) {
            analytics.logEvent(AnalyticsEvent.CollectionOpened("search", bookGroupId))
        }
        // Passes the group id and type as the arguments of the search-to-category action.
        navigateSafe(
            navController = findNavController(),
            resId = R.id.nav_action_search_to_category,
            args = bundleOf(
                "categoryId" to bookGroupId,
                "groupType" to groupType,
            )
        )
    }

    private fun onSuggestionSelected(item: String) {
        binding?.apply {
            searchWidget.searchView.setText(item)
            searchWidget.searchView.dismissDropDown()
        }
        doSearch(item)
    }

    /**
     * Two columns, matching the span of 2 that large banners take in subscribeUi.
     */
    private fun createLayoutManagerMainCats(b: FragmentSearchMainBinding) {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        val rv = b.searchMainCats
        rv.layoutManager = gridLayoutManager

        adapterMainCats = createMainCatsAdapter()
        rv.adapter = adapterMainCats
        rv.addItemDecoration(PaddingItemDecorator(2.5.dpToPxInt()))

    }

    private fun createMainCatsAdapter(): BookGroupBannerAdapter {
        // Banner taps always open the group as a Collection, whatever type the group has.
        return BookGroupBannerAdapter(onCatClickListener = { navigateToBookGroup(it.id, BookGroupType.Collection) })
    }
}
