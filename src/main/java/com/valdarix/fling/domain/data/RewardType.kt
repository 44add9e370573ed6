/*
 * Lists the reward kinds, each with a point value and a string name used for lookup.
 */
package com.valdarix.fling.domain.data

enum class RewardType(val reward: Int, val stringName: String) {
    None(0, "None"),
    FirstEpisode(5, "firstChapter"),
    FirstEpisodeRead(5, "firstChapterRead"),
    ReviewBook(10, "reviewBook"),
    FollowAuthor(5, "followAuthor");

    companion object {
        fun fromString(stringName: String): RewardType? = try {
            // Matches on stringName rather than the constant name, so fromString("firstChapter")
            // yields FirstEpisode; if nothing matches, first throws and null is returned.
            RewardType.values().first { it.stringName == stringName }
        } catch (e: Exception) {
            null
        }
    }
}
