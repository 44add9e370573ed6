/*
 * Exposes the stored parent-mode password as LiveData; the activate screen treats a null or empty
 * value as the mode being off.
 */
package com.valdarix.fling.feature.parent_mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.AppLocalStorage
import javax.inject.Inject

class ParentModeActivateViewModel @Inject constructor(
    appLocalStorage: AppLocalStorage,
) : ViewModel() {

    val passwordParentMode: LiveData<String?> = appLocalStorage
        .passwordParentModeFlow
        .asLiveData()
}
