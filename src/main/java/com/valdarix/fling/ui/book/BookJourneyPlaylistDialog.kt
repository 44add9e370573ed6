/*
 * Shows a book's playlist of headers, episode sections and journey images in one RecyclerView,
 * filled from the view model's item list. onCreate starts the load with the book id that
 * newInstance stores in the arguments. The view then observes the items and error messages. Taps
 * come back to onItemClicked, which asks the view model to unlock a locked episode or image, or
 * opens an unlocked image full screen in a child dialog.
 */
package com.valdarix.fling.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.ui.data.BookJourneyPlaylistItemUi
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

/**
 * The illustrations of a book by episode, opened from the player: a locked episode or image is
 * unlocked from its row, an open image is shown full screen.
 */
@AndroidEntryPoint
class BookJourneyPlaylistDialog : Hilt_BookJourneyPlaylistDialog() {

    private val viewModel: BookJourneyPlaylistViewModel by viewModels()

    companion object {
        fun newInstance(bookId: String): BookJourneyPlaylistDialog {
            return BookJourneyPlaylistDialog().apply {
                arguments = bundleOf("bookId" to bookId)
            }
        }
    }

    /**
     * The load starts here so it runs once per fragment instance, not each time the view is
     * rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadBook(requireArguments().getString("bookId", ""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_book_illustrated, container, false)
        val adapter = PlaylistAdapter(::onItemClicked)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and a rebuilt view does not get a second set.
        root.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // dismissAllowingStateLoss closes the dialog without throwing, even after the host's state
        // has been saved.
        root.findViewById<View>(R.id.close_button).setOnClickListener { dismissAllowingStateLoss() }
        viewModel.playlistItemList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        return root
    }

    /**
     * The section and image checks run independently. A row with neither section data nor image
     * data does nothing on tap, and unlocked sections are ignored.
     */
    private fun onItemClicked(item: BookJourneyPlaylistItemUi) {
        item.sectionData?.takeIf { !it.isUnlocked }?.let { viewModel.unlockEpisode(it.index) }
        item.journeyImageData?.let { image ->
            if (image.isLocked) {
                viewModel.unlockJourneyImage(image.id)
            } else {
                // The child fragment manager makes the full-screen image belong to this dialog.
                FullScreenImageDialog.newInstance(image.id).showSingle(childFragmentManager, "FullScreenImage")
            }
        }
    }

    private class PlaylistAdapter(
        private val onClick: (BookJourneyPlaylistItemUi) -> Unit
    ) : ListAdapter<BookJourneyPlaylistItemUi, PlaylistVh>(object : DiffUtil.ItemCallback<BookJourneyPlaylistItemUi>() {
        override fun areItemsTheSame(oldItem: BookJourneyPlaylistItemUi, newItem: BookJourneyPlaylistItemUi) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: BookJourneyPlaylistItemUi, newItem: BookJourneyPlaylistItemUi) = oldItem == newItem
    }) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly. Header data wins over section data, and a row with neither uses the image
        // layout.
        override fun getItemViewType(position: Int): Int = when {
            getItem(position).headerData != null -> R.layout.list_item_big_header_dialog_illustrated
            getItem(position).sectionData != null -> R.layout.list_item_small_header_dialog_illustrated
            else -> R.layout.list_item_illustrated_dialog
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlaylistVh(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: PlaylistVh, position: Int) {
            val item = getItem(position)
            val view = holder.itemView
            // Each block binds only when its data is present, which is the same test that picked
            // the layout, so the ids it looks up exist in the inflated view.
            item.headerData?.let {
                view.findViewById<TextView>(R.id.header_title).text = it.title
                view.findViewById<ImageView>(R.id.image_book).loadImage(it.imageRef)
            }
            item.sectionData?.let {
                view.findViewById<TextView>(R.id.header_title).text = it.title
                view.findViewById<TextView>(R.id.unlock_price_view).apply {
                    // Shown only while the episode is locked, and set both ways because holders
                    // are recycled.
                    visibility = if (it.isUnlocked) View.GONE else View.VISIBLE
                    text = it.unlockCrystalPrice.toString()
                }
            }
            item.journeyImageData?.let {
                view.findViewById<ImageView>(R.id.image_card).loadImage(it.imageRef)
                view.findViewById<View>(R.id.container_lock).visibility = if (it.isLocked) View.VISIBLE else View.GONE
                view.findViewById<TextView>(R.id.unlock_price_view).text = it.unlockCrystalPrice.toString()
            }
            view.setOnClickListener { onClick(item) }
        }
    }

    private class PlaylistVh(view: View) : RecyclerView.ViewHolder(view)
}
