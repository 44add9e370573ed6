/*
 * Renders a list of episodes as rows, each showing an episode number, a duration and play, read,
 * download or unlock controls chosen from the episode's lock flags, its download state and the
 * playback state. Four mutable properties hold the data, and assigning any of them rebinds every
 * row. onBindViewHolder pairs each episode with the download state at the same index and passes
 * the shared playing state and saved progress to the holder. The holder's setEpisode resets the
 * row, then sets buttons, download icon and playback highlight in that order, so later steps
 * override what earlier ones set.
 */
package com.valdarix.fling.ui.audio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemBookChapterBinding
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.EpisodeProgress
import com.valdarix.fling.ui.data.BaseEpisodeUi
import com.valdarix.fling.utils.formatSecToHM
import com.valdarix.fling.utils.setDebouncedClickListener

/**
 * The adapter only reports taps through these callbacks, each given the tapped episode's
 * EpisodeId; it changes no data itself.
 */
class PlaylistItemAdapter(
    private val context: Context,
    private val onPlayEpisode: (EpisodeId) -> Unit,
    private val onReadEpisode: (EpisodeId) -> Unit,
    private val onDownloadEpisode: (EpisodeId) -> Unit,
    private val onUnlockEpisode: (EpisodeId) -> Unit,
) : RecyclerView.Adapter<PlaylistItemAdapter.VH>() {

    /**
     * The row count comes from episodes alone, so a shorter downloadState list never hides rows.
     */
    override fun getItemCount(): Int = episodes.size

    /**
     * Each setter calls notifyDataSetChanged, so every update rebinds all visible rows with no
     * diffing; updateDownloadState relies on this to avoid restarting a running animation on each
     * rebind.
     */
    var episodeProgress: EpisodeProgress? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var playingInfo: SimpleState? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var episodes: List<BaseEpisodeUi> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Matched to episodes by list index, not by episode id, so both lists must be kept in the same
     * order.
     */
    var downloadState: List<DownloadState> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ListItemBookChapterBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val episode = episodes[position]
        // With five episodes and three states, rows 3 and 4 get DownloadState(false, false)
        // instead of throwing.
        val state = downloadState.getOrNull(position) ?: DownloadState(false, false)
        holder.setEpisode(episode, state, playingInfo, episodeProgress)
    }

    inner class VH(private val episodeLayout: ListItemBookChapterBinding) :
        RecyclerView.ViewHolder(episodeLayout.root) {

        /**
         * Kept per holder so a spinning icon survives rebinds; because holders are recycled, it
         * can belong to the episode previously shown in this row until updateDownloadState cancels
         * it.
         */
        private var downloadAnimator: ObjectAnimator? = null

        fun setEpisode(
            episode: BaseEpisodeUi,
            downloadState: DownloadState,
            playingState: SimpleState?,
            episodeProgress: EpisodeProgress?,
        ) {
            // Uses the holder's position plus one, so the first row reads as episode 1 whatever
            // the episode's own index.
            episodeLayout.chapterTitle.text = context.getString(R.string.text_episode_number, position + 1)
            // Hidden first because views are recycled; updatePlayingState shows it again only for
            // the current, started episode.
            episodeLayout.chapterAudioSeekbar.visibility = View.GONE
            episodeLayout.chapterInfo.text = episode.durationSec.formatSecToHM()

            updateStateButtons(episodeLayout, episode)
            updateDownloadState(episodeLayout, episode, downloadState)
            updatePlayingState(episodeLayout, episode, playingState, episodeProgress)
        }

        /**
         * Locked by premium shows only the lock view, other locks show only the unlock button, and
         * unlocked episodes show download plus play or read when the matching URI is non-empty.
         */
        private fun updateStateButtons(binding: ListItemBookChapterBinding, episode: BaseEpisodeUi) {
            binding.chapterPlayButton.visibility =
                if (!episode.isLocked && episode.contentUri.isNotEmpty()) View.VISIBLE else View.GONE
            binding.chapterReadingButton.visibility =
                if (!episode.isLocked && episode.contentTextUri.isNotEmpty()) View.VISIBLE else View.GONE
            binding.chapterDownloadButton.visibility = if (!episode.isLocked) View.VISIBLE else View.GONE
            binding.chapterLockedView.visibility =
                if (episode.isLocked && episode.isLockedByPremium) View.VISIBLE else View.GONE
            binding.chapterUnlockButton.visibility =
                if (episode.isLocked && !episode.isLockedByPremium) View.VISIBLE else View.GONE
            binding.chapterInfo.visibility = if (episode.contentUri.isNotEmpty()) View.VISIBLE else View.GONE

            // The unlock button stays tappable when it cannot be used; it is only dimmed, and the
            // listener below drops the tap.
            binding.chapterUnlockButton.alpha = if (episode.canUnlock) 1f else 0.5f
            binding.chapterUnlockButton.text = episode.unlockCrystalPrice.toString()

            binding.chapterReadingButton.setOnClickListener { onReadEpisode(episode.id) }
            binding.chapterUnlockButton.setDebouncedClickListener { if (episode.canUnlock) onUnlockEpisode(episode.id) }
        }

        fun updateDownloadState(
            binding: ListItemBookChapterBinding,
            episode: BaseEpisodeUi,
            state: DownloadState
        ) {
            // Cancelled before the locked early return so a recycled row that was spinning for
            // another episode stops.
            if (episode.isLocked || state.isDownloaded || !state.isActive) {
                downloadAnimator?.cancel()
                downloadAnimator = null
            }
            if (episode.isLocked) return
            val chapterDownloadButton = binding.chapterDownloadButton
            if (state.isDownloaded) {
                chapterDownloadButton.imageTintList = ColorStateList.valueOf(chapterDownloadButton.context.getColor(R.color.free_color))
                chapterDownloadButton.setImageResource(R.drawable.outline_cloud_download_24)
                chapterDownloadButton.setOnClickListener(null)
                chapterDownloadButton.isClickable = false
            } else if (state.isActive) {
                // Only builds a new spinner when none is running, so repeated rebinds while a
                // download is active leave the current animation untouched.
                if (chapterDownloadButton.drawable !is RotateDrawable || downloadAnimator == null) {
                    chapterDownloadButton.imageTintList = ColorStateList.valueOf(chapterDownloadButton.context.getColor(R.color.white))
                    val drawable = chapterDownloadButton.context.getDrawable(R.drawable.ic_rotateable_sync) as RotateDrawable
                    chapterDownloadButton.setImageDrawable(drawable)
                    chapterDownloadButton.setOnClickListener(null)
                    chapterDownloadButton.isClickable = false
                    // Spin the sync icon endlessly while the download is running
                    val animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
                    // One pass through the drawable's full 0 to 10000 level range each second,
                    // restarting from 0.
                    animator.duration = 1000
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.start()
                    downloadAnimator = animator
                }
            } else {
                // Idle state: the only case where the download button is clickable and calls
                // onDownloadEpisode.
                chapterDownloadButton.imageTintList = ColorStateList.valueOf(chapterDownloadButton.context.getColor(R.color.white))
                chapterDownloadButton.setImageResource(R.drawable.baseline_cloud_download_24)
                chapterDownloadButton.isClickable = true
                chapterDownloadButton.setOnClickListener { onDownloadEpisode(episode.id) }
            }
        }

        /**
         * While playing, the match uses episode.id.episodeIndex against currentEpisode; otherwise
         * it uses episode.index against the saved chapterIndex, so the two index fields must
         * agree.
         */
        private fun isCurrent(
            episode: BaseEpisodeUi,
            playingState: SimpleState?,
            episodeProgress: EpisodeProgress?,
        ) = if (playingState?.isPlaying == true)
            playingState.bookId == episode.id.bookId && playingState.currentEpisode == episode.id.episodeIndex
        else
            episodeProgress?.bookId == episode.id.bookId && episode.index == episodeProgress.chapterIndex

        private fun updatePlayingState(
            binding: ListItemBookChapterBinding,
            episode: BaseEpisodeUi,
            playingState: SimpleState?,
            episodeProgress: EpisodeProgress?,
        ) {
            val isCurrent = isCurrent(episode, playingState, episodeProgress)
            val isPlaying = isCurrent && playingState?.isPlaying == true
            // Live progress is a fraction scaled to percent and truncated, e.g. 0.375 becomes 37;
            // saved chapterProgress is used as is, and 0 when there is none.
            val percentage =
                if (playingState?.isPlaying == true) (playingState.episodeProgress * 100).toInt()
                else episodeProgress?.chapterProgress ?: 0
            val isStarted =
                if (playingState?.isPlaying == true) playingState.episodeProgress > 0f
                else episodeProgress?.isStarted == true

            // Hidden by default and shown only in the playing branch below.
            binding.playingNow.visibility = View.GONE

            // A current episode with zero progress keeps the plain look and no seekbar.
            if (isCurrent && isStarted) {
                binding.root.setBackgroundResource(R.drawable.bg_tiny_rounded_semiwhite)
                binding.chapterTitle.setTextColor(context.getColor(R.color.fling_pinkish))

                binding.chapterAudioSeekbar.visibility = View.VISIBLE
                binding.chapterAudioSeekbar.progress = percentage
            } else {
                binding.root.background = null
                binding.chapterTitle.setTextColor(Color.WHITE)

                binding.chapterAudioSeekbar.visibility = View.GONE
            }

            // Sets the same read listener that updateStateButtons already set for this episode.
            binding.chapterReadingButton.setOnClickListener { onReadEpisode(episode.id) }

            // The playing row swaps to a tinted icon and drops its listener, so tapping it again
            // does not call onPlayEpisode.
            if (isPlaying) {
                binding.chapterPlayButton.setImageResource(R.drawable.ic_playing)
                binding.chapterPlayButton.imageTintList = ColorStateList.valueOf(context.getColor(R.color.fling_pinkish))
                binding.chapterPlayButton.isClickable = false
                binding.playingNow.visibility = View.VISIBLE
                binding.chapterPlayButton.setOnClickListener(null)
            } else {
                binding.chapterPlayButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                binding.chapterPlayButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
                binding.chapterPlayButton.isClickable = true
                binding.chapterPlayButton.setOnClickListener { onPlayEpisode(episode.id) }
            }
        }
    }
}
