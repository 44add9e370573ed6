/*
 * Shows a full-screen paywall that offers a premium subscription while unlocking or downloading
 * one book. onCreate reads the arguments and asks the view model for the book and the premium-book
 * list. onCreateView builds the views first and then observes the view model's LiveData, which
 * fills in the title, the cover, the prices and the selected plan. The weekly and yearly cards
 * exist twice, as plain and "2" views, and every update writes both sets. A timed yearly offer
 * starts on first display and is counted down each second. When premium status turns true, the
 * dialog hands off to the premium-received dialog and dismisses itself.
 */
package com.valdarix.fling.feature.paywall_with_offers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentPaywallWithBookBinding
import com.valdarix.fling.domain.manager.SubscriptionFling
import com.valdarix.fling.domain.manager.SubscriptionStoreItem
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.event.PaywallOfferEvent
import com.valdarix.fling.feature.paywall_with_offers.adapter.SmallPremiumBookTilesAdapter
import com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel
import com.valdarix.fling.ui.store.GiftsFragmentDialog
import com.valdarix.fling.ui.store.PremiumReceivedDialog
import com.valdarix.fling.ui.store.video_paywall.PremiumVideoPage
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.addScrollListener
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.msToTimeString
import com.valdarix.fling.utils.roundTwo
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class PaywallWithBookDialog : Hilt_PaywallWithBookDialog() {

    companion object {
        /**
         * Packs every option into the arguments bundle so onCreate can read it back after the
         * fragment is recreated. An explicit bookId wins; otherwise the "bookId" entry of the
         * crystal demand's analytics params is used, so bookId = null with params holding "b1"
         * stores "b1".
         */
        fun newInstance(
            source: String,
            crystalDemandData: GiftsFragmentDialog.CrystalDemandData? = null, bookId: String? = null,
            forDownload : Boolean?= null
        ): PaywallWithBookDialog {
            val fragment = PaywallWithBookDialog()
            val book = bookId ?: crystalDemandData?.analyticsParams?.getString("bookId")
            fragment.arguments = bundleOf(
                "crystalDemand" to crystalDemandData, "bookId" to book,
                "forDownload" to forDownload, "source" to source
            )
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so the offer state and the loaded products last only as long as the
     * dialog instance.
     */
    internal val viewModel: PaywallWithBookViewModel by viewModels()


    /**
     * Filled from the arguments in onCreate; when present, the close button reopens the gifts
     * dialog with it.
     */
    private var crystalDemandData: GiftsFragmentDialog.CrystalDemandData? = null
    private var bookId: String? = null
    var forDownload: Boolean? = null
    /**
     * Stays "gifts" when the bundle has no "source" entry, and is then passed unchanged to the
     * purchase-click analytics event.
     */
    var analyticSource: String = "gifts"

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Set in onCreateView. changeSelectedSubUi reads it through a null check because selection
     * updates arrive through an observer.
     */
    private var binding: FragmentPaywallWithBookBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id becomes "" instead of null, so loadBook always receives a String.
        // requireArguments is safe here because newInstance always sets a bundle.
        viewModel.loadBook(requireArguments().getString("bookId", ""))
        viewModel.getPremiumBooks()
        // Back presses and outside taps cannot close the dialog, so the close button is the only
        // way out and its gifts-dialog hand-off always runs.
        isCancelable = false
        crystalDemandData = arguments?.getParcelable("crystalDemand")

        bookId = arguments?.getString("bookId", null)
        // bundleOf stores a null forDownload as null, and getBoolean returns the default false for
        // it, so only an explicit true switches the title to the download text.
        forDownload = arguments?.getBoolean("forDownload", false)
        analyticSource = arguments?.getString("source", analyticSource) ?: analyticSource
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywallWithBookBinding.inflate(inflater, container, false)
        val root = binding!!
        // setupUi must run before subscribeUi: it creates premiumBooksAdapter, and the
        // premiumBooks observer would fail on the uninitialised lateinit if it fired first.
        setupUi(root)
        subscribeUi(root)
        return root.root
    }

    private fun setupUi(b: FragmentPaywallWithBookBinding) {
        setupReviews(b)
        setUpOffer(b)

        // Both weekly cards start without a border. changeSelectedSubUi draws the real borders
        // once selectedSub emits.
        b.weeklySub.strokeWidth = 0
        b.weeklySub2.strokeWidth = 0
        premiumBooksAdapter = SmallPremiumBookTilesAdapter()

        b.premiumBooksRecycler.adapter = premiumBooksAdapter

        // The gifts dialog is shown before this one dismisses, so whoever came from the gifts flow
        // returns to it. Without crystal demand data the button just closes.
        b.closeButton.setOnClickListener {
            crystalDemandData?.let { crystalDemandData ->
                showSingle(
                    GiftsFragmentDialog.newInstance(crystalDemandData),
                    parentFragmentManager,
                    "GiftsDialog"
                )
            }
            dismissAllowingStateLoss()
        }

        b.buyButton.setOnClickListener {
            // The plan comes from the checkbox state, which changeSelectedSubUi keeps in step with
            // selectedSub. Weekly checked gives WEEK with no discount. Otherwise an offer that has
            // started and not ended gives YEAR_OFFER with hasDiscount true. Every other case gives
            // YEAR.
            viewModel.launchPremiumPurchase(
                activity = requireActivity(), basePlanId = when {
                    b.checkboxWeekly.isChecked || b.checkboxWeekly2.isChecked -> SubscriptionFling.WEEK.basePlanId
                    !viewModel.isOfferEnded() && viewModel.isOfferStarted() -> SubscriptionFling.YEAR_OFFER.basePlanId
                    else -> SubscriptionFling.YEAR.basePlanId
                }, source = "book", period = when {
                    b.checkboxWeekly.isChecked || b.checkboxWeekly2.isChecked -> "week"
                    else -> "year"
                }, hasDiscount = when {
                    b.checkboxWeekly.isChecked || b.checkboxWeekly2.isChecked -> {
                        false
                    }

                    !viewModel.isOfferEnded() && viewModel.isOfferStarted() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            )
            // Logs the same period and offer-active flag that chose the plan above, so the
            // analytics match the purchase that was launched.
            analytics.log { AnalyticsEvent.MonetizationFixedPricePremiumStartClickedWithBook(
                analyticSource,
                "b", when {
                    b.checkboxWeekly.isChecked || b.checkboxWeekly2.isChecked -> "week"
                    else -> "year"
                }, !viewModel.isOfferEnded() && viewModel.isOfferStarted(),
                bookMeta(requireArguments().getString("bookId", ""))
            ) }
        }

        // Either copy of a card selects the same plan. The view model then drives both copies
        // through changeSelectedSubUi.
        b.weeklySub.setOnClickListener { viewModel.changeSelectedSub(Sub.Weekly) }
        b.yearlySub.setOnClickListener { viewModel.changeSelectedSub(Sub.Yearly) }
        b.weeklySub2.setOnClickListener { viewModel.changeSelectedSub(Sub.Weekly) }
        b.yearlySub2.setOnClickListener { viewModel.changeSelectedSub(Sub.Yearly) }
    }

    private lateinit var premiumBooksAdapter: SmallPremiumBookTilesAdapter

    private fun subscribeUi(b: FragmentPaywallWithBookBinding) {
        // The same cover and book title are shown in both cases. forDownload only picks which
        // string template wraps the title.
        viewModel.bookModel.observe(viewLifecycleOwner) { bookModel ->
            b.bookImage.loadImage(bookModel.bookCoverImageRef)
            if (forDownload == true) {
                b.unlockCurrentBookText.text = getString(
                    R.string.paywall_screen_title_download_all, bookModel.bookTitle
                )
            } else {
                b.unlockCurrentBookText.text = getString(
                    R.string.paywall_screen_title_unlock_book, bookModel.bookTitle
                )
            }
        }

        // Uses the adapter created in setupUi.
        viewModel.premiumBooks.observe(viewLifecycleOwner) {
            premiumBooksAdapter.submitList(it)
        }

        viewModel.selectedSub.observe(viewLifecycleOwner) { selectedSub ->
            changeSelectedSubUi(selectedSub)
        }


        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
        }

        viewModel.premiumProduct.observe(viewLifecycleOwner) { item ->
            updateOffers(item, b)
        }

        // The command is posted through EventBus rather than shown here, because this dialog
        // dismisses right away. The lambda receives a fragment manager from whoever handles the
        // event and shows PremiumReceivedDialog with it.
        viewModel.premiumStatusFlow.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                EventBus.getDefault().post(FragmentCommandEvent {
                    showSingle(PremiumReceivedDialog.newInstance(), it, "Premium")
                })

                dismissAllowingStateLoss()
            }
        }
    }

    private fun updateOffers(
        offer: SubscriptionStoreItem,
        b: FragmentPaywallWithBookBinding
    ) {
        // The yearly saving is worked out from the weekly price, annualised as amountFromPrice ×
        // 52. This only works when the WEEK entry comes before the yearly entries in the list.
        // Otherwise subPriceTotalYear is still 0, the sale comes out negative, and updateOfferUi
        // skips the saving text.
        val offers = offer.adjustableFlingOffers()
        var subPriceTotalYear = 0.0f
        offers.forEach {
            when (it.offer.basePlanId) {
                SubscriptionFling.WEEK.basePlanId -> {
                    subPriceTotalYear =
                        (it.amountFromPrice
                            ?: 0f)
                            .times(52)
                    updateOfferUi(
                        b,
                        priceWeek = it.startWeekPrice(),
                        currencyLabel = it.currencyLabel,
                        basePriceForAYear = subPriceTotalYear
                    )
                }


                // The regular yearly price is shown only after the offer window has closed. While
                // the offer runs, YEAR_OFFER fills the same views instead.
                SubscriptionFling.YEAR.basePlanId -> {
                    if (viewModel.isOfferEnded() && viewModel.isOfferStarted()) {
                        updateOfferUi(
                            b,
                            priceYear = it.startWeekPrice(),
                            sale = (subPriceTotalYear - (it.amountFromPrice
                                ?: 0f)).toLong(),
                            currencyLabel = it.currencyLabel,
                            weekPriceForYear = ((it.amountFromPrice
                                    ?: 0f) / 52).roundTwo()
                        )

                    }
                }

                // Example: weekly 4.99 × 52 ≈ 259.48 and offer 39.99 give sale 219 after toLong
                // truncation. The per-week equivalent is 39.99 / 52 ≈ 0.769, rounded by roundTwo.
                SubscriptionFling.YEAR_OFFER.basePlanId -> {
                    if (!viewModel.isOfferEnded()) {
                        updateOfferUi(
                            b,
                            priceYear = it.startWeekPrice(),
                            sale = (subPriceTotalYear - (it.amountFromPrice
                                ?: 0f)).toLong(),
                            currencyLabel = it.currencyLabel,
                            weekPriceForYear = ((it.amountFromPrice
                                    ?: 0f) / 52).roundTwo()
                        )
                    }
                }


            }
        }
    }

    /**
     * Each call passes either the weekly group or the yearly group of values, so only the views
     * whose inputs are non-null change. Non-breaking spaces are stripped from the prices before
     * they go into the string templates.
     */
    private fun updateOfferUi(
        binding: FragmentPaywallWithBookBinding,
        priceWeek: String? = null,
        priceYear: String? = null,
        sale: Long? = null,
        currencyLabel: String = "",
        weekPriceForYear: Float? = null,
        basePriceForAYear: Float? = null,
    ) {
        if (priceWeek != null) {
            binding.weeklyPrice.text = getString(
                R.string.paywall_screen_text_weekly_price,
                priceWeek.filter { it != '\u00A0' })
            binding.weeklyPrice2.text = getString(
                R.string.paywall_screen_text_weekly_price,
                priceWeek.filter { it != '\u00A0' })
            // Starts with the weekly price and is replaced by the annualised total when that total
            // is positive, e.g. 259.48 followed by the currency label.
            binding.oldPriceForFullYear.text = priceWeek
            binding.oldPriceForFullYear2.text = priceWeek
            if (basePriceForAYear != null && basePriceForAYear > 0) {
                binding.oldPriceForFullYear.text =
                    "$basePriceForAYear$currencyLabel".filter { it != '\u00A0' }
                binding.oldPriceForFullYear2.text =
                    "$basePriceForAYear$currencyLabel".filter { it != '\u00A0' }
            }
        }
        if (priceYear != null) {
            binding.priceForFullYear.text =
                getString(
                    R.string.paywall_screen_text_price_full_year,
                    priceYear.filter { it != '\u00A0' })
            binding.priceForFullYear2.text =
                getString(
                    R.string.paywall_screen_text_price_full_year,
                    priceYear.filter { it != '\u00A0' })
        }
        // A sale of 0 or less writes no saving text. While the offer is active the "today" wording
        // is used; otherwise the plain "save" wording is used.
        sale?.let {
            if (it > 0L) {
                binding.onlyTodayText.text = getString(
                    if (viewModel.isOfferEnded() || !viewModel.isOfferStarted()) {
                        R.string.text_save
                    } else {
                        R.string.paywall_screen_text_today_save
                    }, "$it$currencyLabel"
                )
                binding.onlyTodayText2.text = getString(
                    if (viewModel.isOfferEnded() || !viewModel.isOfferStarted()) {
                        R.string.text_save
                    } else {
                        R.string.paywall_screen_text_today_save
                    }, "$it$currencyLabel"
                )
            }
            // Sits inside the sale block, so the per-week yearly price is written only when a sale
            // value is passed. Both yearly branches always pass one.
            weekPriceForYear?.let {
                binding.yearlyPrice.text =
                    getString(R.string.paywall_screen_text_weekly_price, "$it$currencyLabel")
                binding.yearlyPrice2.text =
                    getString(R.string.paywall_screen_text_weekly_price, "$it$currencyLabel")
            }
        }
    }

    /**
     * Also decorates the premium-books list and gives it the same nested-scroll touch handling as
     * the reviews list.
     */
    private fun setupReviews(b: FragmentPaywallWithBookBinding) {
        b.reviewRecycler.addItemDecoration(
            MarginItemDecoration(
                horizontalMargin = 20.dpToPxInt(),
                verticalMargin = 20.dpToPxInt(),
                spacing = 10.dpToPxInt(),
            )
        )
        b.reviewRecycler.adapter = ReviewAdapter()
        addTouchListenerForScroll(b.reviewRecycler)
        b.reviewRecycler.addScrollListener {
            analytics.log(AnalyticsEvent.MonetizationPremiumReviewsScrolled())
        }
        b.premiumBooksRecycler.addItemDecoration(
            MarginItemDecoration(
                horizontalMargin = 20.dpToPxInt(),
                verticalMargin = 20.dpToPxInt(),
            )
        )
        addTouchListenerForScroll(b.premiumBooksRecycler)
    }

    /**
     * Keeps horizontal swipes inside a nested list. On each move, the finger's x position is
     * compared with where it went down. A finger moving left means the content scrolls toward its
     * end, so direction +1 is checked. While the list can still scroll that way, the parent is
     * asked not to intercept. At the edge the parent may take over. Returning false leaves normal
     * RecyclerView handling untouched.
     */
    private fun addTouchListenerForScroll(reviewRecycler: RecyclerView) {
        reviewRecycler.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                private var startX = 0f

                override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = e.x
                        }
                        MotionEvent.ACTION_UP -> {
                            startX = 0f
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val isScrollingRight = e.x < startX
                            recyclerView.parent.requestDisallowInterceptTouchEvent(
                                if (isScrollingRight) getCanScrollRight(recyclerView) else getCanScrollLeft(recyclerView)
                            )
                        }
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // No-op
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    // No-op
                }
            }
        )
    }

    /**
     * Follow the canScrollHorizontally sign convention: positive checks scrolling toward the end,
     * negative toward the start.
     */
    private val SCROLL_DIRECTION_RIGHT = 1
    private val SCROLL_DIRECTION_LEFT = -1

    private fun getCanScrollRight(recyclerView: RecyclerView) =
        recyclerView.canScrollHorizontally(SCROLL_DIRECTION_RIGHT)

    private fun getCanScrollLeft(recyclerView: RecyclerView) =
        recyclerView.canScrollHorizontally(SCROLL_DIRECTION_LEFT)


    private var timer: Timer? = null

    /**
     * The offer start time lives in the view model. Only the first display stamps it, later
     * displays resume the countdown, and an ended offer hides the timer row.
     */
    private fun setUpOffer(b: FragmentPaywallWithBookBinding) {
        if (!viewModel.isOfferStarted()) {
            viewModel.setOfferStartedAt(System.currentTimeMillis())
            startOfferTimer(b)
        } else if (!viewModel.isOfferEnded()) {
            startOfferTimer(b)
        } else if (viewModel.isOfferEnded()) {
            b.offerTimeLayout.visibility = View.GONE
        }
    }

    /**
     * Any earlier timer is cancelled first, so rebuilding the view never leaves two timers writing
     * to the countdown. The text is set right away; the task then runs immediately and every 1000
     * ms on the timer thread, reading the time left there and writing the views on the UI thread.
     */
    private fun startOfferTimer(binding: FragmentPaywallWithBookBinding) {
        timer?.cancel()
        timer = Timer()
        EventBus.getDefault().post(PaywallOfferEvent())
        binding.offerTimeLayout.visibility = View.VISIBLE
        binding.offerTimer.text = viewModel.getOfferTimeLeft().msToTimeString()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val offerTimeLeft = viewModel.getOfferTimeLeft()

                activity?.runOnUiThread {
                    // The timer keeps firing until it is cancelled, so ticks that arrive after the
                    // fragment is detached must not touch its views.
                    if (!isAdded) return@runOnUiThread
                    binding.offerTimer.text = offerTimeLeft.msToTimeString()
                    if (offerTimeLeft <= 0) {
                        binding.offerTimeLayout.visibility = View.GONE
                        timer?.cancel()
                        // At expiry the last loaded product is rendered again. isOfferEnded now
                        // holds, so the YEAR branch replaces the offer price and the saving text
                        // switches to the plain wording. If no product has loaded yet, nothing is
                        // redrawn.
                        viewModel.premiumProduct.value?.let { updateOffers(it, binding) }
                    }
                }
            }
        }, 0L, 1000L)
    }

    /**
     * Writes both card sets identically: checkbox, highlight background and a 2 dp border on the
     * chosen plan, with 0 on the other.
     */
    private fun changeSelectedSubUi(selectedSub: Sub) {
        binding?.let { b ->
            val weekSelected = selectedSub == Sub.Weekly
            b.checkboxWeekly.isChecked = weekSelected
            b.checkboxYearly.isChecked = !weekSelected
            b.bgSelectedWeek.visibility = if (weekSelected) View.VISIBLE else View.GONE
            b.bgSelectedYear.visibility = if (!weekSelected) View.VISIBLE else View.GONE
            b.weeklySub.strokeWidth = if (weekSelected) 2.dpToPxInt() else 0
            b.yearlySub.strokeWidth = if (!weekSelected) 2.dpToPxInt() else 0
            b.checkboxWeekly2.isChecked = weekSelected
            b.checkboxYearly2.isChecked = !weekSelected
            b.bgSelectedWeek2.visibility = if (weekSelected) View.VISIBLE else View.GONE
            b.bgSelectedYear2.visibility = if (!weekSelected) View.VISIBLE else View.GONE
            b.weeklySub2.strokeWidth = if (weekSelected) 2.dpToPxInt() else 0
            b.yearlySub2.strokeWidth = if (!weekSelected) 2.dpToPxInt() else 0
        }
    }

    /**
     * Stops the countdown so its thread does not outlive the dialog.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    enum class Sub {
        Weekly,
        Yearly
    }

    /**
     * An inner class so it can use the fragment's layoutInflater. It reuses the review list and
     * view holder from PremiumVideoPage, so both screens show the same reviews.
     */
    inner class ReviewAdapter : RecyclerView.Adapter<PremiumVideoPage.VH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PremiumVideoPage.VH {
            val view = layoutInflater.inflate(R.layout.list_item_paywall_review, parent, false)
            return PremiumVideoPage.VH(view)
        }

        override fun getItemCount(): Int = PremiumVideoPage.reviewList.size

        override fun onBindViewHolder(
            holder: PremiumVideoPage.VH, position: Int
        ) {
            // Each entry destructures into a body and an author, which are bound to the holder's
            // two text views.
            val (body, author) = PremiumVideoPage.reviewList[position]
            holder.body.setText(body)
            holder.author.setText(author)
        }
    }
}
