/*
 * Matches raw status strings against book statuses, where All accepts anything.
 */
package com.valdarix.fling.repository

enum class BooksStatus(
    private val pdoName: String
) {
    Public("public"), Soon("soon"), All("any");

    fun same(status: String): Boolean {
        // All matches every input, so its stored name is never compared.
        if (this == All) return true
        return pdoName == status
    }
}
