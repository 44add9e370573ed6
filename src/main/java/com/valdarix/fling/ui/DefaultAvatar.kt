package com.valdarix.fling.ui

import com.valdarix.fling.R

/**
 * Authors without a picture of their own name one of the bundled avatars instead of a url:
 * "default_avatar_0" up to "default_avatar_11".
 */
object DefaultAvatar {
    private val avatars = mapOf(
        "default_avatar_0" to R.drawable.default_avatar_0,
        "default_avatar_1" to R.drawable.default_avatar_1,
        "default_avatar_2" to R.drawable.default_avatar_2,
        "default_avatar_3" to R.drawable.default_avatar_3,
        "default_avatar_4" to R.drawable.default_avatar_4,
        "default_avatar_5" to R.drawable.default_avatar_5,
        "default_avatar_6" to R.drawable.default_avatar_6,
        "default_avatar_7" to R.drawable.default_avatar_7,
        "default_avatar_8" to R.drawable.default_avatar_8,
        "default_avatar_9" to R.drawable.default_avatar_9,
        "default_avatar_10" to R.drawable.default_avatar_10,
        "default_avatar_11" to R.drawable.default_avatar_11,
    )

    /**
     * The drawable for the avatar name, or null for a name that is not a bundled avatar.
     */
    fun resolveResId(name: String?): Int? = avatars[name]
}
