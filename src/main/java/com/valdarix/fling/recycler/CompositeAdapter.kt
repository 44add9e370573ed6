/*
 * Joins several child adapters into one list by mapping each composite position to a child and its
 * local position. The composite hands out view type numbers on demand as indexes into viewTypes,
 * and it routes holder creation and binding back to the owning child.
 */
package com.valdarix.fling.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rows of several adapters one after another in one list. The view types of the parts
 * are renumbered so they cannot collide, and any change in a part refreshes the whole list.
 */
class CompositeAdapter(
    private val adapters: List<RecyclerView.Adapter<RecyclerView.ViewHolder>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Composite view type -> (part, view type in that part). */
    private val viewTypes = mutableListOf<Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, Int>>()

    init {
        val observer = object : RecyclerView.AdapterDataObserver() {
            // Any change in any child redraws the whole composite, because child positions do not
            // map directly onto composite ones.
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        }
        adapters.forEach { it.registerAdapterDataObserver(observer) }
    }

    /**
     * Positions run through the children in list order. With counts 1 and 5 the composite has 6
     * rows.
     */
    override fun getItemCount() = adapters.sumOf { it.itemCount }

    /**
     * Composite types are numbered in the order they are first seen. For a SingleViewAdapter
     * header and a list with local type 0, position 0 gets (header, layoutId) → 0, and position 1
     * gets (list, 0) → 1. Matching uses the pair's equals, so two children with the same local
     * type still get distinct numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val (adapter, local) = locate(position)
        val key = adapter to adapter.getItemViewType(local)
        val index = viewTypes.indexOf(key)
        if (index >= 0) return index
        viewTypes.add(key)
        return viewTypes.size - 1
    }

    /**
     * This relies on RecyclerView asking getItemViewType before creating a holder of that type, so
     * the index already exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val (adapter, localType) = viewTypes[viewType]
        return adapter.onCreateViewHolder(parent, localType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (adapter, local) = locate(position)
        adapter.onBindViewHolder(holder, local)
    }

    /**
     * With counts 1 and 5, position 3 skips the header (local becomes 2) and lands on the list at
     * 2. Position 6 runs past every child and throws.
     */
    private fun locate(position: Int): Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, Int> {
        var local = position
        for (adapter in adapters) {
            if (local < adapter.itemCount) return adapter to local
            local -= adapter.itemCount
        }
        throw IndexOutOfBoundsException("position $position of $itemCount")
    }
}
