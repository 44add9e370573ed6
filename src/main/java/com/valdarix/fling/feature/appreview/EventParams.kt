/*
 * Parameter keys shared by the review analytics events.
 */
package com.valdarix.fling.feature.appreview

object EventParams{
    const val Trigger = "begger_trigger"
    const val Rating = "rating"
    const val ReviewText = "internal_review_text"
}
