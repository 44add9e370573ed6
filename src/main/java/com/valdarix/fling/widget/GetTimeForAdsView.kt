/*
 * Shows a time-balance counter with an add-balance icon, which is swapped for a progress bar while
 * an ad loads. The host passes state in through setBalance and setAdStatus, and both use
 * updateState to set visibility and the error colour. A pulse animation plays when the balance
 * falls to zero, or when a PlayWithEmpyBalanceEvent arrives on the default EventBus while the view
 * is attached. The child views are found in onFinishInflate, so the view must be inflated with
 * those ids before any setter runs.
 */
package com.valdarix.fling.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import com.valdarix.fling.event.PlayWithEmpyBalanceEvent
import com.valdarix.fling.utils.formatAsTimeBalance
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GetTimeForAdsView : FrameLayout {
    private lateinit var timeBalanceView: TextView
    private lateinit var addTimeBalance: ImageView
    private lateinit var adLoaderAds: ProgressBar
    /**
     * Holds one of the AdStatus codes.
     */
    private var adStatus = ready
    /**
     * -1 means no balance has been received yet, so the first setBalance always runs updateState.
     */
    private var prevBalance = -1L
    /**
     * True while the balance is zero; it makes updateState paint the counter in the error red.
     */
    private var emptyBalanceStatus = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        timeBalanceView = findViewById(R.id.time_balance_counter)
        addTimeBalance = findViewById(R.id.add_balance)
        adLoaderAds = findViewById(R.id.ads_loader)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(playWithEmpyBalanceEvent: PlayWithEmpyBalanceEvent) {
        animateEmptyBalance()
    }

    fun setBalanceMinutes(currentSeconds: Long, isFlingDark: Boolean = true) {
        val newText = currentSeconds.formatAsTimeBalance()
        // Skips resetting the text when the formatted value has not changed.
        if (newText != timeBalanceView.text) {
            timeBalanceView.text = currentSeconds.formatAsTimeBalance()
        }
        @ColorInt val textColor = resolveBalanceColor(currentSeconds, isFlingDark)
        timeBalanceView.setTextColor(textColor)
    }

    fun setBalance(currentSeconds: Long, isFlingDark: Boolean = true) {
        setBalanceMinutes(currentSeconds, isFlingDark)

        if (prevBalance != currentSeconds) {
            // updateState runs only for the first balance and for crossings between zero and
            // positive; going from 120 to 90 skips it, while going from 30 to 0 sets the empty
            // status.
            if (prevBalance < 0 ||
                (prevBalance == 0L && currentSeconds > 0) ||
                (prevBalance > 0L && currentSeconds == 0L)
            ) {
                emptyBalanceStatus = currentSeconds == 0L
                // This runs after setBalanceMinutes, so the error red for an empty balance
                // overrides the colour chosen by the thresholds.
                updateState()
            }
            // The pulse plays only when a positive balance drops to zero, not when the first
            // balance is already 0.
            if (prevBalance > 0L && currentSeconds == 0L) {
                animateEmptyBalance()
            }
            prevBalance = currentSeconds
        }
    }

    fun setAdStatus(status: Int) {
        if (adStatus != status) {
            adStatus = status
            updateState()
        }
    }

    private fun updateState() {
        adLoaderAds.visibility = if (adStatus == loading) View.VISIBLE else View.GONE
        addTimeBalance.visibility = if (adStatus == loading) View.GONE else View.VISIBLE
        if (emptyBalanceStatus)
            timeBalanceView.setTextColor(resources.getColor(R.color.red_error))
    }

    @ColorInt
    private fun resolveBalanceColor(balanceSeconds: Long, isFlingDark: Boolean = true): Int {
        return ContextCompat.getColor(
            context,
            when {
                // For example, 45 s is red, 120 s is yellow, and 300 s is white or black depending
                // on isFlingDark.
                balanceSeconds < 60 -> R.color.time_balance_red
                balanceSeconds < 180 -> R.color.time_balance_yellow
                else -> if (isFlingDark) R.color.white else R.color.black
            }
        )
    }

    fun animateEmptyBalance() {
        // The whole view grows to 1.75x over 500 ms, then bounces back to 1x over 800 ms, with
        // scaleX and scaleY driven by property name.
        val animatorSetFirst = AnimatorSet().apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            playTogether(ObjectAnimator.ofFloat(this@GetTimeForAdsView, "scaleX", 1.75f),
                ObjectAnimator.ofFloat(this@GetTimeForAdsView, "scaleY", 1.75f)
            )
        }
        val animatorSetSecond = AnimatorSet().apply {
            duration = 800
            interpolator = BounceInterpolator()
            playTogether(
                ObjectAnimator.ofFloat(this@GetTimeForAdsView, "scaleX", 1f),
                ObjectAnimator.ofFloat(this@GetTimeForAdsView, "scaleY", 1f)
            )
        }
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorSetFirst, animatorSetSecond)
        animatorSet.start()
    }

    /**
     * Only loading changes visibility, so ready and error look the same.
     */
    companion object AdStatus {
        const val ready = 0
        const val loading = 1
        const val error = 2
    }
}
