/*
 * Shows a list of chats in a RecyclerView and picks one of two row layouts for each item from its
 * unlocked flag. getItemViewType maps each ChatUi to a key, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then passes the item and that binding to VH.bindItem, which
 * chooses its behaviour from the binding's concrete type. Locked rows show book details and send
 * taps to bookClickListener, while unlocked rows show message state and send taps to
 * clickListener. DiffCallback lets newly submitted lists update the rows that share a chat id.
 */
package com.valdarix.fling.feature.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemChatWithBookBinding
import com.valdarix.fling.databinding.ListItemChatWithoutBookBinding
import com.valdarix.fling.feature.chat.ChatUi
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage

/**
 * clickListener receives the chat id, title, picture, isIntroductory and the book id, with an
 * empty string when the item has none. bookClickListener receives the episodes-left count and the
 * nullable book id.
 */
class ChatsAdapter(
    private val clickListener: (String, String, String?, Boolean, String) -> Unit,
    private val bookClickListener: (Int, String?) -> Unit,
) :
    ListAdapter<ChatUi, ChatsAdapter.VH>(DiffCallback) {

    /**
     * These are the view-type keys returned by getItemViewType, and onCreateViewHolder must handle
     * each of them.
     */
    object Keys {
        const val LOCKED_CHAT = 0
        const val UNLOCKED_CHAT = 1
    }

    inner class VH(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The binding's type decides which fields are filled, so the layout inflated for the view
         * type controls this branch. A binding of any other type is left as it is.
         */
        fun bindItem(item: ChatUi, binding: ViewBinding) {
            when (binding) {
                is ListItemChatWithBookBinding -> {
                    binding.apply {
                        name.text = item.title
                        text.text = "..."
                        bookName.text = item.subtitle
                        val episodesLeft = item.episodesLeft
                        // The episodesLeft count picks the plural form and is also the format
                        // argument, so 1 gives the singular string and 3 gives the plural one.
                        this.episodesLeft.text = this.episodesLeft.resources
                            .getQuantityString(
                                R.plurals.chats_screen_text_episodes_left,
                                episodesLeft,
                                episodesLeft
                            )
                        // No image load is started when the picture is null or not a valid URL.
                        if (URLUtil.isValidUrl(item.picture)) {
                            avatar.loadImage(item.picture)
                        }
                        if (URLUtil.isValidUrl(item.bookPicture)) {
                            bookTile.loadImage(item.bookPicture)
                        }
                        // The listener is set again on every bind, so it captures this item's
                        // episodesLeft and bookId.
                        chatCard.setOnClickListener {
                            bookClickListener(episodesLeft, item.bookId)
                        }
                    }
                }
                is ListItemChatWithoutBookBinding -> {
                    binding.apply {
                        name.text = item.title
                        text.text = item.text
                        // A chat that is waiting for the user shows the reply marker and a 1 dp
                        // card outline. Otherwise the marker is hidden and the outline width is 0.
                        reply.visibility = if (item.waitingForUser) View.VISIBLE else View.GONE
                        chatCard.strokeWidth = if (item.waitingForUser) 1.dpToPxInt() else 0
                        // The badge shows only when the chat is not waiting for the user and has
                        // unread messages. For example, a waiting chat with 3 unread still hides
                        // it.
                        messagesBadge.visibility = if (!item.waitingForUser && item.unreadMessages > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // The count text is set even while the badge is hidden.
                        badgeCount.text = item.unreadMessages.toString()
                        chatCard.setOnClickListener {
                            clickListener(
                                item.id,
                                item.title,
                                item.picture,
                                item.isIntroductory,
                                item.bookId ?: ""
                            )
                        }
                        if (URLUtil.isValidUrl(item.picture)) {
                            avatar.loadImage(item.picture)
                        }
                    }
                }
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ChatUi>() {

        /**
         * Row identity depends only on the chat id, so the same id with changed fields counts as
         * an update to that row. Content equality uses ChatUi's equals.
         */
        override fun areItemsTheSame(oldItem: ChatUi, newItem: ChatUi): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ChatUi, newItem: ChatUi): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two Keys values throws a RuntimeException.
        val view = when (viewType) {
            Keys.LOCKED_CHAT -> ListItemChatWithBookBinding.inflate(
                inflater,
                parent,
                false
            )
            Keys.UNLOCKED_CHAT -> ListItemChatWithoutBookBinding.inflate(
                inflater,
                parent,
                false
            )
            else -> throw RuntimeException("Unknown view type $viewType")
        }
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindItem(getItem(position), holder.binding)
    }

    override fun getItemViewType(position: Int): Int {
        val book = getItem(position)
        // An unlocked item maps to UNLOCKED_CHAT (1) and any other item maps to LOCKED_CHAT (0).
        return if (book.unlocked) Keys.UNLOCKED_CHAT else Keys.LOCKED_CHAT
    }
}
