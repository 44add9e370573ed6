/*
 * Gives ViewPager2 one page per book of the series. An empty booksInSeries gives zero pages.
 */
package com.valdarix.fling.ui.book

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdarix.fling.domain.usecase.BookSeriesHeaderDataUi

/**
 * One BookPageFragment per book of the series, in header order.
 */
class BookPagerAdapter(
    private val seriesData: BookSeriesHeaderDataUi,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = seriesData.booksInSeries.size

    /**
     * Each page gets the book id at its position, and its own position as "childIndex".
     */
    override fun createFragment(position: Int): Fragment = BookPageFragment().apply {
        arguments = bundleOf(
            "bookId" to seriesData.booksInSeries[position].bookId,
            "childIndex" to position
        )
    }
}
