/*
 * Shows the like state on the heart button: a filled heart tinted with the like color when liked,
 * and an outline heart tinted white otherwise.
 */
package com.valdarix.fling.ui.book

import android.content.res.ColorStateList
import android.graphics.Color

import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentBookBinding

class LikeStateLambda(
    private val binding: FragmentBookBinding
) : (
    Boolean
) -> Unit {

    override fun invoke(liked: Boolean) {
        binding.bookLike.setIconResource(
            if (liked) R.drawable.ic_heart_medium_filled
            else R.drawable.ic_heart_medium
        )
        // The tint is set on every call, so unliking clears the like color.
        binding.bookLike.iconTint = ColorStateList.valueOf(
            if (liked) binding.bookLike.resources.getColor(R.color.like_color)
            else Color.WHITE
        )
    }
}
