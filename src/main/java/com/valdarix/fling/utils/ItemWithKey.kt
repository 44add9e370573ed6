package com.valdarix.fling.utils

/**
 * A list row that keeps one identity across updates: rows are matched, moved and replaced by key.
 */
interface ItemWithKey {
    val key: String
}
