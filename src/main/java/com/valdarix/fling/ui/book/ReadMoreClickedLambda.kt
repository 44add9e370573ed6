/*
 * Forwards a read-more tap on the book description to the fragment's reporting.
 */
package com.valdarix.fling.ui.book

class ReadMoreClickedLambda(
    private val fragment: BookPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.reportReadMoreClicked()
    }
}
