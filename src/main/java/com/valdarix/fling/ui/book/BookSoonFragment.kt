/*
 * Shows the screen for a book that is not out yet and lets the user subscribe to it. The book id
 * from the navigation arguments goes to the view model, which loads the book. The view model's
 * LiveData then drives the UI: the book model fills the layout through bindBookModel, and the like
 * status restyles the subscribe button. The binding exists only between onCreateView and
 * onDestroyView. Load checks and analytics events use the same book id.
 */
package com.valdarix.fling.ui.book

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentBookSoonBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.repository.utils.Response
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.utils.colorSpanned
import com.valdarix.fling.utils.formatSecToHM
import com.google.firebase.Timestamp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookSoonFragment : Hilt_BookSoonFragment() {
    private val viewModel: BookSoonViewModel by viewModels()

    private val args: BookSoonFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView, so getToolbar returns null whenever there
     * is no view.
     */
    private var binding: FragmentBookSoonBinding? = null

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentBookSoonBinding.inflate(inflater, container, false).also { binding = it }

        subscribeUi(b)

        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repeats on the fragment's own lifecycle, launched in the view's scope
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkDataIsLoaded()
            }
        }
    }


    /**
     * Runs on every move to STARTED and again from the error snackbar's retry action. Once the
     * view model reports the book as loaded, it does nothing. Until then, each call observes a
     * fresh loadBook result and shows an error only when that result is Response.Error.
     */
    internal fun checkDataIsLoaded() {
        // Early exit
        if (viewModel.hasLoadedBook(args.bookId)) return

        viewModel.loadBook(args.bookId).observe(viewLifecycleOwner) { response ->
            if (response is Response.Error) {
                FlingSnackbar(requireView()).showError("FailedToLoadData") {
                    checkDataIsLoaded()
                }
            }
        }
    }

    /**
     * Picks the subscribe or unsubscribe event from the new state. Both events carry the
     * "soon_book" source and metadata for the same book, built inside the log lambda.
     */
    private fun reportSubscribed(bookId: String, subscribed: Boolean) {
        analytics.log {
            val meta = bookMeta(bookId)
            if (subscribed) AnalyticsEvent.BookSubscribeClicked("soon_book", meta) else AnalyticsEvent.BookUnsubscribeClicked("soon_book", meta)
        }
    }

    private fun subscribeUi(b: FragmentBookSoonBinding) {
        with(b) {
            bookSubscribe.setOnClickListener {
                // The toggle happens first and returns the new liked state. If bookModel has no
                // value yet, no snackbar is shown and nothing is logged, but the toggle has still
                // taken effect.
                val toLiked = viewModel.onBookLikedToggle()
                viewModel.bookModel.value?.let { book ->
                    if (toLiked) {
                        // The snackbar is placed relative to the activity's bottom navigation
                        // view, so that view must exist in the hosting activity's layout.
                        val bottomNavView: View = requireActivity().findViewById(R.id.nav_view)
                        FlingSnackbar(requireView()).showToolbarSideNotification(
                            resources.getString(R.string.discover_screen_snack_book_to_liked),
                            bottomNavView,
                            isPremium = viewModel.isPremium.value == true,
                            abGifts = remoteConfig.abTests.freeGiftsGroup.value ?: FreeGiftsGroup.GiftsEnabled
                        )
                    }
                    // reporting
                    reportSubscribed(book.id, toLiked)
                }
            }

            // Every new book model rebinds the whole layout through bindBookModel, using this
            // fragment as context.
            viewModel.bookModel.observe(viewLifecycleOwner) { bookModel ->
                bindBookModel(b, this@BookSoonFragment, bookModel)
            }

            viewModel.likeStatus.observe(viewLifecycleOwner) { liked ->
                bookSubscribe.apply {
                    val soonColor = this@BookSoonFragment.resources.getColor(R.color.soon_color)
                    // When liked, the text and icon use the soon colour on a fixed translucent
                    // tint. When not liked, they are black on a solid soon-colour background.
                    if (liked) {
                        setText(R.string.soon_book_screen_button_subscribed)
                        // Set text and icon colors
                        setTextColor(soonColor)
                        setIconResource(R.drawable.ic_soon_bell_filled)
                        setIconTint(ColorStateList.valueOf(soonColor))
                        setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#33B9A8FF")))
                    } else {
                        setText(R.string.soon_book_screen_button_subscribe)
                        // Reset text and icon colors
                        setTextColor(Color.BLACK)
                        setIconResource(R.drawable.ic_soon_bell)
                        setIconTint(ColorStateList.valueOf(Color.BLACK))
                        setBackgroundTintList(ColorStateList.valueOf(soonColor))
                    }
                }
            }

            viewModel.isPremium.observe(viewLifecycleOwner) {
            }
        }
    }


    /**
     * Joins up to three tokens with "・" in this order: release date, first tag with its first
     * letter capitalized, and formatted duration. Absent parts are skipped. For example, no
     * release date, tags ["drama", "x"] and durationSec 0 give just "Drama". Only the date text is
     * passed to colorSpanned with the soon colour.
     */
    internal fun buildInfoString(bookModel: BookWithBookmark): SpannableString {
        val infoTokens = mutableListOf<String>()

        // Releases
        var date: String? = null
        bookModel.releaseDate?.let { timestamp: Timestamp ->
            timestamp.toDate().let {
                // Day number plus full month name, formatted with the device locale by Android's
                // DateFormat.
                date = DateFormat.format("dd MMMM", it).toString()
                infoTokens.add(date!!)
            }
        }
        // Adding tag
        if (bookModel.tags.isNotEmpty()) {
            val tag: String = bookModel.tags.first().capitalize()
            infoTokens.add(tag)
        }

        // Adding time
        if (bookModel.durationSec > 0) infoTokens.add(bookModel.durationSec.formatSecToHM())

        // Joining the elements into a string
        val resultString = infoTokens.joinToString(separator = "・")

        // Making date string colored
        return resultString.colorSpanned(date, resources.getColor(R.color.soon_color))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view hierarchy's references after the view is destroyed, even though the
        // fragment itself may live on.
        binding = null
    }

    override fun onBarNavigationUp() {
        super.onBarNavigationUp()
        // Logs the back event after the base handling, tagged with the book id from the navigation
        // arguments.
        analytics.log {
            val meta = bookMeta(args.bookId)
            AnalyticsEvent.BookBackClicked(meta)
        }
    }
}
