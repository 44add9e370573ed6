/*
 * Returns the fragment's changeSendReviewButton as a bound function reference for passing to other
 * code.
 */
package com.valdarix.fling.ui.book

@Suppress("FunctionName")
internal fun ChangeSendReviewButtonAction(
    fragment: BookPageFragment
) = fragment::changeSendReviewButton
