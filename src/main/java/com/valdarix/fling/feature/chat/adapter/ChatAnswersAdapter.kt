/*
 * Shows the chat's answer choices in a RecyclerView, with one of two row layouts for each answer.
 * getItemViewType picks the input layout when an answer's input flag is set and the plain layout
 * otherwise. onCreateViewHolder inflates the matching binding, and the holder's bindItem checks
 * the binding type to fill it in. Plain rows report the tapped answer through sendClickListener.
 * Input rows report a copy of the answer carrying the typed text through sendNameClickListener.
 */
package com.valdarix.fling.feature.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valdarix.fling.databinding.ListItemAnswerInputMessageBinding
import com.valdarix.fling.databinding.ListItemAnswerMessageBinding
import com.valdarix.fling.feature.chat.ChatAnswer

class ChatAnswersAdapter(
    private val sendClickListener: (ChatAnswer) -> Unit,
    private val sendNameClickListener: (ChatAnswer) -> Unit
) :
    ListAdapter<ChatAnswer, ChatAnswersAdapter.VH>(DiffCallback) {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two must stay in step.
     */
    object Keys {
        const val DEFAULT_ANSWER = 0
        const val INPUT_ANSWER = 1
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ChatAnswer>() {
        override fun areItemsTheSame(
            oldItem: ChatAnswer, newItem: ChatAnswer
        ): Boolean {
            // Rows are matched by id, so an answer whose id is unchanged is updated in place
            // rather than removed and added again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChatAnswer, newItem: ChatAnswer
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return VH(
            when (viewType) {
                Keys.DEFAULT_ANSWER -> ListItemAnswerMessageBinding.inflate(inflater, parent, false)
                Keys.INPUT_ANSWER -> ListItemAnswerInputMessageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                else -> throw RuntimeException("Unknown view type $viewType")
            }
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int
    ) {
        val item = getItem(position)
        holder.bindItem(item, holder.binding)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).input)
            Keys.INPUT_ANSWER
        else
            Keys.DEFAULT_ANSWER
    }

    inner class VH(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ChatAnswer, binding: ViewBinding) {
            // Built on every bind so that a click reports the item bound now; setOnClickListener
            // replaces the previous item's listener when a holder is recycled.
            val listener = View.OnClickListener {
                sendClickListener(item)
            }

            when (binding) {
                is ListItemAnswerMessageBinding -> {
                    // A non-empty label takes priority, and the text is shown only when the label
                    // is empty.
                    binding.text.text = if (item.label.isEmpty()) item.text else item.label
                    binding.sendButton.setOnClickListener(listener)
                    binding.text.setOnClickListener(listener)
                }
                is ListItemAnswerInputMessageBinding -> {
                    // Sends the answer with the typed text, ignoring empty input
                    val listenerName = View.OnClickListener {
                        if (binding.inputText.text.toString().length > 0)
                            // The copy keeps the answer's other fields and replaces only its text
                            // with what was typed.
                            sendNameClickListener(item.copy(text = binding.inputText.text.toString()))
                    }
                    binding.inputText.hint = if (item.label.isEmpty()) item.text else item.label
                    binding.sendButton.setOnClickListener(listenerName)
                }
            }
        }
    }
}
