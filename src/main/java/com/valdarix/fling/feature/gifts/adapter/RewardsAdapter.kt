/*
 * Shows reward tasks in a RecyclerView, and each row's text, icon and click action are picked by
 * matching the item's stringName against the RewardType names. A row that is not yet granted
 * offers a "go" action that leads toward the task. A granted row shows a tick and routes its click
 * to the matching "done" callback instead. DiffCallback treats rows that have the same stringName
 * as the same item, so RecyclerView can animate a change of status in place rather than a removal
 * plus an insertion.
 */
package com.valdarix.fling.feature.gifts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemRewardBinding
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.data.RewardUi

/**
 * Eight callbacks, one "go" and one "done" for each of the four known reward types; which one
 * fires depends on the item's granted flag.
 */
class RewardsAdapter(
    private val goHomeListenListener: () -> Unit,
    private val goHomeFollowListener: () -> Unit,
    private val goToMyBooksListener: () -> Unit,
    private val goToTextListener: () -> Unit,
    private val doneListenListener: () -> Unit,
    private val doneFollowListener: () -> Unit,
    private val doneMyBooksListener: () -> Unit,
    private val doneTextListener: () -> Unit,
) : ListAdapter<RewardUi, RewardsAdapter.VH>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            ListItemRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // The holder's own binding is passed back in, so bindItem can check its type.
        holder.bindItem(item, holder.binding)
    }

    /**
     * Holds the general ViewBinding type. onCreateViewHolder always inflates
     * ListItemRewardBinding, so the branch below is the one that runs.
     */
    inner class VH(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: RewardUi, binding: ViewBinding) {
            when (binding) {
                is ListItemRewardBinding -> {
                    // A stringName that matches no known RewardType gets an empty title.
                    binding.title.text = when (item.stringName) {
                        RewardType.FirstEpisodeRead.stringName -> {
                            binding.title.resources.getString(R.string.rewards_screen_text_read)
                        }
                        RewardType.FirstEpisode.stringName -> {
                            binding.title.resources.getString(R.string.rewards_screen_text_listen)
                        }
                        RewardType.FollowAuthor.stringName -> {
                            binding.title.resources.getString(R.string.rewards_screen_text_follow)
                        }
                        RewardType.ReviewBook.stringName -> {
                            binding.title.resources.getString(R.string.rewards_screen_text_review)
                        }
                        else -> {
                            ""
                        }
                    }
                    // Each task is a single step, so progress can only read 0/1 or 1/1.
                    binding.progress.text = if (item.granted) "1/1" else "0/1"

                    // The tick and the bonus badge take turns: the badge shows only while the
                    // reward is still unclaimed.
                    binding.tick.visibility = if (item.granted) View.VISIBLE else View.GONE

                    binding.getBonus.visibility = if (item.granted.not()) View.VISIBLE else View.GONE
                    // Formats the item's reward value into the plus-minutes string resource.
                    binding.getBonusText.text = binding.root.resources.getString(
                        R.string.text_plus_minutes,
                        item.reward
                    )

                    // Setting null for an unknown type clears any icon that a recycled view still
                    // shows.
                    binding.icon.setImageDrawable(
                        when (item.stringName) {
                            RewardType.FirstEpisode.stringName -> {
                                ContextCompat.getDrawable(
                                    binding.icon.context,
                                    R.drawable.ic_listen_reward
                                )
                            }
                            RewardType.FirstEpisodeRead.stringName -> {
                                ContextCompat.getDrawable(
                                    binding.icon.context,
                                    R.drawable.ic_read_reward
                                )
                            }
                            RewardType.ReviewBook.stringName -> {
                                ContextCompat.getDrawable(
                                    binding.icon.context,
                                    R.drawable.ic_review_reward
                                )
                            }
                            RewardType.FollowAuthor.stringName -> {
                                ContextCompat.getDrawable(
                                    binding.icon.context,
                                    R.drawable.ic_follow_reward
                                )
                            }
                            else -> null
                        }
                    )

                    // The listener is replaced on every bind, so a recycled card never keeps the
                    // action from its previous granted state.
                    if (item.granted.not()) {
                        when (item.stringName) {
                            RewardType.FirstEpisodeRead.stringName -> {
                                binding.card.setOnClickListener { goToTextListener() }
                            }
                            RewardType.ReviewBook.stringName -> {
                                binding.card.setOnClickListener { goToMyBooksListener() }
                            }
                            RewardType.FollowAuthor.stringName -> {
                                binding.card.setOnClickListener { goHomeFollowListener() }
                            }
                            RewardType.FirstEpisode.stringName -> {
                                binding.card.setOnClickListener { goHomeListenListener() }
                            }
                        }
                    } else {
                        when (item.stringName) {
                            RewardType.FirstEpisodeRead.stringName -> {
                                binding.card.setOnClickListener { doneTextListener() }
                            }
                            RewardType.ReviewBook.stringName -> {
                                binding.card.setOnClickListener { doneMyBooksListener() }
                            }
                            RewardType.FollowAuthor.stringName -> {
                                binding.card.setOnClickListener { doneFollowListener() }
                            }
                            RewardType.FirstEpisode.stringName -> {
                                binding.card.setOnClickListener { doneListenListener() }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<RewardUi>() {
        /**
         * Identity is the reward name alone, so two items with the same stringName count as the
         * same row.
         */
        override fun areItemsTheSame(oldItem: RewardUi, newItem: RewardUi): Boolean {
            return oldItem.stringName == newItem.stringName
        }

        /**
         * Uses RewardUi's equals; any difference, such as a change in granted, causes the row to
         * be rebound.
         */
        override fun areContentsTheSame(oldItem: RewardUi, newItem: RewardUi): Boolean {
            return oldItem == newItem
        }
    }
}
