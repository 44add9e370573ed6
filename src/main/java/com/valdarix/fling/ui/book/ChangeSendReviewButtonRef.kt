/*
 * Callable wrapper that forwards each call to the fragment's send-review button update.
 */
package com.valdarix.fling.ui.book

class ChangeSendReviewButtonRef(
    private val fragment: BookPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.changeSendReviewButton()
    }
}
