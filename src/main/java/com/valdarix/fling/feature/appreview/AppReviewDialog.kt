/*
 * Shows a star-rating prompt that sends users either to an in-app review form or to the store
 * review. Every view and click is reported as an analytics event tagged with the trigger, book and
 * episode from the fragment arguments. Arguments are read in onCreate, so those fields are set
 * only when the dialog is built through newInstance. The view model holds the rating, the active
 * page and the section visibility, and subscribeUi copies them into the views. Each button reports
 * its event before dismissing, and onDismiss forwards to the listener given through
 * setOnDismissListener.
 */
package com.valdarix.fling.feature.appreview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogAppReviewBinding
import com.valdarix.fling.utils.IntentUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppReviewDialog : Hilt_AppReviewDialog() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: DialogAppReviewBinding? = null
    private var onDismissAppReviewDialog: DialogInterface.OnDismissListener? = null
    /**
     * Reported whenever the arguments carry no trigger.
     */
    private var trigger: String = "unknown"
    private var bookId: String? = null
    private var episodeIndex: Int? = null

    internal val viewModel : AppReviewDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            trigger = it.getString(triggerArgName, trigger)
            bookId = it.getString(bookIdArgName)
            // containsKey is checked because getInt returns 0 for a missing key, which would
            // otherwise be reported as a real episode.
            episodeIndex = if (it.containsKey(episodeIndexArgName)) it.getInt(episodeIndexArgName) else null
        }
        // Runs on every onCreate, so a recreated fragment reports a view again.
        reportAnalytics("Begger_Viewed")
    }

    private fun reportAnalytics(eventName: String, withRating: Boolean = false, withReview : Boolean = false){
        // With withRating set, a rating not yet chosen is sent as 0. Without it, rating is left
        // out of the event entirely.
        analytics.reportEvent(eventName, trigger, bookId, episodeIndex, rating = if (withRating) (viewModel.rating.value?:0) else null, reviewText = if(withReview) viewModel.reviewText else null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogAppReviewBinding.inflate(inflater, container, false).also { binding = it }.apply {
            setupView(this)
            subscribeUi(this)
        }
        return b.root
    }

    private fun subscribeUi(b: DialogAppReviewBinding) {
        viewModel.rating.observe(viewLifecycleOwner) {
            setRating(b, it)
        }
        // The review form and send button replace the store link, so only one of the two paths is
        // offered at a time.
        viewModel.showReviewSection.observe(viewLifecycleOwner) {
            b.appReviewReviewSection.isVisible = it
            b.appReviewSendButton.isVisible = it
            b.appReviewGoToPlaystore.isVisible = !it
        }
        viewModel.readyToSendReview.observe(viewLifecycleOwner){
            b.appReviewSendButton.isEnabled = it
        }
        viewModel.activePage.observe(viewLifecycleOwner){
            setActivePage(b, it)
        }
    }

    private fun setupView(b: DialogAppReviewBinding) {
        initStars(b)

        b.appReviewGoodbyePage.text = getString(
            R.string.app_review_dialog_subtitle_thanks,
            getString(R.string.app_name)
        )
        b.appReviewTitle.text = getString(
            R.string.app_review_dialog_title_enjoy,
            getString(R.string.app_name)
        )
        lifecycleScope.launch {
            
            b.appReviewTips.run {
                val arr = resources.getStringArray(R.array.app_review_dialog_tips)
                val script = """
                <li>${arr.joinToString("</li><li>")}</li>
                """.trimIndent()
            }
        }

        // One button serves both states, so the event name depends on whether the review form is
        // currently showing.
        b.appReviewMaybeLater1.setOnClickListener {
            if(viewModel.showReviewSection.value == true){
                reportAnalytics("Begger_InternalReview_Later_Clicked", true, false)
            } else {
                reportAnalytics("Begger_Later_Clicked")
            }
            dismissAllowingStateLoss()
        }

        b.appReviewMaybeLater2.setOnClickListener {
            reportAnalytics("Begger_StoreReview_Later_Clicked", true, false)
            dismissAllowingStateLoss()
        }

        b.appReviewGoToPlaystore.setOnClickListener {
            reportAnalytics("Begger_StoreReview_Clicked", true, false)
            activity?.let { activity ->
                with(IntentUtils) { activity.requestPlayStoreAppReview() }
            }
            dismissAllowingStateLoss()
        }

        // Reports the rating and review text, asks the view model to upload, then closes without
        // waiting for the upload.
        b.appReviewSendButton.setOnClickListener {
            reportAnalytics("Begger_InternalReview_Send_Clicked", true, true)
            viewModel.uploadReview()
            dismissAllowingStateLoss()
        }
    }

    /**
     * A page is visible when the Page ordinal equals its list position, so this list must follow
     * the enum order. For example, ThankYou (ordinal 1) shows only appReviewThankYouPage.
     */
    private fun setActivePage(b: DialogAppReviewBinding, it: Page) {
        listOf(
            b.appReviewStartPage,
            b.appReviewThankYouPage,
            b.appReviewGoodbyePage
        ).forEachIndexed{index, view ->
            view.isVisible = it.ordinal == index
        }
    }

    /**
     * The star at list index i sets rating i + 1, so tapping the third star gives rating 3.
     */
    private fun initStars(b: DialogAppReviewBinding) {
        starViews(b).forEachIndexed { i, view ->
            view.setOnClickListener {  viewModel.setRating(i + 1)
                reportAnalytics("Begger_Stars_Clicked", true,false)
            }
        }
    }

    /**
     * Fills every star whose 1-based position is at most the rating. Rating 3 fills stars 1 to 3
     * and empties stars 4 and 5.
     */
    private fun setRating(b: DialogAppReviewBinding, rating: Int) {

        starViews(b).forEachIndexed { index, view ->
            view.setImageResource(if (rating >= index +1) R.drawable.baseline_star_filled_24
                                else R.drawable.baseline_star_not_filled_24)
        }
    }

    /**
     * This order defines the star positions for both initStars and setRating.
     */
    private fun starViews(b: DialogAppReviewBinding) =
        listOf(b.star1, b.star2, b.star3, b.star4, b.star5)


    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissAppReviewDialog = listener
    }

    /**
     * The external listener runs before the base dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissAppReviewDialog?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialog
    }

    /**
     * setActivePage relies on this declaration order through ordinal.
     */
    enum class Page{Start, ThankYou, Goodbye}

    companion object {
        const val triggerBookListened = "book_listened"
        const val triggerBookRead = "book_read"
        const val trigger4episodeListened = "4_episode_listened"
        const val trigger4episodeRead = "4_episode_read"
        const val triggerSecondAppLaunch = "2_app_open"
        private const val triggerArgName = "trigger"
        private const val bookIdArgName = "bookId"
        private const val episodeIndexArgName = "episodeIndex"

        /**
         * A null bookId or episodeIndex is left out of the bundle, so onCreate reads it back as
         * null.
         */
        fun newInstance(trigger: String, bookId: String? = null, episodeIndex : Int? = null) = AppReviewDialog().apply {
            arguments = bundleOf(triggerArgName to trigger).apply {
                bookId?.let { putString(bookIdArgName, it) }
                episodeIndex?.let { putInt(episodeIndexArgName, it) }
            }
        }
    }
}
