/*
 * Names the three support-form fields that a ValidateState reports on.
 */
package com.valdarix.fling.feature.support

enum class TypeField {
    QUESTION,
    EMAIL,
    NAME
}
