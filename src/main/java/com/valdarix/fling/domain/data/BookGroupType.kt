package com.valdarix.fling.domain.data

/**
 * Whether a book group is a category or a collection; passed as the groupType navigation argument.
 */
enum class BookGroupType {
    Category,
    Collection
}
