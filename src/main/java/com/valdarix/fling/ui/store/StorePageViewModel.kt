/*
 * Stands between the store page and billing: the page reads products from it, and buy passes an
 * item and an activity on to the purchase flow.
 */
package com.valdarix.fling.ui.store

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.manager.CrystalStoreItem
import com.valdarix.fling.domain.manager.FlingBillingService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StorePageViewModel @Inject constructor(
    private val billing: FlingBillingService,
) : ViewModel() {
    /**
     * asLiveData starts collecting the billing flow when the LiveData gains an active observer.
     */
    val products = billing.crystalFlingProducts.asLiveData()

    fun buy(activity: Activity, item: CrystalStoreItem) = billing.launchPurchaseFlow(activity, item)
}
