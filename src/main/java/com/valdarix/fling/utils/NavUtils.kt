/*
 * Maps navigation state to analytics source tags and wraps navigation calls. Destinations,
 * fragments and bottom-menu items are turned into NavSource strings or AnalyticsEvent objects. A
 * failed match yields "unknown" or null, and except for fragments it is also sent through
 * NavUtils.reportAnalyticsError. Tab badges are inflated into a bottom-navigation item the first
 * time they are needed. navigateSafe records a navigation that cannot be resolved instead of
 * crashing.
 */
package com.valdarix.fling.utils

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.feature.chat.ui.ChatFragment
import com.valdarix.fling.feature.gifts.ui.RewardsFragment
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog
import com.valdarix.fling.ui.audio.AudioPlayerFragment
import com.valdarix.fling.ui.book.BookRootFragment
import com.valdarix.fling.ui.book.MyBooksFragment
import com.valdarix.fling.ui.home.CategoryBooksFragment
import com.valdarix.fling.ui.home.HomeFragment
import com.valdarix.fling.ui.search.SearchMainFragment
import com.valdarix.fling.ui.store.GiftsFragmentDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A passed bundle is written into, so it still holds the "source" key afterwards; a null args gets
 * a fresh Bundle.
 */
fun NavController.navigateWithSource(source: String, action: Int, args: Bundle?) {
    val argsWithSource = args ?: Bundle()
    argsWithSource.putString("source", source)
    navigate(action, argsWithSource)
}

/**
 * A positive count shows the number and its background card, so 3 shows "3"; zero or a negative
 * count hides both. The call returns silently when the tab id is missing or the badge text view is
 * still absent after inflation.
 */
fun BottomNavigationView.setBadge(@IdRes tabResId: Int, badgeValue: Int) {
    val (tvBadge, badge) = (this as View).getOrCreateBadge(tabResId) ?: return
    if (tvBadge == null) return
    val isShow = badgeValue > 0
    if (isShow) {
        tvBadge.text = badgeValue.toString()
        badge?.isVisible = true
    } else {
        badge?.isVisible = false
    }
    tvBadge.isVisible = isShow
}

/**
 * Returns null only when no view has tabResId. The badge layout is inflated only while its text
 * view is absent, so repeated calls reuse one badge instead of stacking copies.
 */
private fun View.getOrCreateBadge(@IdRes tabResId: Int): Pair<TextView?, CardView?>? {
    var tvBadge: TextView?
    var badge: CardView?
    val itemView = findViewById<ViewGroup>(tabResId)

    if (itemView != null) {
        badge = itemView.findViewById(R.id.bg_badge)
        tvBadge = itemView.findViewById(R.id.menu_item_badge)
        if (tvBadge == null) {
            LayoutInflater.from(itemView.context)
                .inflate(R.layout.bottom_nav_badge, itemView, true)
            tvBadge = itemView.findViewById(R.id.menu_item_badge)
            badge = itemView.findViewById(R.id.bg_badge)
        }
        return tvBadge to badge
    }
    return null
}

/**
 * A null destination becomes View.NO_ID, so it falls to the else branch, is reported and gives
 * "unknown". Note that nav_category maps to the Collection tag, not to Category.
 */
fun NavDestination?.toSource(): String {
    return when (this?.id ?: View.NO_ID) {
        R.id.nav_home -> NavSource.Home
        R.id.nav_my_books -> NavSource.MyBooks
        R.id.nav_search -> NavSource.Search
        R.id.nav_gifts -> NavSource.Gifts
        R.id.nav_discover -> NavSource.Discover
        R.id.nav_book -> NavSource.Book
        R.id.nav_category -> NavSource.Collection
        else -> {
            NavUtils.reportAnalyticsError("source unlnown: $this")
            "unknown"
        }
    }
}

/**
 * A null or unmatched fragment is only logged locally and is not sent to Crashlytics as it is in
 * toSource and toAnalyticsEvent.
 */
fun Fragment?.toAnalyticsSource(): String {
    return when (this) {
        is HomeFragment -> NavSource.Home
        is MyBooksFragment -> NavSource.MyBooks
        is SearchMainFragment -> NavSource.Search
        is BookRootFragment -> NavSource.Book
        is CategoryBooksFragment -> NavSource.Category
        is RewardsFragment -> NavSource.Gifts
        is ChatFragment -> NavSource.Chats
        is AudioPlayerFragment -> NavSource.Player
        else -> {
            Log.e("NavUtils", "unknown fragemnt: $this")
            "unknown"
        }
    }
}

fun MenuItem.toAnalyticsEvent(currentItemId: Int?): AnalyticsEvent? {
    // The source part comes from the previously selected item and the event from the tapped one.
    // Tapping search while discover is selected gives SearchOpened("menu_discover").
    val sourceId = "menu_${getSourceIdFromMenu(currentItemId)}"
    return when (itemId) {
        R.id.nav_home -> AnalyticsEvent.HomeOpened(sourceId)
        R.id.nav_discover -> AnalyticsEvent.DiscoverOpened(sourceId)
        R.id.nav_chats -> AnalyticsEvent.ChatOpened(sourceId)
        R.id.nav_my_books -> AnalyticsEvent.MyBooksOpened(sourceId)
        R.id.nav_soon -> AnalyticsEvent.SoonOpened(sourceId)
        R.id.nav_profile -> AnalyticsEvent.ProfileOpened(sourceId)
        R.id.nav_search -> AnalyticsEvent.SearchOpened(sourceId)
        R.id.nav_rewards -> AnalyticsEvent.RewardsClicked(sourceId)
        R.id.nav_gifts -> AnalyticsEvent.MonetizationGiftsOpened(sourceId)
        else -> {
            NavUtils.reportAnalyticsError("Failed to log menu item: $this")
            null
        }
    }
}

/**
 * nav_profile reports as home and nav_rewards as gifts. Chats and soon use literal strings outside
 * NavSource, and null or any other id gives "unknown".
 */
fun getSourceIdFromMenu(currentItemId: Int?): String {
    return when (currentItemId) {
        R.id.nav_home, R.id.nav_profile -> NavSource.Home
        R.id.nav_discover -> NavSource.Discover
        R.id.nav_my_books -> NavSource.MyBooks
        R.id.nav_search -> NavSource.Search
        R.id.nav_chats -> "chat"
        R.id.nav_gifts, R.id.nav_rewards -> NavSource.Gifts
        R.id.nav_soon -> "soon"
        else -> "unknown"
    }
}

/**
 * Opens the paywall with the caller's source, while the variant below opens the gifts dialog and
 * takes no source.
 */
fun GiftsFragmentDialog.CrystalDemandData.showBuyMissingCrystals(source: String, fm: FragmentManager) {
    PaywallWithBookDialog.newInstance(source, this).showSingle(fm, "NewPaywall")
}

fun GiftsFragmentDialog.CrystalDemandData.showBuyMissingCrystalsWithoutPremium(fm: FragmentManager) {
    GiftsFragmentDialog.newInstance(this).showSingle(fm, "GiftsDialog")
}

/**
 * NavController.navigate throws IllegalArgumentException when the id cannot be reached from the
 * current destination. That case is logged and recorded as a non-fatal, while any other exception
 * still propagates.
 */
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null) {
    try {
        navigate(resId, args, null)
    } catch (e: IllegalArgumentException) {
        Log.e("NavigateSafe", "Failed to navigate", e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

object NavUtils {
    /**
     * An analytics mapping that found no match is logged and sent to crash reporting, so new
     * screens missing from the mapping get noticed.
     */
    fun reportAnalyticsError(message: String) {
        Log.e("NavUtils", message)
        // Wrapping the message in an exception gives the crash report a stack trace that leads to
        // the failing mapping.
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
    }
}
/**
 * The JVM name keeps this Java-callable form from clashing with the extension above, which
 * compiles to the same static signature.
 */
@JvmName("navigateSafeWith")
fun navigateSafe(navController: NavController, @IdRes resId: Int, args: Bundle? = null) = navController.navigateSafe(resId, args)
