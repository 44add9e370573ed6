/*
 * Shows three pages (gifts, store, premium video) in a ViewPager2 built in code. The `page`
 * argument picks the first page shown, clamped into range. nextPage moves forward one page and
 * stops at the last. The pager field is cleared in onDestroyView, so nextPage does nothing while
 * no view exists.
 */
package com.valdarix.fling.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valdarix.fling.R
import com.valdarix.fling.ui.store.video_paywall.PremiumVideoPage
import dagger.hilt.android.AndroidEntryPoint

/**
 * The gifts and store hub (`nav_gifts`); the `page` argument picks the page it opens on.
 */
@AndroidEntryPoint
class GiftsFragment : Hilt_GiftsFragment() {

    private var pager: ViewPager2? = null

    /**
     * Factories rather than instances, so the adapter builds a fresh page fragment whenever it
     * needs one.
     */
    private val pages: List<() -> Fragment> =
        listOf({ GiftPageFragment() }, { StorePageFragment() }, { PremiumVideoPage() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewPager = ViewPager2(requireContext()).apply { id = R.id.fragment_gift_pager }
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        val page = arguments?.getInt("page", 0) ?: 0
        // Out-of-range values are clamped: with three pages, page 5 opens page 2 and page -1 opens
        // page 0; false jumps there without animating.
        viewPager.setCurrentItem(page.coerceIn(0, pages.size - 1), false)
        pager = viewPager
        return viewPager
    }

    fun nextPage() {
        // On the last page, index 2, the step to 3 is clamped back to 2, so the pager stays put.
        pager?.let { it.currentItem = (it.currentItem + 1).coerceAtMost(pages.size - 1) }
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }
}
