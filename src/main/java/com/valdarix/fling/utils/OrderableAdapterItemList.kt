package com.valdarix.fling.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of an adapter, kept unique by key. Each change tells the adapter what moved, so only
 * the rows concerned are bound again.
 */
class OrderableAdapterItemList<T : ItemWithKey>(private val adapter: RecyclerView.Adapter<*>) {
    private val items = mutableListOf<T>()

    val size: Int get() = items.size

    val all: List<T> get() = items

    operator fun get(position: Int): T = items[position]

    /**
     * Replaces the row with the same key in place, or appends the item at the end.
     */
    fun updateOrAdd(item: T) = updateOrInsert(item) { items.size }

    fun updateOrAddFirst(item: T) = updateOrInsert(item) { 0 }

    /**
     * A new item goes right before the row with [key], or at the end when there is no such row.
     */
    fun updateOrAddBefore(item: T, key: String) = updateOrInsert(item) {
        indexOf(key).takeIf { it >= 0 } ?: items.size
    }

    /**
     * A new item goes right after the row with [key], or at the end when there is no such row.
     */
    fun updateOrAddAfter(item: T, key: String) = updateOrInsert(item) {
        indexOf(key).takeIf { it >= 0 }?.plus(1) ?: items.size
    }

    fun removeAll() {
        val count = items.size
        items.clear()
        adapter.notifyItemRangeRemoved(0, count)
    }

    fun remove(key: String) {
        val index = indexOf(key)
        if (index >= 0) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * Takes the new rows in their order; rows whose key stays are moved and updated, the others
     * are removed or inserted.
     */
    fun tryToChangeOrder(newItems: List<T>) {
        val newKeys = newItems.map { it.key }.toSet()
        for (index in items.indices.reversed()) {
            if (items[index].key !in newKeys) {
                items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
        newItems.forEachIndexed { target, item ->
            val index = indexOf(item.key)
            when {
                index < 0 -> {
                    items.add(target, item)
                    adapter.notifyItemInserted(target)
                }
                else -> {
                    if (index != target) {
                        items.add(target, items.removeAt(index))
                        adapter.notifyItemMoved(index, target)
                    }
                    if (items[target] != item) {
                        items[target] = item
                        adapter.notifyItemChanged(target)
                    }
                }
            }
        }
    }

    private fun indexOf(key: String) = items.indexOfFirst { it.key == key }

    private inline fun updateOrInsert(item: T, position: () -> Int) {
        val index = indexOf(item.key)
        if (index >= 0) {
            if (items[index] != item) {
                items[index] = item
                adapter.notifyItemChanged(index)
            }
        } else {
            val at = position()
            items.add(at, item)
            adapter.notifyItemInserted(at)
        }
    }
}
