package com.valdarix.fling.feature.discover.ui

/**
 * Stateless no-op usable wherever a (Boolean) -> Unit is required.
 */
object AdapterItemsBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Intentionally ignores the value
    }
}
