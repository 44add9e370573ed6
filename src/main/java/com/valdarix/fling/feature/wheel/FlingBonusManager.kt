/*
 * Runs a daily prize wheel: it keeps the user's progress as a persisted State, picks wedge indexes
 * through SpinResultGenerator, and pays out and logs the won bonus. A round usually goes doSpin,
 * then receiveBonus to pay and advance the state, with addFreeSpinSpinned recording a used free
 * spin and addPaidSpin opening a doubled round. The spin count, last free-spin date and state id
 * live in a private SharedPreferences file that is read at construction and rewritten after each
 * change. A generated wedge index is also kept in AppLocalStorage, so repeated doSpin calls return
 * the same wedge.
 */
package com.valdarix.fling.feature.wheel

import android.content.Context
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.utils.timeDiff
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class FlingBonusManager @Inject constructor(
    @ApplicationContext val context: Context,
    private val analitycs: FlingAnalitycs,
    private val crystalTransactionUseCase: CoinTransactionUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val appLocalStorage: AppLocalStorage
) {

    companion object {
        /**
         * Keys in the bonusManagerStorage preferences; saveState writes all three together and
         * loadState reads them back.
         */
        const val freeSpinMadeCountKey = "freeSpinMadeCountKey"
        const val lastFreeSpinDateKey = "lastFreeSpinDateKey"
        const val bonusManagerStateKey = "bonusManagerStateKey"

        // A finished (non-spinnable) state resets to FreeSpin once a day has passed since the last free spin
        fun processLoadedState(
            currentTimeMs: Long,
            lastFreeSpiDate: Date?,
            savedState: State?
        ): State {
            // No saved state, including an id that fromId did not recognise, starts the user on a
            // free spin.
            if (savedState == null) {
                return State.FreeSpin
            }
            // States that still allow a spin are kept as they are, and a finished state with no
            // recorded free-spin date cannot be aged, so it is kept too.
            if (savedState.canSpin || lastFreeSpiDate == null) {
                return savedState
            }
            val daysDiff = lastFreeSpiDate.timeDiff(currentTimeMs, TimeUnit.DAYS)
            // For example, SpinOnce saved with timeDiff reporting 1 day reopens the wheel as
            // FreeSpin, while a difference of 0 keeps SpinOnce.
            return if (daysDiff > 0) {
                State.FreeSpin
            } else {
                savedState
            }
        }
    }

    /**
     * id is the value persisted under bonusManagerStateKey, so existing ids must stay stable;
     * canSpin drives hasSpin and the daily reset, and doublePrize selects the paid bonus and
     * chance lists.
     */
    enum class State constructor(
        val id: Int,
        val canSpin: Boolean = true,
        val doublePrize: Boolean = false
    ) {
        FreeSpin(0),
        ExtraFreeSpin(1),
        SpinOnce(2, canSpin = false),
        PaidSpin(3, doublePrize = true),
        ExtraPaidSpin(4, doublePrize = true),
        Completed(5, canSpin = false, doublePrize = true);

        companion object {

            /**
             * Gives null for an unknown id, which processLoadedState turns into FreeSpin.
             */
            fun fromId(id: Int) = values().firstOrNull { it.id == id }
        }
    }

    private val storage = context.getSharedPreferences("bonusManagerStorage", Context.MODE_PRIVATE)

    /**
     * Set by loadState, addPaidSpin and receiveBonus; state and hasSpin read its current value.
     */
    var stateFlow = MutableStateFlow(State.FreeSpin)

    private val state: State
        get() = stateFlow.value

    /**
     * Incremented by addFreeSpinSpinned; it is the day index for the scripted results and the
     * analytics wedge label.
     */
    private var freeSpinMadeCount: Int = 0
    private var lastFreeSpiDate: Date? = null

    private val config = WheelConfigManager.getConfig()

    var analyticSource: String = "app_launch"

    /**
     * Checks that each chance list has one weight per wedge, then builds the generator with wedge
     * 2 as the day-1 premium prize.
     */
    private val resultGenerator = config.run {
        assert(freeBonusChances.size == wheelWedgeCount) {
            "invalid freeBonusChances items in config"
        }
        assert(paidBonusChances.size == wheelWedgeCount) {
            "invalid paidBonusChances items in config"
        }
        SpinResultGenerator(freeBonusChances, paidBonusChances, scriptedFreeBonuses, 2)
    }

    /**
     * Runs after storage, stateFlow and the other fields above are initialised, which loadState
     * depends on.
     */
    init {
        loadState()
    }

    fun getBonusSet(): List<BonusType> {
        // The paid list is used in PaidSpin, ExtraPaidSpin and Completed, the same doublePrize
        // test the generator uses to choose its chance list, so a spin index lines up with this
        // list.
        return if (state.doublePrize) {
            config.paidBonuses
        } else {
            config.freeBonuses
        }
    }

    val hasSpin: Boolean
        get() = state.canSpin

    // A previously saved wedge index takes precedence over the freshly generated one
    fun doSpin(isUserPremium: Boolean): Int = resultGenerator.generate(
        bonusManagerState = state,
        dayOfUsing = freeSpinMadeCount,
        isUserPremium = isUserPremium
    ).let { generated ->
        if (checkSavedSpinResult()) {
            // Any stored index other than -1 wins, so the freshly generated value is dropped until
            // something stores -1 again.
            appLocalStorage.wheelTargetWedgeIndex
        } else {
            generated.also {
                // Persisting the new index makes later calls return it.
                saveSpinResult(it)
            }
        }
    }

    private fun checkSavedSpinResult(): Boolean =
        appLocalStorage.wheelTargetWedgeIndex != -1

    fun saveSpinResult(spinResult: Int) {
        appLocalStorage.wheelTargetWedgeIndex = spinResult
    }

    fun addPaidSpin() {
        analitycs.logEvent(AnalyticsEvent.MonetizationGiftsWheelSecondTryPaid(analyticSource))
        // Switches to PaidSpin from any state, so the next getBonusSet and doSpin use the doubled
        // lists.
        stateFlow.value = State.PaidSpin
        saveState()
    }

    fun addFreeSpinSpinned() {
        // The count and timestamp feed the scripted day index and the daily reset on the next
        // load.
        freeSpinMadeCount++
        lastFreeSpiDate = Calendar.getInstance().time
        saveState()
    }

    fun receiveBonus(source: String, bonus: BonusType) {
        // Set only by a FreeSpin bonus, which grants another spin in the same round instead of
        // ending it.
        var byBonusChange = false
        when (bonus) {
            is BonusType.Minutes -> timeBalanceTransactionUseCase.addTime(bonus.count * 60L)
            is BonusType.Crystalls -> crystalTransactionUseCase.addCoins(bonus.count)
            is BonusType.Discount -> appLocalStorage.crystalDiscountStartDateMs =
                Calendar.getInstance().time.time
            is BonusType.FreeSpin -> byBonusChange = true
            is BonusType.Empty -> true
        }
        // Reported before the state changes, so isPaid reflects the round in which the bonus was
        // won.
        reportBonus(source, bonus)
        // For example, a Minutes bonus in FreeSpin leads to SpinOnce, addPaidSpin then opens
        // PaidSpin, and a Crystalls bonus there leads to Completed; SpinOnce and Completed are
        // left unchanged here.
        when (state) {
            State.FreeSpin, State.ExtraFreeSpin -> stateFlow.value = if (byBonusChange) {
                State.ExtraFreeSpin
            } else {
                State.SpinOnce
            }
            State.PaidSpin, State.ExtraPaidSpin -> stateFlow.value = if (byBonusChange) {
                State.ExtraPaidSpin
            } else {
                State.Completed
            }
            else -> Unit
        }
        // Logged each time receiveBonus ends in SpinOnce, including when the state was already
        // SpinOnce.
        if (state == State.SpinOnce) {
            analitycs.logEvent(AnalyticsEvent.MonetizationGiftsWheelSecondTryViewed())
        }
        saveState()
    }

    private fun reportBonus(source: String, bonus: BonusType) {
        // Counts 0 to 6 give day0 to day6, and from 7 on the label is random, the same point where
        // the generator stops following its script.
        val wedge = freeSpinMadeCount.let {
            if (it < 7) {
                "day$it"
            } else {
                "random"
            }
        }
        val reward: String? = bonus.run {
            when (this) {
                is BonusType.Minutes -> count.toString() + "_minutes"
                is BonusType.Crystalls -> count.toString() + "_crystals"
                is BonusType.Discount -> "crystals_discount"
                else -> null
            }
        }
        // FreeSpin and Empty produce no reward text, so no claim event is logged for them.
        reward?.let {
            analitycs.logEvent(
                AnalyticsEvent.MonetizationGiftsWheelClaimClicked(
                    source = source,
                    type = wedge,
                    reward = it,
                    isPaid = state.doublePrize
                )
            )
        }
    }

    private fun loadState() {
        freeSpinMadeCount = storage.getInt(freeSpinMadeCountKey, 0)
        // A stored -1 or any other non-positive value becomes null, the reverse of the -1 that
        // saveState writes for a missing date.
        lastFreeSpiDate = storage.getLong(lastFreeSpinDateKey, -1L)
            .takeIf { it > 0 }
            ?.let { Date(it) }
        val savedState = State.fromId(storage.getInt(bonusManagerStateKey, -1))
        // The daily reset is applied here, while loadState runs from init.
        stateFlow.value = processLoadedState(
            System.currentTimeMillis(),
            lastFreeSpiDate,
            savedState
        )
    }

    private fun saveState() {
        state.run {
            // apply commits all three values in one edit and writes them to disk asynchronously.
            storage.edit()
                .putInt(freeSpinMadeCountKey, freeSpinMadeCount)
                .putLong(lastFreeSpinDateKey, lastFreeSpiDate?.time ?: -1)
                .putInt(bonusManagerStateKey, id)
                .apply()
        }
    }

}
