/*
 * Shows a storyline's episodes in a RecyclerView list, using the layout passed by the caller.
 * DiffUtil matches rows by episode index and redraws a row when the episode's data differs. Each
 * bind sets the cover, the title and the lock icon, and hands the tapped episode to the onClick
 * callback.
 */
package com.valdarix.fling.ui.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.ui.data.FlingSeriesUi
import com.valdarix.fling.utils.loadImage

/**
 * The episodes of a storyline as covers with their titles; a locked one shows its lock.
 */
class FlingSeriesAdapter(
    @LayoutRes private val layoutRes: Int,
    private val onClick: (FlingSeriesUi) -> Unit
) : ListAdapter<FlingSeriesUi, FlingSeriesAdapter.FlingSeriesVh>(object : DiffUtil.ItemCallback<FlingSeriesUi>() {
    /**
     * Rows are identified by index, so two episodes that share an index count as the same row.
     */
    override fun areItemsTheSame(oldItem: FlingSeriesUi, newItem: FlingSeriesUi) = oldItem.index == newItem.index
    override fun areContentsTheSame(oldItem: FlingSeriesUi, newItem: FlingSeriesUi) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FlingSeriesVh(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    )

    // Views are looked up on every bind rather than cached in the holder, so the layout must
    // contain cover, episode_title and image_lock.
    override fun onBindViewHolder(holder: FlingSeriesVh, position: Int) {
        val episode = getItem(position)
        holder.itemView.findViewById<ImageView>(R.id.cover).loadImage(episode.coverBgUri)
        holder.itemView.findViewById<TextView>(R.id.episode_title).text = episode.coverTitle
        holder.itemView.findViewById<View>(R.id.image_lock).visibility =
            if (episode.isLocked) View.VISIBLE else View.GONE
        // The listener is replaced on each bind so that a recycled row reports its current
        // episode.
        holder.itemView.setOnClickListener { onClick(episode) }
    }

    class FlingSeriesVh(view: View) : RecyclerView.ViewHolder(view)
}
