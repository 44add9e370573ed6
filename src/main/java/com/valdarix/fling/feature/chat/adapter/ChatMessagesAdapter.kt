/*
 * Renders the chat transcript in a RecyclerView with five row layouts: user and bot messages, user
 * and bot typing indicators, and a bot offline notice. getItemViewType maps each message's
 * offline, typing and sender flags to a layout code, and onCreateViewHolder inflates that binding.
 * bindItem fills the binding in, and onBindViewHolder decides whether a bubble draws a tail.
 * Typing rows start looping alpha animations on three dots and record them in the shared anims
 * list, so stopAnims can cancel them.
 */
package com.valdarix.fling.feature.chat.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valdarix.fling.databinding.ListItemBotMessageBinding
import com.valdarix.fling.databinding.ListItemBotOfflineBinding
import com.valdarix.fling.databinding.ListItemBotTypingBinding
import com.valdarix.fling.databinding.ListItemUserMessageBinding
import com.valdarix.fling.databinding.ListItemUserTypingBinding
import com.valdarix.fling.feature.chat.ChatMessage

class ChatMessagesAdapter : ListAdapter<ChatMessage, ChatMessagesAdapter.VH>(DiffCallback) {

    /**
     * Animator sets started by typing rows; after any bind it holds at most one, because each
     * typing bind calls stopAnims before adding its own.
     */
    private val anims = mutableListOf<AnimatorSet>()

    object Keys {
        const val BOT_MESSAGE = 0
        const val USER_MESSAGE = 1
        const val BOT_MESSAGE_TYPING = 2
        const val USER_MESSAGE_TYPING = 3
        const val BOT_OFFLINE = 4
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(
            oldItem: ChatMessage, newItem: ChatMessage
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChatMessage, newItem: ChatMessage
        ): Boolean {
            return oldItem == newItem
        }
    }

    fun stopAnims() {
        anims.forEach {
            // Listeners are removed first so that cancelling fires no callbacks into them.
            it.removeAllListeners()
            it.cancel()
        }

        anims.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return VH(
            when (viewType) {
                Keys.BOT_MESSAGE -> ListItemBotMessageBinding.inflate(inflater, parent, false)
                Keys.USER_MESSAGE -> ListItemUserMessageBinding.inflate(inflater, parent, false)
                Keys.BOT_MESSAGE_TYPING -> ListItemBotTypingBinding.inflate(
                    inflater, parent, false
                )
                Keys.USER_MESSAGE_TYPING -> ListItemUserTypingBinding.inflate(
                    inflater, parent, false
                )
                Keys.BOT_OFFLINE -> ListItemBotOfflineBinding.inflate(
                    inflater, parent, false
                )
                else -> throw RuntimeException("Unknown view type $viewType")
            }
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int
    ) {
        // The end-of-list test short-circuits, so getItem(position + 1) is never read past the
        // end. For example, with 3 items, position 2 always gets a tail, and position 0 gets one
        // only if item 1 is from the other sender.
        val item = getItem(position)
        // The tail is shown on the last message of a run from the same sender
        holder.bindItem(
            item, holder.binding, position + 1 == itemCount || item.fromUser != getItem(position + 1).fromUser
        )
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        // Clears only view animations; the dot AnimatorSets keep running until stopAnims is
        // called.
        holder.itemView.clearAnimation()
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // Offline is checked first, so an offline message uses the bot offline layout whatever its
        // other flags are. Otherwise, typing plus sender picks the layout; for example, typing and
        // fromUser gives USER_MESSAGE_TYPING.
        return if (getItem(position).isOffline)
            Keys.BOT_OFFLINE
        else if (getItem(position).isTyping)
            if (getItem(position).fromUser) Keys.USER_MESSAGE_TYPING
            else Keys.BOT_MESSAGE_TYPING
        else
            if (getItem(position).fromUser) Keys.USER_MESSAGE
            else Keys.BOT_MESSAGE
    }

    inner class VH(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val resources: Resources = itemView.context.resources

        /**
         * Each cycle restarts from the first keyframe; every dot's keyframes begin and end on the
         * same alpha, so the loop shows no jump.
         */
        private fun makeAnimInfinite(anim: ObjectAnimator) {
            anim.repeatMode = ObjectAnimator.RESTART
            anim.repeatCount = ObjectAnimator.INFINITE
        }

        fun bindItem(item: ChatMessage, binding: ViewBinding, withTail: Boolean) {
            itemView.clearAnimation()

            when (binding) {
                is ListItemUserMessageBinding -> {
                    binding.text.text = item.text
                    // INVISIBLE keeps the tail's space, so bubbles don't shift when the tail is
                    // hidden.
                    binding.tail.visibility = if (withTail) View.VISIBLE else View.INVISIBLE
                }
                is ListItemBotMessageBinding -> {
                    binding.text.text = item.text
                    binding.tail.visibility = if (withTail) View.VISIBLE else View.INVISIBLE
                }
                is ListItemUserTypingBinding -> {
                    val animSet = AnimatorSet()
                    // The set's duration applies to each child, so every dot runs a 2000 ms cycle.
                    // dot1 fades from 1 to 0.3 and back, dot3 does the reverse, and dot2 dips from
                    // 0.7 to 0.45, giving a staggered pulse.
                    animSet.duration = 2000

                    animSet.playTogether(
                        ObjectAnimator.ofFloat(
                            binding.dot1, "alpha", 1f, 0.65f, 0.3f, 0.65f, 1f
                        ).apply { makeAnimInfinite(this) },
                        ObjectAnimator.ofFloat(
                            binding.dot2, "alpha", 0.7f, 0.45f, 0.7f
                        ).apply { makeAnimInfinite(this) },
                        ObjectAnimator.ofFloat(
                            binding.dot3, "alpha", 0.3f, 0.65f, 1f, 0.65f, 0.3f
                        ).apply { makeAnimInfinite(this) },
                    )

                    // Cancels any earlier typing animation, so only the most recently bound typing
                    // row animates.
                    stopAnims()
                    anims.add(animSet)

                    animSet.start()
                }
                is ListItemBotTypingBinding -> {
                    val animSet = AnimatorSet()
                    animSet.duration = 2000

                    animSet.playTogether(
                        ObjectAnimator.ofFloat(
                            binding.dot1, "alpha", 1f, 0.65f, 0.3f, 0.65f, 1f
                        ).apply { makeAnimInfinite(this) },
                        ObjectAnimator.ofFloat(
                            binding.dot2, "alpha", 0.7f, 0.45f, 0.7f
                        ).apply { makeAnimInfinite(this) },
                        ObjectAnimator.ofFloat(
                            binding.dot3, "alpha", 0.3f, 0.65f, 1f, 0.65f, 0.3f
                        ).apply { makeAnimInfinite(this) },
                    )
                    stopAnims()
                    anims.add(animSet)

                    animSet.start()
                }
                is ListItemBotOfflineBinding -> {
                    binding.text.text = item.text
                }
            }
        }
    }
}
