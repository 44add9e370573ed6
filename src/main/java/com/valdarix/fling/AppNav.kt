/*
 * Holds the set of five navigation destination ids treated as top-level, built once on first
 * access.
 */
package com.valdarix.fling

object AppNav {
    val topDestinations = buildTopDestList()

    private fun buildTopDestList(): Set<Int> {
        return setOf(
                R.id.nav_home,
                R.id.nav_my_books,
                R.id.nav_chats,
                R.id.nav_soon,
                R.id.nav_rewards,
        )
    }
}
