/*
 * Groups fixed string keys for gender, topics and spiciness as compile-time constants.
 */
package com.valdarix.fling.feature.edit_preferences

object Sources {
    const val Gender = "gender"
    const val Topics = "topics"
    const val Spiciness = "spiciness"
}
