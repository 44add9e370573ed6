package com.valdarix.fling.ui.free

import com.valdarix.fling.ads.AdManagerStatus

/**
 * The floating time-for-ads button shows once the free time has run out and an ad is ready to play.
 */
class FurryAdsButtonVisibleTransform : suspend (Long, AdManagerStatus) -> Boolean {
    override suspend fun invoke(balanceSeconds: Long, status: AdManagerStatus) =
        balanceSeconds <= 0 && status == AdManagerStatus.Ready
}
