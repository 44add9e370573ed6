/*
 * Keeps the scroll positions of nested book lists, keyed by block id, so rows of an outer
 * RecyclerView come back where they were after being recycled or after the screen is recreated.
 * restoreVhState runs when a row is bound and grabVhState when it goes away. In between, the row
 * is tracked by a weak reference. getFullState merges saved and live positions for persisting, and
 * loadState puts such a map back.
 */
package com.valdarix.fling.ui.adapter

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class NestedStateHelper {
    /**
     * Holds the saved layout manager states of rows that are not currently bound.
     */
    private val nestedScrollXmap = hashMapOf<String, Parcelable>()

    /**
     * Holds the bound rows. They are held weakly so the helper never keeps views alive, and
     * cleared references are skipped.
     */
    private val bindedNestedRecyclers = hashMapOf<String, WeakReference<NestedBookRecycler>>()

    fun restoreVhState(holder: RecyclerView.ViewHolder) {
        (holder as? NestedBookRecycler)?.let {
            val blockId = it.getBlockId()
            // Rows without a block id are neither restored nor tracked.
            if (blockId != null) {
                val nestedState = nestedScrollXmap[blockId]
                if (nestedState != null) {
                    it.getBookRecycler().layoutManager?.onRestoreInstanceState(nestedState)
                } else {
                    // With no saved state, the recycled inner list is reset to the start.
                    // Otherwise it would keep the scroll of the block it showed before.
                    it.getBookRecycler().layoutManager?.scrollToPosition(0)
                }

                bindedNestedRecyclers[blockId] = WeakReference(it)
            }
        }
    }

    fun grabVhState(holder: RecyclerView.ViewHolder) {
        (holder as? NestedBookRecycler)?.let {
            val position = it.getBlockId()

            if (position != null) {
                // Once saved, the row stops being tracked, so getFullState relies on the stored
                // copy from then on.
                bindedNestedRecyclers.remove(position)

                it.getBookRecycler().layoutManager?.onSaveInstanceState()?.let { lmState ->
                    nestedScrollXmap[position] = lmState
                }
            }
        }
    }

    fun loadState(state: HashMap<String, Parcelable>) {
        nestedScrollXmap.clear()
        // Replaces all saved states. Rows already bound keep their current scroll until they are
        // bound again.
        nestedScrollXmap.putAll(state)
    }

    fun getFullState(): HashMap<String, Parcelable> {
        val state = hashMapOf<String, Parcelable>()
        state.putAll(nestedScrollXmap)

        // Live states of bound rows override saved ones for the same block.
        for (entry in bindedNestedRecyclers.entries) {
            entry.value.get()?.getBookRecycler()?.layoutManager?.onSaveInstanceState()?.let {
                state[entry.key] = it
            }
        }

        return state
    }
}
