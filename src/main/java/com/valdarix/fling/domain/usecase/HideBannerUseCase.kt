package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Once the user has opened the fling series, its home banner is no longer shown.
 */
@Singleton
class HideBannerUseCase @Inject constructor(
    private val appLocalStorage: AppLocalStorage,
) {
    operator fun invoke(categoryId: String) {
        if (categoryId == "flingseries") appLocalStorage.showBannerFlingSeries = false
    }
}
