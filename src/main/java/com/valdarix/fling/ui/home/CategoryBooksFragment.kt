/*
 * Shows the books of one category as a scrolling list of tiles below a parallax header image and
 * title. Each time the fragment reaches STARTED it asks the view model to load, using the
 * navigation arguments, but only while nothing has been loaded yet. The view model's bookGroup
 * LiveData fills the header and the adapter, and its error LiveData shows a snackbar whose retry
 * runs the same guarded load. Tile clicks are reported and open the book screen, likes go to the
 * view model, and back presses are logged to analytics.
 */
package com.valdarix.fling.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentCategoryBookBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.ui.adapter.BookTilesAdapter
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.fragment.OnBackPressedFragment
import com.valdarix.fling.utils.SpacingItemDecoration
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CategoryBooksFragment : Hilt_CategoryBooksFragment(), OnBackPressedFragment {

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var analytics: FlingAnalitycs

    private val args by navArgs<CategoryBooksFragmentArgs>()
    internal val viewModel by viewModels<CategoryBooksViewModel>()

    private var adapter: BookTilesAdapter? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so toolbar is null whenever no view
     * exists.
     */
    private var binding: FragmentCategoryBookBinding? = null
    override val toolbar: Toolbar? get() = binding?.toolbar?.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block runs again on every return to STARTED, so a load that failed earlier is
            // retried when the user comes back to this screen.
            this@CategoryBooksFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkDataIsLoaded()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentCategoryBookBinding.inflate(inflater, container, false)
        this.binding = binding

        setupUi(binding)
        subscribeUi(binding)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep views that are gone while it stays on
        // the back stack.
        binding = null
        super.onDestroyView()
    }

    private fun setupUi(b: FragmentCategoryBookBinding) {
        b.toolbar.freeBalanceFragmentContainerView.visibility = View.GONE
        // The click callback reports and navigates; the like callback passes the tile's bookId and
        // its new liked state to the view model.
        adapter = BookTilesAdapter(
            R.layout.list_item_book_tile_square,
            false,
            ::onBookClicked,
            { bookTile, isLiked ->
                viewModel.updateBookLikeStatus(bookTile.bookId, isLiked)
            }
        )
        b.categoryBooksRecycler.addItemDecoration(
            SpacingItemDecoration(
                dpToPxInt(15),
                dpToPxInt(20)
            )
        )
        b.categoryBooksRecycler.adapter = adapter
        b.toolbar.root.setBackgroundResource(R.drawable.gradient_black_to_transparent)
        b.categoryBooksRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeVerticalScrollOffset()
                // The header moves up 1.1 px for each pixel scrolled, a little faster than the
                // list, which gives the parallax.
                b.categoryImageLayout.translationY = offset * -1.1f
                // For example, with a 200 px header an offset of 40 gives 40 / 200 * 1.5 = 0.3,
                // and the title is fully opaque from about 133 px on.
                b.categoryTitleToolbar.alpha =
                    ((offset / b.categoryImageLayout.height.toFloat()) * 1.5f).coerceIn(0f, 1f)
            }
        })
    }

    private fun subscribeUi(b: FragmentCategoryBookBinding) {
        viewModel.bookGroup.observe(viewLifecycleOwner) { screen ->
            viewModel.checkHideBanners()
            b.categoryTitle.text =
                if (screen.id == "flingseries") {
                    getString(R.string.text_fling_series)
                } else {
                    screen.title
                }
            Glide.with(b.categoryImage.context)
                .load(screen.imageRef)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(b.categoryImage)
            // The adapter stays non-null after setupUi, which runs before this observer is
            // registered.
            adapter?.submitList(screen.bookTileList)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Retry only loads if the view model still reports no data.
            FlingSnackbar(requireView()).showError(getString(R.string.snack_failed_to_load_data)) {
                checkDataIsLoaded()
            }
        }
    }

    internal fun checkDataIsLoaded() {
        if (viewModel.isNotLoaded()) {
            // groupType and categoryId come from the navigation arguments this fragment was opened
            // with.
            viewModel.load(args.groupType, args.categoryId)
        }
    }

    private fun onBookClicked(bookTile: BookTileUi) {
        viewModel.reportBookClicked(bookTile)
        // The bundle key "bookId" is what the book destination receives.
        findNavController().navigateSafe(
            R.id.nav_action_category_to_book,
            bundleOf("bookId" to bookTile.bookId)
        )
    }

    override fun onBackPressed() {
        // Records which category was left, using the categoryId from the navigation arguments.
        analytics.logEvent(
            AnalyticsEvent.CollectionBackClicked(
                args.categoryId
            )
        )
    }
}
