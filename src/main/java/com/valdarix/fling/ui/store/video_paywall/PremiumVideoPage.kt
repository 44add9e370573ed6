/*
 * Builds its view in code. A button on top opens the paywall dialog, and below it a horizontal
 * RecyclerView shows reviewList through an inline adapter. Each row inflates
 * list_item_paywall_review, and VH looks up its two text views once, so binding only sets string
 * resources.
 */
package com.valdarix.fling.ui.store.video_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Page 2 of the store hub: what premium gives, with reviews; its button opens the premium paywall.
 */
@AndroidEntryPoint
class PremiumVideoPage : Hilt_PremiumVideoPage() {

    /**
     * The inflated row must contain review_text and review_author; if either is missing,
     * findViewById gives null and assigning it to these non-null fields throws when the holder is
     * created.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val body: TextView = view.findViewById(R.id.review_text)
        val author: TextView = view.findViewById(R.id.review_author)
    }

    /**
     * Each pair is (text, author), and the list order is the order on screen. A new pair needs no
     * other change, because getItemCount reads the list size.
     */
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(Button(context).apply {
            setText(R.string.text_get_premium)
            setOnClickListener {
                // showSingle does nothing while a fragment tagged "Paywall" is in the fragment
                // manager that holds this page, so repeated taps open only one dialog.
                PaywallWithBookDialog.newInstance("gifts").showSingle(parentFragmentManager, "Paywall")
            }
        })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<VH>() {
                // Rows use the inflater passed to onCreateView; the parent supplies only the
                // layout params, and the row is not attached to it.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    VH(inflater.inflate(R.layout.list_item_paywall_review, parent, false))

                override fun getItemCount() = reviewList.size

                override fun onBindViewHolder(holder: VH, position: Int) {
                    val (body, author) = reviewList[position]
                    holder.body.setText(body)
                    holder.author.setText(author)
                }
            }
        })
    }
}
