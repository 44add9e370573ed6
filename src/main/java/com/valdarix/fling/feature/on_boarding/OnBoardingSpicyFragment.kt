/*
 * Shows a header and a list of spiciness groups, lets the user pick one, and on the continue
 * button reports that choice and finishes the Spicy onboarding page. Groups come from the shared
 * activity view model's spicyItems and go into the inner adapter, which draws each row with a
 * gradient, a checkbox and a row of fire icons. A tap on a row replaces the adapter's selection
 * set with that group's count. The button reads that set and passes it, as a list, to analytics,
 * then to the view model, and only then marks the page completed.
 */
package com.valdarix.fling.feature.on_boarding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.setUserSpiciness
import com.valdarix.fling.databinding.FragmentOnBoardingSpicyBinding
import com.valdarix.fling.domain.data.SpicyLevelGroup
import com.valdarix.fling.recycler.CompositeAdapter
import com.valdarix.fling.recycler.SingleViewAdapter
import com.valdarix.fling.utils.dpToPxInt

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingSpicyFragment : Hilt_OnBoardingSpicyFragment() {

    @Inject
    lateinit var analytics: FlingAnalitycs
    
    private var binding: FragmentOnBoardingSpicyBinding? = null

    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    /**
     * This is a fragment field, so the same adapter and its selection are reattached whenever the
     * view is recreated.
     */
    private val spicyAdapter: Adapter = Adapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOnBoardingSpicyBinding.inflate(inflater).also { binding ->

            binding.onBoardingLetsStartButton.setOnClickListener {
                // The selection holds at most one id, because the row listener clears the set
                // before adding. If no row was tapped, an empty list is sent everywhere.
                analytics.setUserSpiciness(spicyAdapter.selectedIdList.toList())
                analytics.logEvent(
                    AnalyticsEvent.OnboardingSpicinessContinueClicked(
                        spicyAdapter.selectedIdList.toList()
                    )
                )
                viewModel.setUserSpicy(spicyAdapter.selectedIdList.toList())
                // The spiciness is stored in the view model before the page is reported completed.
                viewModel.onPageCompleted(OnboardingPage.Spicy)
            }

            // The cast is unchecked; it only makes the two differently typed adapters fit the list
            // type the composite constructor takes.
            @Suppress("UNCHECKED_CAST")
            binding.onBoardingSpicyRecycler.adapter = CompositeAdapter(
                listOf(
                    SingleViewAdapter(R.layout.list_item_on_boarding_spicy_select_header),
                    spicyAdapter
                ) as List<RecyclerView.Adapter<RecyclerView.ViewHolder>>
            )

            subscribeUi(binding)
        }


        return binding!!.root
    }

    private fun subscribeUi(b: FragmentOnBoardingSpicyBinding) {
        // Items are read once per view creation, not observed, so later changes in the view model
        // are not shown.
        spicyAdapter.items = viewModel.spicyItems
    }

    inner class Adapter : RecyclerView.Adapter<VH>() {
        /**
         * Assigning a new list redraws the whole list, because the setter calls
         * notifyDataSetChanged.
         */
        var items: List<SpicyLevelGroup> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Ids are group count values, not positions. Tapping a group with count 3 gives {3}, and
         * every group whose count is 3 then shows as checked.
         */
        val selectedIdList = mutableSetOf<Int>()

        // Single selection: the tapped group's count becomes the only selected id
        private val onClickListener: (View) -> Unit = {
            selectedIdList.clear()
            selectedIdList.add((it.tag as SpicyLevelGroup).count)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                layoutInflater.inflate(R.layout.list_item_spicy, parent, false).apply {
                    // The listener is attached once per inflated view and finds its item through
                    // the view's tag, so recycled views report the item currently bound.
                    setOnClickListener(onClickListener)
                }
            )
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]

            // The click listener casts this tag to SpicyLevelGroup, so it must be set on every
            // bind.
            holder.itemView.tag = item
            holder.titleView.text = item.title
            holder.container.setBackgroundDrawable(makeGradient(position))
            holder.checkbox.setImageResource(
                when (item.count in selectedIdList) {
                    true -> R.drawable.checkbox_round_selected
                    else -> R.drawable.checkbox_round
                }
            )
            // Draws one fire icon per count. A count of 3 gives three icons, and 0 or a negative
            // count gives none.
            createFires(holder.layoutFires, item.count)
        }

        private fun makeGradient(position: Int): Drawable {
            // A missing start or end color falls back to the same fixed color, which gives a flat
            // fill. Color.parseColor throws IllegalArgumentException on a malformed string.
            return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(items[position].startColor ?: "#553B8B"),
                    Color.parseColor(items[position].endColor ?: "#553B8B")
                )
            )
        }

        private fun createFires(layout: LinearLayout, count: Int) {
            // Recycled rows still hold the icons from their last bind, so the old ones are cleared
            // before new ones are added.
            layout.removeAllViews()
            for (i in 0 until count) {
                val fire = ImageView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(dpToPxInt(40), dpToPxInt(40))
                }
                fire.setImageResource(R.drawable.ic_spiciness_active)
                fire.elevation = 4f
                layout.addView(fire)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Child views are looked up once when the holder is created, not on every bind.
     */
    class VH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.spicy_title)
        val container: ConstraintLayout = itemView.findViewById(R.id.container_spicy)
        val checkbox: ImageView = itemView.findViewById(R.id.spicy_select_checkbox)
        val layoutFires: LinearLayout = itemView.findViewById(R.id.fire_layout)
    }

}
