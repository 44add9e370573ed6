/*
 * Lets a row expose its inner book list and its block key.
 */
package com.valdarix.fling.ui.adapter

import androidx.recyclerview.widget.RecyclerView

interface NestedBookRecycler {
    fun getBookRecycler(): RecyclerView
    fun getBlockId(): String?
}
