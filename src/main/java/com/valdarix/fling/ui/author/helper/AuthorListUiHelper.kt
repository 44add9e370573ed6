/*
 * Fills a LinearLayout with one inflated row per FollowingTileUi, showing the name, total and
 * started book counts and an avatar. Taps on a row or on its open button go to the
 * AuthorListParent. Each buildUiList call first drops the old views and their bindings, so the
 * container shows only the latest list.
 */
package com.valdarix.fling.ui.author.helper

import android.content.Context
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.widget.LinearLayout
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemAuthorBinding
import com.valdarix.fling.ui.DefaultAvatar
import com.valdarix.fling.ui.author.data.FollowingTileUi
import com.valdarix.fling.utils.loadImage

class AuthorListUiHelper(
    private val context: Context,
    private val authorListParent: AuthorListParent
) {
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Holds the bindings of the rows that are currently shown. It is cleared together with the
     * views, so no binding outlives its row.
     */
    private var authorViewBindings = mutableListOf<ListItemAuthorBinding>()

    fun buildUiList(
        listRoot : LinearLayout,
        authorList: List<FollowingTileUi>,
    ) {
        listRoot.removeAllViews()
        authorViewBindings.clear()

        // An empty list leaves the container empty after the clearing above.
        if (authorList.isEmpty()) return

        for (ui in authorList) {
            // The row is inflated with attachToRoot set to false because it is added by hand once
            // set up. Attaching it here as well would give the view a parent twice.
            val binding = ListItemAuthorBinding.inflate(layoutInflater, listRoot, false)
            binding.name.text = ui.name
            binding.booksTotal.text = listRoot.resources.getString(R.string.author_screen_text_total_books, ui.totalBooksCount)
            binding.listenedBooks.text = listRoot.resources.getString(R.string.author_screen_text_listened_books, ui.startedBooksCount)

            // A picture that is a valid URL is loaded as an image. Anything else is treated as a
            // key for a bundled default avatar. If no resource matches, the avatar keeps the
            // layout's own image.
            if (URLUtil.isValidUrl(ui.picture)) {
                binding.avatar.loadImage(ui.picture)
            } else {
                DefaultAvatar.resolveResId(ui.picture)?.let {
                    binding.avatar.setImageResource(it)
                }
            }

            // The button and the whole row open the same author. A null type is passed as an empty
            // string.
            binding.openAuthorButton.setOnClickListener {
                authorListParent.onOpenAuthorClicked(ui.authorId, ui.type ?: "", ui.name)
            }

            binding.itemParent.setOnClickListener {
                authorListParent.onOpenAuthorClicked(ui.authorId, ui.type ?: "", ui.name)
            }

            authorViewBindings.add(binding)
            listRoot.addView(binding.root)
        }
    }

}
