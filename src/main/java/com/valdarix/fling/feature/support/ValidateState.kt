package com.valdarix.fling.feature.support

/**
 * Whether one field of the support form passed its check.
 */
class ValidateState(val type: TypeField, private val valid: Boolean) {
    fun isValid(): Boolean = valid
}
