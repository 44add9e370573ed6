/*
 * Shows a full-screen dialog holding a bonus wheel. Creation reads the "source" argument and
 * passes it to the bonus manager. The view then builds a WheelController over the binding, and the
 * view model's product-info, bonus-state and ad-status LiveData make the wheel redraw. When a spin
 * ends, the controller calls back with a wedge index, which is looked up in the bonus manager's
 * prize set. Empty prizes are granted at once; other prizes are announced through an EventBus
 * command and granted only when the "WheelPrizeReceivedBottomSheet" fragment result arrives.
 */
package com.valdarix.fling.feature.wheel.ui

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentWheelBinding
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.feature.wheel.BonusType
import com.valdarix.fling.feature.wheel.FlingBonusManager
import com.valdarix.fling.ui.UiCommon.Companion.toAnalyticsValue
import com.valdarix.fling.ui.store.CrystalRecievedDialog
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.toAnalyticsSource
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class WheelDialog : Hilt_WheelDialog() {
    private val viewModel: WheelDialogViewModel by viewModels()

    @Inject
    lateinit var bonusManager: FlingBonusManager

    @Inject
    lateinit var adLoadMonitor: AdLoadMonitor

    @Inject
    lateinit var analytics: FlingAnalitycs

    @Inject
    lateinit var billing: FlingBillingService

    /**
     * Created in onCreateView and released in onDestroyView, so calling doSpin or any wheel use
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var wheel: WheelController
    private var onDismissWheelDialog: DialogInterface.OnDismissListener? = null
    private var binding: FragmentWheelBinding? = null
    /**
     * Stays "unknown" when the dialog has no arguments; it is sent with every analytics event and
     * with receiveBonus.
     */
    private var source: String = "unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns that default when the key is missing, so this block
        // runs whenever arguments exist at all.
        arguments?.getString("source", source)?.let {
            source = it
            bonusManager.analyticSource = source
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentWheelBinding.inflate(inflater, container, false)
        binding = b
        // The wheel must exist before setupView and subscribeView run, because both call
        // wheel.updateView.
        wheel = WheelController(bonusManager, b, { wedgeNum -> onSpinEnded(wedgeNum) }, adLoadMonitor)
        reportAnalytics()
        setupView(b)
        subscribeView(b)
        return b.root
    }

    private fun subscribeView(b: FragmentWheelBinding) {
        viewModel.paidSpinProductInfo.observe(viewLifecycleOwner) {
            b.wheelPaidSpinPrice.text = getString(R.string.text_ad)
            // The emitted product info itself is not read; each emission only resets the label and
            // starts ad-load monitoring under the "wheel_2nd_spin" key.
            adLoadMonitor.startMonitor("wheel_2nd_spin")
        }
        viewModel.bonusState.observe(viewLifecycleOwner) {
            // Redraws with the latest ad status, falling back to Ready (code 0) when no status has
            // been emitted yet.
            wheel.updateView(getIntFromStatus(viewModel.adStatus.value ?: AdManagerStatus.Ready))
        }

        viewModel.adStatus.observe(viewLifecycleOwner) {
            val status = getIntFromStatus(it)

            reportAdStatus(it)
            wheel.updateView(status)
        }
    }

    private fun updateView() {
        val status = getIntFromStatus(viewModel.adStatus.value ?: AdManagerStatus.Ready)
        wheel.updateView(status)
    }

    /**
     * Maps the ad status to the code WheelController.updateView takes: Loading gives 1, Error and
     * NoFill give 2, and Ready or any other status gives 0.
     */
    private fun getIntFromStatus(status: AdManagerStatus): Int = when (status) {
        AdManagerStatus.Loading -> 1
        AdManagerStatus.Error,
        AdManagerStatus.NoFill -> 2
        else -> 0
    }

    private fun reportAdStatus(status: AdManagerStatus) {
        if (status == AdManagerStatus.Ready) {
            analytics.logEvent(AnalyticsEvent.AdsAvailableViewed())
        } else {
            analytics.logEvent(AnalyticsEvent.AdsNotAvailableViewed(status.toAnalyticsValue()))
        }
    }

    private fun setupView(b: FragmentWheelBinding) {
        // binding was just set to b in onCreateView, so this block runs on the same binding as b.
        binding?.run {
            wheelSpinButton.setOnClickListener {
                // The regular spin button counts as a second try when the bonus state has
                // doublePrize set, so it then logs SecondTryClicked.
                reportWheelSpinClicked(bonusManager.stateFlow.value.doublePrize)
                doSpin()
            }

            wheelCloseButton.setOnClickListener {
                analytics.logEvent(AnalyticsEvent.MonetizationGiftsWheelCloseClicked(source))
                dismissAllowingStateLoss()
            }

            // The paid spin does not spin here; it asks MainActivity to show an ad and does
            // nothing when the host activity is another type.
            wheelPaidSpinButton.setOnClickListener {
                reportWheelSpinClicked(true)
                val src = parentFragment.toAnalyticsSource()
                (activity as? MainActivity)?.watchAdForSpin(src)
            }
        }

        updateWeekViews(weekViewList(b))
        updateView()
    }

    private fun reportWheelSpinClicked(secondSpin: Boolean) {
        val adStatus = viewModel.adStatus.value
        val adAvailable = adStatus == AdManagerStatus.Ready
        val adStatusString = adStatus.toAnalyticsValue()
        val event = if (secondSpin) {
            AnalyticsEvent.MonetizationGiftsWheelSecondTryClicked(source, adAvailable, adStatusString)
        } else {
            AnalyticsEvent.MonetizationGiftsWheelFirstTryClicked(source, adAvailable, adStatusString)
        }
        analytics.logEvent(event)
    }

    private fun weekViewList(b: FragmentWheelBinding) = listOf(
        b.wheelDaySun,
        b.wheelDayMon,
        b.wheelDayTue,
        b.wheelDayWed,
        b.wheelDayThu,
        b.wheelDayFri,
        b.wheelDaySat,
    )

    private fun updateWeekViews(weekViews: List<TextView>) {
        // Subtracting 1 gives a zero-based index into the Sunday-first list. For example, a day
        // value of 4 gives index 3, so Wednesday is highlighted, Sunday to Tuesday are styled as
        // past days and Thursday to Saturday as future days.
        val currentDay = viewModel.getCurrentDayOfWeek() - 1
        weekViews.forEachIndexed { index, view ->
            when {
                index == currentDay -> {
                    view.setTextColor(Color.WHITE)
                    view.backgroundTintList = ColorStateList.valueOf(Color.DKGRAY)
                }

                index < currentDay -> {
                    view.setTextColor(Color.BLACK)
                    view.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                }

                else -> {
                    view.setTextColor(Color.GRAY)
                    view.backgroundTintList = ColorStateList.valueOf(Color.DKGRAY)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Releases the controller before the fragment tears down its view.
        wheel.onDestroy()
        super.onDestroyView()
    }

    fun doSpin() {
        if (!wheel.canSpin()) {
            return
        }
        // A premium flag that is still null counts as not premium.
        wheel.doSpin(viewModel.isPremiumUser.value == true)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        onDismissWheelDialog = onDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The external listener runs before the framework's own dismiss handling.
        onDismissWheelDialog?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    private fun reportAnalytics() {
        analytics.logEvent(
            AnalyticsEvent.MonetizationGiftsWheelOpened(source)
        )
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    internal fun onSpinEnded(wedgeNum: Int) {
        // A wedge index outside the prize set ends the spin silently, with no prize and no
        // analytics.
        val prize = bonusManager.getBonusSet().getOrNull(wedgeNum) ?: return
        if (prize is BonusType.Empty) {
            givePrize(prize)
            return
        }
        // The listener is registered before the command is posted, so the result cannot arrive
        // first. Tying it to this dialog's lifecycle means it is delivered only while the dialog
        // is started and is removed once the dialog is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "WheelPrizeReceivedBottomSheet", this
        ) { _, _ -> givePrize(prize) }
        EventBus.getDefault().post(
            FragmentCommandEvent(
                WheelPrizeReceivedBottomSheet.createSpinEndedCommand(prize)
            )
        )
    }

    private fun givePrize(prize: BonusType) {
        // Every prize, Empty included, is recorded first; only then is the prize-specific UI
        // shown. Crystals and Minutes both open the same received dialog with the count under the
        // tag "Crystals".
        bonusManager.receiveBonus(source, prize)
        when (prize) {
            is BonusType.Crystalls -> CrystalRecievedDialog.newInstance(prize.count).showSingle(
                parentFragmentManager, "Crystals"
            )

            is BonusType.Minutes -> CrystalRecievedDialog.newInstance(prize.count).showSingle(
                parentFragmentManager, "Crystals"
            )

            is BonusType.Discount -> {
                // The dialog is dismissed before navigating, so the gifts screen opens on page 1
                // without the wheel on top.
                dismissAllowingStateLoss()
                findNavController().navigate(
                    R.id.nav_gifts,
                    bundleOf("page" to 1)
                )
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Keeping source in the arguments lets onCreate read it again when the fragment is
         * recreated.
         */
        fun newInstance(source: String) =
            WheelDialog().apply { arguments = bundleOf("source" to source) }
    }
}
