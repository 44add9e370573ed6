/*
 * Hands callers the ads manager's status flow unchanged, behind one injectable use case.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class AdStatusUseCase @Inject constructor(
    private val adsManager: FlingPaywallAdsManager
) {
    operator fun invoke(): StateFlow<AdManagerStatus> = adsManager.statusFlow
}
