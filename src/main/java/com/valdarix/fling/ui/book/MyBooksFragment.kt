/*
 * The My Books screen adds one tab per entry of the view model's sections. Each tab selection
 * changes which LiveData the view observes: a section's books fill a MyBooksAdapter grid, while
 * the Follow tab sends the followed authors to AuthorListUiHelper inside followView. showSection
 * removes the observers from both sources before it adds one, so only one source is observed at a
 * time. The binding and the current books LiveData exist only from onCreateView to onDestroyView,
 * which clears both. Taps leave the screen through navigation actions that carry a bookId or an
 * authorId.
 */
package com.valdarix.fling.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentMyBooksBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.ui.adapter.MyBooksAdapter
import com.valdarix.fling.ui.author.helper.AuthorListParent
import com.valdarix.fling.ui.author.helper.AuthorListUiHelper
import com.valdarix.fling.ui.book.MyBookViewModel.SectionType
import com.valdarix.fling.utils.navigateSafe
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's books by section (recent, favourites, unlocked, soon) and the followed authors; a
 * book opens its page, or its coming-soon page, and an author opens the author page.
 */
@AndroidEntryPoint
class MyBooksFragment : Hilt_MyBooksFragment(), AuthorListParent {

    /**
     * Null outside the view's lifetime, so getToolbar returns null then.
     */
    private var binding: FragmentMyBooksBinding? = null
    private val viewModel: MyBookViewModel by viewModels()
    /**
     * The books LiveData being observed now. It is kept because books(section) builds a new
     * LiveData on every call, and the next tab change must remove the observers of this exact
     * instance.
     */
    private var sectionBooks: LiveData<List<BookWithBookmark>>? = null

    /** Kept on the fragment, so coming back from a book shows the same tab. */
    private var selectedSection = 0

    override fun getToolbar(): Toolbar? = binding?.toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentMyBooksBinding.inflate(inflater, container, false).also { binding = it }
        val adapter = MyBooksAdapter(::openBook)
        val authorListUiHelper = AuthorListUiHelper(requireContext(), this)
        b.myBooksGridView.adapter = adapter
        b.myBooksGetStartedButton.setOnClickListener { findNavController().navigate(R.id.nav_home) }

        // Tabs are added unselected, so no selection event fires before the listener below is
        // registered.
        viewModel.sections.forEach { b.myBooksSections.addTab(b.myBooksSections.newTab().setText(titleOf(it)), false) }
        b.myBooksSections.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showSection(b, adapter, authorListUiHelper, tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Selecting the remembered tab calls onTabSelected, which loads that section. On a first
        // visit selectedSection is 0, so Recent loads. Reselecting a tab does nothing.
        b.myBooksSections.getTabAt(selectedSection)?.select()
        return b.root
    }

    /**
     * Drops the view-bound references; observers tied to viewLifecycleOwner are removed when that
     * lifecycle is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        sectionBooks = null
        super.onDestroyView()
    }

    private fun showSection(
        b: FragmentMyBooksBinding,
        adapter: MyBooksAdapter,
        authorListUiHelper: AuthorListUiHelper,
        index: Int
    ) {
        selectedSection = index
        val section = viewModel.sections[index]
        // Both sources are cleared whatever the previous tab was. For example, going from Follow
        // to Favorites must stop the followings observer, or it would keep rebuilding followView
        // behind the grid.
        sectionBooks?.removeObservers(viewLifecycleOwner)
        viewModel.followings.removeObservers(viewLifecycleOwner)
        b.followView.isVisible = section == SectionType.Follow
        if (section == SectionType.Follow) {
            b.myBooksGridView.isVisible = false
            // The grid stays hidden on this tab; the empty view appears only when the author list
            // is empty.
            viewModel.followings.observe(viewLifecycleOwner) { authors ->
                authorListUiHelper.buildUiList(b.followView, authors)
                b.myBooksEmptyView.isVisible = authors.isEmpty()
                b.myBooksEmptyText.setText(R.string.my_books_screen_subtitle_no_authors)
            }
        } else {
            // Stored so the next tab change can remove this observer; the grid shows when the list
            // is non-empty and the empty view shows when it is empty.
            sectionBooks = viewModel.books(section).also { books ->
                books.observe(viewLifecycleOwner) { list ->
                    adapter.submitList(list)
                    b.myBooksGridView.isVisible = list.isNotEmpty()
                    b.myBooksEmptyView.isVisible = list.isEmpty()
                    b.myBooksEmptyText.setText(emptyTextOf(section))
                }
            }
        }
    }

    /**
     * Coming-soon books go to the soon destination and the others to the book page; both receive
     * the id under "bookId".
     */
    private fun openBook(book: BookWithBookmark) {
        findNavController().navigateSafe(
            if (book.isSoon) R.id.nav_action_my_books_to_bookSoonFragment else R.id.nav_action_my_books_to_book,
            bundleOf("bookId" to book.id)
        )
    }

    /**
     * Only the author id is passed on, under "authorId".
     */
    override fun onOpenAuthorClicked(authorId: String, type: String, name: String) {
        findNavController().navigateSafe(R.id.nav_action_my_books_to_author, bundleOf("authorId" to authorId))
    }

    @StringRes
    private fun titleOf(section: SectionType) = when (section) {
        SectionType.Recent -> R.string.my_books_screen_tab_recent
        SectionType.Favorites -> R.string.my_books_screen_tab_favorites
        SectionType.Unlocked -> R.string.my_books_screen_tab_purchased
        SectionType.Soon -> R.string.my_books_screen_tab_soon
        SectionType.Follow -> R.string.my_books_screen_tab_follow
    }

    @StringRes
    private fun emptyTextOf(section: SectionType) = when (section) {
        SectionType.Recent -> R.string.my_books_screen_text_empty_1
        SectionType.Favorites -> R.string.my_books_screen_text_empty_2
        SectionType.Unlocked -> R.string.my_books_screen_text_empty_3
        else -> R.string.my_books_screen_text_empty_4
    }
}
