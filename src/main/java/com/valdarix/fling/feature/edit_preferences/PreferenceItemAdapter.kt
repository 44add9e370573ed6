/*
 * Binds ItemPreference values into rows that each show a title, a left-to-right gradient
 * background and a round checkbox, and passes taps to the given callback. The typePreference fixed
 * at construction decides any extra work per row: SPICINESS rows get a row of fire icons, and
 * THEMES rows load an image with the same gradient laid over it. Lists arrive through ListAdapter,
 * and DiffCallback decides which rows rebind.
 */
package com.valdarix.fling.feature.edit_preferences

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemPreferenceBinding
import com.valdarix.fling.feature.edit_preferences.entities.ItemPreference
import com.valdarix.fling.feature.edit_preferences.entities.TypePreference
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage

class PreferenceItemAdapter(
    private val typePreference: TypePreference,
    private val clickListener: (ItemPreference) -> Unit
) :
    ListAdapter<ItemPreference, PreferenceItemAdapter.VH>(DiffCallback) {

    /**
     * Rows are matched by title alone, so two items with the same title count as one row. A
     * matched row rebinds only when data-class equality, which includes isChecked, finds a change.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<ItemPreference>() {

        override fun areItemsTheSame(
            oldItem: ItemPreference,
            newItem: ItemPreference
        ): Boolean {
            return  oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: ItemPreference,
            newItem: ItemPreference
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The row's views are looked up once, when the holder is created, so binding doesn't search
     * the view hierarchy again. The gradient overlay is found by id on the inflated root.
     */
    class VH(val binding: ListItemPreferenceBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView = binding.preferenceTitle
        val container = binding.containerPreference
        val checkbox = binding.preferenceSelectCheckbox
        val layoutFires = binding.fireLayout
        val imageView: ImageView = binding.themeImage
        val gradientView: ImageView = itemView.findViewById(R.id.theme_image_gradient)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ListItemPreferenceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position).also { preference ->
            holder.apply {
                titleView.text = preference.title
                container.setBackgroundDrawable(makeGradient(preference))
                checkbox.setImageResource(
                    if (preference.isChecked) R.drawable.checkbox_round_selected
                    else R.drawable.checkbox_round
                )
                // The listener captures the item bound at this position, so a reused holder
                // reports its latest item.
                binding.root.setOnClickListener { clickListener(preference) }
            }
            // A null spicyLevel draws no fires. For example, a level of 3 draws three 40dp icons.
            if (typePreference == TypePreference.SPICINESS) createFires(holder.layoutFires, preference.spicyLevel ?: 0)
            if (typePreference == TypePreference.THEMES) {
                holder.imageView.loadImage(preference.image)
                holder.gradientView.setImageDrawable(makeGradient(preference))
            }
        }
    }

    /**
     * Both colours are parsed as colour strings, and a null end falls back to the same fixed
     * colour. Color.parseColor throws IllegalArgumentException on text it can't parse.
     */
    private fun makeGradient(item: ItemPreference): Drawable = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(Color.parseColor(item.colorFrom ?: "#553B8B"),
            Color.parseColor(item.colorTo ?: "#553B8B"))
    )

    private fun createFires(layout: LinearLayout, amount: Int) {
        // Clearing first is needed because holders are reused. Without it, icons from the
        // previously bound row would pile up.
        layout.removeAllViews()
        // A zero or negative amount adds nothing and leaves the layout empty.
        repeat(amount) {
            val fire = ImageView(layout.context).apply {
                layoutParams = LinearLayout.LayoutParams(40.dpToPxInt(), 40.dpToPxInt())
                setImageResource(R.drawable.ic_spiciness_active)
                elevation = 4f
            }
            layout.addView(fire)
        }
    }

}
