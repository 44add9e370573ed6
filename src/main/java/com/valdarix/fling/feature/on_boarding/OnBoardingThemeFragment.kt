/*
 * Shows a header row above topic cards fed by the shared view model's categories and lets the user
 * tick any number of them. The adapter owns the chosen ids; each tap toggles one, redraws the list
 * and shows the continue button only while at least one is chosen. The button logs the ids, hands
 * them to the view model, calls updateTopics and then marks the Theme page completed, in that
 * order.
 */
package com.valdarix.fling.feature.on_boarding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentOnBoardingThemeBinding
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.recycler.CompositeAdapter
import com.valdarix.fling.recycler.SingleViewAdapter
import com.valdarix.fling.utils.loadImage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The favourite topics page: the onboarding topics loaded after sign-in, any number of them
 * chosen; the choice is saved to the profile.
 */
@AndroidEntryPoint
class OnBoardingThemeFragment : Hilt_OnBoardingThemeFragment() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    private var binding: FragmentOnBoardingThemeBinding? = null
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Lives as long as the fragment rather than its view, so the chosen ids survive a rebuilt
     * view.
     */
    private val themesAdapter = Adapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingThemeBinding.inflate(inflater, container, false).also { b ->
            b.onBoardingLetsStartButton.setOnClickListener {
                // Copies the set in the order chosen, so picking B then A sends [B, A], and later
                // taps can't change the list already sent.
                val topics = themesAdapter.selectedIdList.toList()
                analytics.logEvent(AnalyticsEvent.OnboardingTopicsNextClicked(topics))
                viewModel.setSelectedTopics(topics)
                viewModel.updateTopics()
                viewModel.onPageCompleted(OnboardingPage.Theme)
            }
            @Suppress("UNCHECKED_CAST")
            b.onBoardingThemeRecycler.adapter = CompositeAdapter(
                listOf(
                    SingleViewAdapter(R.layout.list_item_on_boarding_theme_select_header),
                    themesAdapter
                ) as List<RecyclerView.Adapter<RecyclerView.ViewHolder>>
            )
            // A new list replaces every row but doesn't clear the chosen ids, so ids missing from
            // the new list stay chosen.
            viewModel.categories.observe(viewLifecycleOwner) { themesAdapter.items = it }
        }
        return binding!!.root
    }

    /**
     * Called after every toggle; the safe calls skip the update once there is no binding.
     */
    private fun onSelectionChanged() {
        binding?.onBoardingLetsStartButton?.visibility =
            if (themesAdapter.selectedIdList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.theme_title)
        val imageView: ImageView = itemView.findViewById(R.id.theme_image)
        val gradientView: ImageView = itemView.findViewById(R.id.theme_image_gradient)
        val checkbox: ImageView = itemView.findViewById(R.id.theme_select_checkbox)
    }

    inner class Adapter : RecyclerView.Adapter<VH>() {
        var items: List<BookGroup> = emptyList()
            set(value) {
                field = value
                // No diff is computed, so any new list rebinds every row.
                notifyDataSetChanged()
            }

        /**
         * Ids of the chosen topics in the order they were chosen; tapping a topic again removes it.
         */
        val selectedIdList = linkedSetOf<String>()

        /**
         * The tapped card's tag carries the BookGroup set in onBindViewHolder. remove returns
         * false only for an unchosen id, so one tap adds and the next removes; tapping X twice
         * gives {X} then {}, logging one event.
         */
        private val onClickListener: (View) -> Unit = {
            val group = it.tag as BookGroup
            if (!selectedIdList.remove(group.id)) {
                selectedIdList.add(group.id)
                analytics.logEvent(AnalyticsEvent.OnboardingTopicsTopicClicked(group.id))
            }
            notifyDataSetChanged()
            onSelectionChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = VH(
            layoutInflater.inflate(R.layout.list_item_theme, parent, false).apply {
                // One listener serves every row and finds its topic through the tag, not the
                // position.
                setOnClickListener(onClickListener)
            }
        )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.itemView.tag = item
            holder.titleView.text = item.title
            holder.imageView.loadImage(item.imageRef)
            // The tint falls back from overlayColor to color and then to a fixed colour.
            holder.gradientView.setBackgroundColor(Color.parseColor(item.overlayColor ?: item.color ?: "#553B8B"))
            // Reads the set at bind time, which is why each toggle redraws the whole list.
            holder.checkbox.setImageResource(
                if (item.id in selectedIdList) R.drawable.checkbox_round_selected else R.drawable.checkbox_round
            )
        }

        override fun getItemCount(): Int = items.size
    }
}
