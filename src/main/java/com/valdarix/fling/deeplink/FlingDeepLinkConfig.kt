/*
 * Maps each `FlingDeepLink` to a callback that takes the link's path parameters and acts on
 * `MainActivity`. Depending on the entry, the callback navigates with `navController`, opens the
 * player, or shows a dialog fragment. `create` joins a common map with a flavoured one. The
 * flavoured map is currently the free-only set, which adds only Challenge. Parameter values are
 * read by placeholder name, such as "bookId", "catId" or "authorId", and passed into navigation
 * bundles.
 */
package com.valdarix.fling.deeplink

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.feature.support.SupportFragment
import com.valdarix.fling.feature.wheel.ui.WheelDialog
import com.valdarix.fling.utils.showSingle
import kotlinx.coroutines.launch

object FlingDeepLinkConfig {

    fun create(activity: MainActivity): PathParamsCallbackMap {
        val commonDeeplinks = getCommonDeeplinks(activity)
        val flavoredDeeplinks = getFlavouredDeeplinks(activity)

        // With map `+`, a key found in both maps keeps the flavoured (right-hand) callback.
        return commonDeeplinks + flavoredDeeplinks
    }

    private fun getCommonDeeplinks(activity: MainActivity): PathParamsCallbackMap {
        return mapOf<FlingDeepLink, (Map<String, String>) -> Unit>(
                FlingDeepLink.Player to {
                    // Work runs in the activity's lifecycle scope. `whenCreated` runs the block
                    // only while the activity is at least CREATED, so the player and navController
                    // are used only in that state.
                    activity.lifecycleScope.launch {
                        activity.whenCreated {
                            val data = activity.viewModel.loadContinueData()
                            // If there is no continue data, the link does nothing.
                            data?.let {
                                // A false `lastActionFromText` opens the player with source
                                // "home". A true value opens the text reader for the same book.
                                if (!data.lastActionFromText) {
                                    activity.player.show("home", bookId = data.bookId)
                                } else {
                                    activity.navController.navigate(R.id.nav_text_book, bundleOf("bookId" to data.bookId))
                                }
                            }
                        }
                    }
                },
                FlingDeepLink.PlayerWithBook to {
                    // An optional "source" parameter falls back to "home". If "bookId" is missing,
                    // null is passed on as the book id.
                    val source = it["source"] ?: "home"
                    activity.player.show(source, bookId = it["bookId"])
                },
                FlingDeepLink.BookPage to { activity.navController.navigate(R.id.nav_book, bundleOf("bookId" to it["bookId"])) },
                FlingDeepLink.TextBookReader to { activity.navController.navigate(R.id.nav_text_book, bundleOf("bookId" to it["bookId"])) },
                FlingDeepLink.Soon to { activity.navController.navigate(R.id.nav_discover, bundleOf("positionSection" to 4)) },
                FlingDeepLink.Collection to { activity.navController.navigate(R.id.nav_category, bundleOf("categoryId" to it["catId"], "groupType" to BookGroupType.Collection)) },
                FlingDeepLink.Category to { activity.navController.navigate(R.id.nav_category, bundleOf("categoryId" to it["catId"], "groupType" to BookGroupType.Category)) },
                FlingDeepLink.Author to { activity.navController.navigate(R.id.nav_author, bundleOf("authorId" to it["authorId"])) },
                FlingDeepLink.Support to {
                    // The parameter map is ignored, and the support screen is shown under the tag
                    // "Support Fragment".
                    SupportFragment().showSingle(activity.supportFragmentManager, "Support Fragment")
                }
        )
    }

    /**
     * The flavoured set is the free-only map.
     */
    private fun getFlavouredDeeplinks(activity: MainActivity): PathParamsCallbackMap =
            getFreeOnlyDeeplinks(activity)

    /**
     * Challenge ignores its parameters and shows the wheel dialog, created with the argument
     * "link" under the tag "Wheel".
     */
    private fun getFreeOnlyDeeplinks(activity: MainActivity): PathParamsCallbackMap {
        return mapOf<FlingDeepLink, (Map<String, String>) -> Unit>(
                FlingDeepLink.Challenge to { WheelDialog.newInstance("link").showSingle(activity.supportFragmentManager, "Wheel") },
        )
    }

    /**
     * Subscriptions, Ads and Store navigate to their destinations with no arguments. Challenge
     * behaves the same as in the free-only map.
     */
    private fun getFlingOnlyDeeplinks(activity: MainActivity): PathParamsCallbackMap {
        return mapOf<FlingDeepLink, (Map<String, String>) -> Unit>(
                FlingDeepLink.Subscriptions to { activity.navController.navigate(R.id.nav_subscriptions) },
                FlingDeepLink.Ads to { activity.navController.navigate(R.id.nav_ads) },
                FlingDeepLink.Store to { activity.navController.navigate(R.id.nav_store) },
                FlingDeepLink.Challenge to { WheelDialog.newInstance("link").showSingle(activity.supportFragmentManager, "Wheel") },
        )
    }
}
