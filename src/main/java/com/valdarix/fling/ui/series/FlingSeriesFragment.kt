/*
 * Shows a book's interactive storyline. It asks FlingSeriesViewModel to load the book when the
 * fragment is created, then renders the episode list, the active episode's sections, the crystal
 * counter and the unlock and play buttons from the view model's LiveData. Tapping an episode makes
 * it active; that change rebuilds the section list and rebinds both buttons. Unlock and play
 * actions go back to the view model or to the host activity's player.
 */
package com.valdarix.fling.ui.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.SectionFlingSeries
import com.valdarix.fling.utils.loadImage
import dagger.hilt.android.AndroidEntryPoint

/**
 * The interactive storyline of a book (destination flingSeries with bookId and episodeIndex): its
 * episodes, and the sections of the chosen one; a locked section or episode is unlocked here.
 */
@AndroidEntryPoint
class FlingSeriesFragment : Hilt_FlingSeriesFragment() {

    internal val viewModel: FlingSeriesViewModel by viewModels()

    /**
     * requireArguments throws if the fragment has no arguments; a missing bookId becomes
     * "unknown".
     */
    private val bookId get() = requireArguments().getString("bookId") ?: "unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onCreateView, so recreating only the view does not reload the
        // book; episodeIndex defaults to 0.
        viewModel.loadBook(bookId, requireArguments().getInt("episodeIndex", 0))
        viewModel.setNewValueShowTips()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_fling_series, container, false)
        val episodes = FlingSeriesAdapter(R.layout.list_item_episode_series_small) {
            viewModel.setActiveFlingSeriesEpisode(it)
        }
        // Sections without an image, or with an unlocked image, ignore taps.
        val sections = SectionsAdapter { section ->
            if (section.imageSection?.isLocked == true) viewModel.unlockSeriesSection(section.id)
        }
        root.findViewById<RecyclerView>(R.id.episodes_series).adapter = episodes
        root.findViewById<RecyclerView>(R.id.sections_series).adapter = sections
        root.findViewById<View>(R.id.close_button).setOnClickListener { findNavController().navigateUp() }
        val counter = root.findViewById<TextView>(R.id.crystal_counter_text)
        val title = root.findViewById<TextView>(R.id.title_chapter)
        val unlock = root.findViewById<TextView>(R.id.button_unlock_current_episode)
        val play = root.findViewById<View>(R.id.button_play_series_episode)

        viewModel.crystalCounter.observe(viewLifecycleOwner) { counter.text = it.toString() }
        viewModel.flingSeries.observe(viewLifecycleOwner) { episodes.submitList(it) }
        // On every emission, both button listeners are reassigned to capture the new episode. With
        // a null episode the sections list is empty, the unlock button is hidden and both buttons
        // do nothing.
        viewModel.activeSeriesEpisode.observe(viewLifecycleOwner) { episode ->
            title.text = episode?.coverTitle
            sections.submitList(episode?.listSections ?: emptyList())
            unlock.visibility = if (episode?.isLocked == true) View.VISIBLE else View.GONE
            unlock.setOnClickListener { episode?.let { viewModel.unlockEpisode(EpisodeId(bookId, it.index), true) } }
            play.setOnClickListener {
                episode?.let {
                    (requireActivity() as MainActivity).player.show("flingseries", bookId = bookId, chapterIndex = it.index)
                }
            }
        }
        // Null playing states are dropped; each non-null one is handed back to the view model to
        // check against the episodes.
        viewModel.bookPlayingState.observe(viewLifecycleOwner) { state -> state?.let { viewModel.checkPlayingEpisode(it) } }
        return root
    }

    private class SectionsAdapter(
        private val onClick: (SectionFlingSeries) -> Unit
    ) : ListAdapter<SectionFlingSeries, SectionVh>(object : DiffUtil.ItemCallback<SectionFlingSeries>() {
        /**
         * Sections are matched by id, and a content change is detected through equality.
         */
        override fun areItemsTheSame(oldItem: SectionFlingSeries, newItem: SectionFlingSeries) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: SectionFlingSeries, newItem: SectionFlingSeries) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionVh(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_section_journey_episode_series, parent, false)
        )

        override fun onBindViewHolder(holder: SectionVh, position: Int) {
            val section = getItem(position)
            val image = holder.itemView.findViewById<ImageView>(R.id.image_section_series)
            val text = holder.itemView.findViewById<TextView>(R.id.text_description_series)
            val lock = holder.itemView.findViewById<TextView>(R.id.unlock_price_view)
            image.visibility = if (section.imageSection != null) View.VISIBLE else View.GONE
            section.imageSection?.let { image.loadImage(it.picture) }
            // Text from an image section takes priority; textSection is used only when there is no
            // image section.
            text.text = section.imageSection?.text ?: section.textSection
            lock.visibility = if (section.imageSection?.isLocked == true) View.VISIBLE else View.GONE
            // The price label shows the lock level, and it is blank when the section has no image
            // or no level.
            lock.text = section.imageSection?.lockLevel?.toString()
            holder.itemView.setOnClickListener { onClick(section) }
        }
    }

    private class SectionVh(view: View) : RecyclerView.ViewHolder(view)
}
