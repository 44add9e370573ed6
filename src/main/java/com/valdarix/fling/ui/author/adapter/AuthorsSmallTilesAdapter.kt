/*
 * Shows authors as small tiles and reports a tapped tile's Author to clickListener. bindItem
 * stores the bound author in the card's tag, and the click handler reads it from there, so taps
 * follow the holder's current item. The role label depends on the author's type string. The avatar
 * comes either from a URL or from a DefaultAvatar key. List diffs match authors by id and rebind
 * them when equals reports any change.
 */
package com.valdarix.fling.ui.author.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.ui.DefaultAvatar
import com.valdarix.fling.utils.loadImage
import com.google.android.material.card.MaterialCardView

class AuthorsSmallTilesAdapter(
    private val layoutId: Int = R.layout.list_item_author_tile,
    private val clickListener: (Author) -> Unit
) :
    ListAdapter<Author, AuthorsSmallTilesAdapter.VH>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)).also { holder ->
            holder.root.setOnClickListener {
                // The tag is set in bindItem, so this reports the author the recycled holder shows
                // now.
                clickListener(holder.root.tag as Author)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val root: MaterialCardView = view.findViewById(R.id.author_tile_root)
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val role: AppCompatTextView = view.findViewById(R.id.role)
        val name: AppCompatTextView = view.findViewById(R.id.name)

        fun bindItem(item: Author, itemPosition: Int) {
            root.tag = item

            name.text = item.name
            // Only a type exactly equal to "text" gets the author label; every other value,
            // including null, gets the actor label.
            role.text = if (item.type == "text") {
                root.resources.getString(R.string.author_card_title_author)
            } else {
                root.resources.getString(R.string.author_card_title_actor)
            }

            // picture is either a full URL to load, or a key that DefaultAvatar maps to a
            // drawable. When no drawable is found, the avatar is cleared.
            if (URLUtil.isValidUrl(item.picture)) {
                avatar.loadImage(item.picture)
            } else {
                DefaultAvatar.resolveResId(item.picture)?.let { res ->
                    avatar.setImageResource(res)
                } ?: avatar.setImageDrawable(null)
            }
        }
    }

    /**
     * Authors with the same id are treated as one row, and any difference found by equals triggers
     * a rebind of that row.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Author>() {
        override fun areItemsTheSame(
            oldItem: Author,
            newItem: Author
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Author,
            newItem: Author
        ): Boolean = oldItem == newItem
    }
}
