/*
 * Turns the repository's collections into search-screen banners for the requested ids, recomputing
 * on every emission of the collections flow. Ids keep their given order, unknown ids are dropped,
 * and the first collection with a non-empty flag is moved to the front. Only the item at index 0
 * may become a large banner, built by the factory registered for its id in largeBannerData. When
 * there is no factory, or it returns null, the item falls back to the small banner. Colour strings
 * are parsed with defaultColor passed in as the fallback.
 */
package com.valdarix.fling.domain.usecase

import android.graphics.Color
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppResources
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.pdo.CategoryBannerPdo
import com.valdarix.fling.repository.pdo.CollectionPdo
import com.valdarix.fling.ui.search.BookGroupBannerUi
import com.valdarix.fling.utils.parseColor
import com.valdarix.fling.utils.resourceUri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class SearchCollectionBannersUserCase @Inject constructor(
    private val resources: AppResources,
    private val flingRepo: FlingBookRepo
) {
    companion object {
        val defaultColor = Color.argb(255, 85, 59, 139)
    }

    /**
     * Transforms the flings collection model to list of the UI model for banners on the search screen.
     */
    operator fun invoke(collectionIds: List<String>): Flow<List<BookGroupBannerUi>> {
        return flingRepo.loadCollections()
            .map { value ->
                val collections = collectionIds
                    .map { id -> value.find { it.id == id } }
                    .filterNotNull()
                // The first flagged collection is moved to the top of the list.
                val flagged = collections.find { !it.flag.isNullOrEmpty() }
                // Example: ids [a, editorschoice, x], where x is unknown and editorschoice is
                // flagged, gives [editorschoice, a]. The filter compares by equality, so duplicate
                // entries of the flagged collection collapse into the single one at the front.
                val ordered = if (flagged != null) {
                    listOf(flagged) + collections.filter { it != flagged }
                } else {
                    collections
                }
                ordered.mapIndexed { index, collection -> toCollectionBanner(collection, index) }
            }
    }

    internal fun toCollectionBanner(
        collection: CollectionPdo,
        index: Int
    ) = when {
        // A factory can return null, as the editors banner does without a flag, and that sends the
        // item to the small banner below.
        index == 0 -> largeBannerData[collection.id]?.invoke(collection)
        else -> null
    } ?: BookGroupBannerUi(
        collection.id,
        false,
        if (collection.id == "flingseries")
            resources.getString(R.string.text_fling_series)
        else collection.title,
        imageRef = collection.picture,
        bgColors = listOf(collection.color.parseColor(defaultColor))
    )

    private val largeBannerData = mapOf<String, (CollectionPdo) -> BookGroupBannerUi?>(
        "flingseries" to this::makeLargeFlingSeriesBanner,
        "editorschoice" to this::makeLargeEditorsBanner
    )

    /**
     * Ignores the collection's own title, picture and colour, and uses fixed strings, a bundled
     * drawable and a fixed two-colour gradient.
     */
    private fun makeLargeFlingSeriesBanner(
        collection: CollectionPdo
    ) = BookGroupBannerUi(
        collection.id,
        true,
        resources.getString(R.string.text_fling_series),
        resources.getString(R.string.search_screen_subtitle_series),
        imageRef = resourceUri(R.drawable.icon_for_search_card).toString(),
        bgColors = listOf("#fff01735", "#ff9311a4").map(Color::parseColor)
    )

    private fun makeLargeEditorsBanner(
        collection: CollectionPdo
    ) = when {
        // A large editors banner needs a non-empty flag.
        collection.flag.isNullOrEmpty() -> null
        else -> {
            // Only the collection's title is passed when the collection has no banner of its own.
            val banner = collection.banner ?: collection.defaultBanner()
            BookGroupBannerUi(
                collection.id,
                true,
                banner.title,
                banner.subtitle,
                banner.image,
                resolveBgColors(banner, collection.color)
            )
        }
    }

    /**
     * Example: "#ff0000,#00ff00" gives two colours, and null colours fall back to the collection
     * colour. An empty string splits into one empty entry, which Color.parseColor rejects, so the
     * catch returns defaultColor.
     */
    private fun resolveBgColors(banner: CategoryBannerPdo, collectionColor: String?) = try {
        banner.colors?.split(",")
            ?.map(Color::parseColor)
            .takeUnless(List<Int>?::isNullOrEmpty)
            ?: listOf(collectionColor.parseColor(defaultColor))
    } catch (ex: IllegalArgumentException) {
        listOf(defaultColor)
    }

}

private fun CollectionPdo.defaultBanner() = CategoryBannerPdo(title)
