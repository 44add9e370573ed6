/*
 * Shows a list of languages with a checkmark on the selected row and passes row clicks to a
 * caller-supplied callback. Selection is set by language code from outside, kept as an adapter
 * position and read during binding. DiffUtil matches rows by title when a new list is submitted.
 */
package com.valdarix.fling.feature.localization

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemLanguageBinding

class ChangeLanguagesAdapter(
    private val clickListener: (Language) -> Unit
) : ListAdapter<Language, ChangeLanguagesAdapter.VH>(DiffCallback) {

    /**
     * Adapter position of the checked row, or -1 before any selection. The setter ignores an
     * unchanged value and otherwise rebinds both the old and the new row so the checkmark moves.
     */
    private var selectedItemPosition = -1
        set(value) {
            if (field == value) return
            notifyItemChanged(field)
            field = value
            notifyItemChanged(field)
        }

    /**
     * Scans every item. If several share the code, the last match wins; if none match, the
     * selection stays as it was.
     */
    fun setSelectedEpisode(languageCode: String) {
        (0 until itemCount).forEach { position ->
            val languages = getItem(position)

            if (languages.languageCode == languageCode) {
                selectedItemPosition = position
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Language>() {

        /**
         * Rows are the same item when their titles match. Content equality compares both title and
         * language code.
         */
        override fun areItemsTheSame(oldItem: Language, newItem: Language) =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: Language, newItem: Language) =
            oldItem == newItem
    }

    inner class VH(val b: ListItemLanguageBinding) :
        RecyclerView.ViewHolder(b.root) {

        fun bindItem(item: Language, binding: ListItemLanguageBinding, position: Int) {
            val isSelectedLanguage = selectedItemPosition == position
            binding.titleLanguage.text = item.title
            binding.imageSelectedLanguage.isVisible = isSelectedLanguage
            // A click only reports the item. The checkmark moves only when setSelectedEpisode is
            // called.
            binding.root.setOnClickListener { clickListener(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ListItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, holder.b, position)
    }
}
