package com.valdarix.fling.ui.store.video_paywall

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R

/**
 * The premium page of the store hub; its reviews are shared with the book paywall.
 */
class PremiumVideoPage : Fragment() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val body: TextView = view.findViewById(R.id.review_text)
        val author: TextView = view.findViewById(R.id.review_author)
    }

    companion object {
        // Review text and its author, as string resources.
        val reviewList = listOf(
            R.string.premium_screen_text_review_1 to R.string.premium_screen_text_review_author_1,
            R.string.premium_screen_text_review_2 to R.string.premium_screen_text_review_author_2,
            R.string.premium_screen_text_review_3 to R.string.premium_screen_text_review_author_3,
            R.string.premium_screen_text_review_4 to R.string.premium_screen_text_review_author_4,
            R.string.premium_screen_text_review_5 to R.string.premium_screen_text_review_author_5,
            R.string.premium_screen_text_review_6 to R.string.premium_screen_text_review_author_6,
        )
    }
}
