/*
 * Lets the user pick one gender group during onboarding before moving on. The list joins a static
 * header with an inner adapter whose items come from the shared activity view model. Tapping a row
 * toggles the adapter's selection and calls back into the fragment, which shows or hides the next
 * button. That button logs the choice, stores the matching UserGender and reports the Gender page
 * as completed.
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
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.setUserGender
import com.valdarix.fling.databinding.FragmentOnBoardingGenderBinding
import com.valdarix.fling.domain.data.GenderGroup
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.recycler.CompositeAdapter
import com.valdarix.fling.recycler.SingleViewAdapter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingGenderFragment : Hilt_OnBoardingGenderFragment(), OnItemClicked {

    private var binding: FragmentOnBoardingGenderBinding? = null
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * This adapter lives as long as the fragment, so its selection outlives a rebuilt view, and
     * the next button reads it directly.
     */
    private val gendersAdapter = Adapter(this)

    @Inject
    lateinit var analytics: FlingAnalitycs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingGenderBinding.inflate(inflater)
        binding?.onBoardingLetsStartButton?.setOnClickListener {
            // With no gender selected, the click does nothing.
            gendersAdapter.selectedGender?.let {
                analytics.setUserGender(it)
                analytics.logEvent(AnalyticsEvent.OnboardingGenderNextClicked(it))
                viewModel.setUserGender(
                    UserGender.fromId(it)
                )
                viewModel.onPageCompleted(OnboardingPage.Gender)
            }
        }
        // The header layout sits above the gender rows, and the cast lets both adapters share one
        // list type inside CompositeAdapter.
        binding?.onBoardingThemeRecycler?.adapter = CompositeAdapter(
            listOf(
                SingleViewAdapter(R.layout.list_item_on_boarding_gender_select_header),
                gendersAdapter
            ) as List<RecyclerView.Adapter<RecyclerView.ViewHolder>>
        )
        subscribeUi(binding!!)
        return binding!!.root
    }

    private fun subscribeUi(b: FragmentOnBoardingGenderBinding) {
        gendersAdapter.items = viewModel.genderItems
    }

    /**
     * Receives an empty string when the selection was cleared, which hides the button, while any
     * id shows it.
     */
    override fun itemClick(gender: String) {
        binding?.onBoardingLetsStartButton?.visibility =
            if (gender.isNotEmpty()) View.VISIBLE else View.GONE
    }


    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.theme_title)
        val gradientView: ImageView = itemView.findViewById(R.id.theme_image_gradient)
        val checkbox: ImageView = itemView.findViewById(R.id.theme_select_checkbox)
    }

    inner class Adapter(private val onItemClicked: OnItemClicked) :
        RecyclerView.Adapter<VH>() {

        var items = listOf<GenderGroup>()
            set(newItems) {
                field = newItems
                notifyDataSetChanged()
            }

        // Tapping the selected gender again clears the selection
        private val onClickListener = { view: View ->
            val gender = view.tag as GenderGroup

            if (selectedGender != gender.id) {
                // For example, with "a" selected, tapping "b" selects "b". Tapping "b" again
                // leaves nothing selected, so itemClick gets an empty string.
                selectedGender = gender.id
            } else selectedGender = null

            notifyDataSetChanged()
            onItemClicked.itemClick(selectedGender.orEmpty())
        }

        /**
         * Holds the id of the chosen GenderGroup or null, and it is compared with each item id on
         * every bind.
         */
        var selectedGender: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val layout = layoutInflater.inflate(
                R.layout.list_item_gender,
                parent,
                false
            )
            // One listener serves every row and finds the tapped item through the view's tag.
            layout.setOnClickListener(onClickListener)
            return VH(layout)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // The tag must be reset on every bind because rows are recycled and the click listener
            // reads the item from it.
            holder.itemView.tag = item
            holder.titleView.text = item.title
            holder.gradientView.setImageDrawable(makeGradient(position))

            val checkboxImage = if (selectedGender == item.id)
                R.drawable.checkbox_round_selected else R.drawable.checkbox_round
            holder.checkbox.setImageResource(checkboxImage)
        }

        /**
         * A null colour falls back to one fixed value, so missing both ends gives a flat fill.
         */
        private fun makeGradient(position: Int): Drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor(items[position].startColor ?: "#553B8B"),
                Color.parseColor(items[position].endColor ?: "#553B8B")
            )
        )

        override fun getItemCount(): Int = items.size
    }
}
