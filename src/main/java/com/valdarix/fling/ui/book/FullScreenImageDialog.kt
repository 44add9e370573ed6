/*
 * Shows one journey image over the whole screen in a plain ImageView. The dialog rebuilds the
 * image id from its arguments, has FullScreenImageViewModel look up the image, and loads its
 * picture when the lookup result arrives. Tapping the picture closes the dialog.
 */
package com.valdarix.fling.ui.book

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.utils.loadImage
import dagger.hilt.android.AndroidEntryPoint

/**
 * A journey image shown over the whole screen (book page, player and reader); a tap closes it.
 */
@AndroidEntryPoint
class FullScreenImageDialog : Hilt_FullScreenImageDialog() {

    private val viewModel: FullScreenImageViewModel by viewModels()

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These keys must match the ones newInstance writes. A missing int key reads as 0.
        val imageId = JourneyImageId(
            requireArguments().getString("bookId").orEmpty(),
            requireArguments().getInt("chapterIndex"),
            requireArguments().getInt("imageIndex"),
        )
        val image = ImageView(requireContext()).apply {
            id = R.id.image_fullscreen
            setBackgroundColor(Color.BLACK)
            // FIT_CENTER scales the whole picture to fit while keeping its aspect ratio, and the
            // black background fills the rest.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dismissAllowingStateLoss() }
        }
        // When no image matches the id, a null ref is passed to loadImage.
        viewModel.image.observe(viewLifecycleOwner) { image.loadImage(it?.imageRef) }
        // Runs on every view creation, so a rebuilt view looks the image up again.
        viewModel.loadImage(imageId)
        return image
    }

    companion object {
        /**
         * isJourney and chapter say where the image was opened from (the reader passes them); the
         * image itself is found by its id.
         */
        fun newInstance(imageId: JourneyImageId, isJourney: Boolean = true, chapter: Int = imageId.chapterIndex) =
            FullScreenImageDialog().apply {
                // The chapter argument defaults to the image's own chapter index, and isJourney
                // defaults to true.
                arguments = bundleOf(
                    "bookId" to imageId.bookId,
                    "chapterIndex" to imageId.chapterIndex,
                    "imageIndex" to imageId.imageIndex,
                    "isJourney" to isJourney,
                    "chapter" to chapter,
                )
            }
    }
}
