package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentOnboardingRecommendationBinding
import com.valdarix.fling.deeplink.FlingDeepLink
import com.valdarix.fling.domain.data.BookWithBookmark

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The last onboarding page: up to three recommended books, one OnboardingRecommendationBookFragment
 * each. Listening to or reading a book ends onboarding and opens MainActivity on that book.
 */
@AndroidEntryPoint
class OnboardinglRecommendationsFragment : Hilt_OnboardinglRecommendationsFragment() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    val viewModel: OnBoardingActivityViewModel by activityViewModels()

    private var binding: FragmentOnboardingRecommendationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentOnboardingRecommendationBinding.inflate(inflater, container, false)
        binding = b
        viewModel.startTimeLoadingBooksRecommendation = System.currentTimeMillis()
        viewModel.recommendedBooks.observe(viewLifecycleOwner) { showBooks(b, it) }
        // The result page has asked for them already; this covers a list that never came.
        if (viewModel.recommendedBooks.value == null) {
            viewModel.getRecommendedBooks()
        }
        return b.root
    }

    private fun showBooks(b: FragmentOnboardingRecommendationBinding, books: List<BookWithBookmark>) {
        // The pages are made once; later lists (a like changes a book) are read by the pages themselves.
        if (b.fragmentRecsPager.adapter != null) return
        // Nothing to recommend: onboarding ends here.
        if (books.isEmpty()) {
            viewModel.finishOnboarding()
            return
        }
        viewModel.endTimeLoadingBooksRecommendation = System.currentTimeMillis()
        val loadDuration =
            viewModel.endTimeLoadingBooksRecommendation - viewModel.startTimeLoadingBooksRecommendation
        analytics.log(AnalyticsEvent.OnboardingRecommendationLoaderFinished((loadDuration / 1000.0).toString()))

        b.onBoardingLoadingProgress.isVisible = false
        val count = minOf(books.size, 3)
        b.fragmentRecsPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = count
            override fun createFragment(position: Int): Fragment =
                OnboardingRecommendationBookFragment.newInstance(position)
        }
        b.fragmentRecsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first page is shown, not swiped to.
                if (position == 0) return
                val book = books[position]
                analytics.log {
                    AnalyticsEvent.OnboardingRecommendationSwiped(book.title, book.categories, position + 1, bookMeta(book.id))
                }
            }
        })
    }

    fun openBook(bookId: String, source: String) {
        unlockWeb2AppBook(bookId)
        viewModel.finishOnBoardningWithDeepLink(FlingDeepLink.PlayerWithBook.format(mapOf("bookId" to bookId)))
    }

    fun openTextBook(bookId: String, source: String) {
        unlockWeb2AppBook(bookId)
        viewModel.finishOnBoardningWithDeepLink(FlingDeepLink.TextBookReader.format(mapOf("bookId" to bookId)))
    }

    /**
     * The book the user came for from the web gets the chapters the web offer gave.
     */
    private fun unlockWeb2AppBook(bookId: String) {
        if (bookId == viewModel.web2AppBookId.value) {
            viewModel.unlockWeb2AppChapters(bookId)
        }
    }
}
