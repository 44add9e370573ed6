package com.valdarix.fling.ui.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.feature.wheel.FlingBonusManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map

@HiltViewModel
class GiftPageViewModel @Inject constructor(
    bonusManager: FlingBonusManager,
    appLocalStorage: AppLocalStorage,
) : ViewModel() {
    // A free spin is left while the wheel is in one of its free states.
    val isFreeSpinAvailable = bonusManager.stateFlow.map {
        it == FlingBonusManager.State.FreeSpin || it == FlingBonusManager.State.ExtraFreeSpin
    }.asLiveData()

    // The first-purchase promo runs until a first purchase is done.
    val activeFirstPurchase = appLocalStorage.wasFirstPurchaseDoneFlow.map { !it }.asLiveData()
}
