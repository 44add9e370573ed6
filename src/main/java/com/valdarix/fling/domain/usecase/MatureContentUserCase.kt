/*
 * Keeps the mature-content choice both in memory and in AppLocalStorage, and derives the
 * ContentLevel from it and the parent-mode password. matureContentLevelFlow emits again whenever
 * either input changes.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the user chose mature content (kept in AppLocalStorage). A parent-mode password forces
 * modest content whatever the choice.
 */
@Singleton
class MatureContentUserCase @Inject constructor(
    private val appLocalStorage: AppLocalStorage,
) {
    /**
     * Seeded once from storage when the object is created; after that, invoke keeps storage and
     * the flow in step.
     */
    private val enabledFlow = MutableStateFlow(appLocalStorage.matureContentEnabled)

    val isMatureContentEnabled: Boolean
        get() = enabledFlow.value

    /**
     * Storage is written before the flow, so anything that reacts to the flow reads the same value
     * back from storage.
     */
    operator fun invoke(enabled: Boolean) {
        appLocalStorage.matureContentEnabled = enabled
        enabledFlow.value = enabled
    }

    fun matureContentLevelFlow(): Flow<ContentLevel> =
        combine(enabledFlow, appLocalStorage.passwordParentModeFlow) { enabled, parentPassword ->
            when {
                // Any non-empty parent password overrides the user's choice.
                !parentPassword.isNullOrEmpty() -> ContentLevel.ForceModest
                // For example, enabled with no password gives Mature. distinctUntilChanged drops
                // repeats, such as toggling the choice while a password holds the level at
                // ForceModest.
                enabled -> ContentLevel.Mature
                else -> ContentLevel.Modest
            }
        }.distinctUntilChanged()
}
