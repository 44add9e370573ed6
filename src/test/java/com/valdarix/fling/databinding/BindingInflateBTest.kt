/*
 * Inflates each layout in bindings through its binding class's one-argument inflate and names the
 * layout whose inflation throws. Here the table refers to the binding classes directly, so a class
 * the build does not generate is a compile error rather than a skip. An activity is set up first
 * so its fragment manager and fragment factory are ready for layouts that host fragments. The
 * inflater uses a MaterialComponents theme for Material widgets.
 */
package com.valdarix.fling.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateBTest {

    /**
     * Each entry pairs the layout's resource name, used only in the failure message, with a
     * reference to its binding's static inflate. The (LayoutInflater) -> ViewBinding type picks
     * the one-argument overload out of the generated ones and accepts each concrete binding as a
     * ViewBinding. A layout whose binding has no one-argument inflate, such as one whose root is a
     * merge, cannot be listed here.
     */
    private val bindings: List<Pair<String, (LayoutInflater) -> ViewBinding>> = listOf(
        "fragment_soon" to FragmentSoonBinding::inflate,
        "fragment_text_book" to FragmentTextBookBinding::inflate,
        "fragment_unlock_power" to FragmentUnlockPowerBinding::inflate,
        "fragment_watch_ads_for_download" to FragmentWatchAdsForDownloadBinding::inflate,
        "fragment_wheel" to FragmentWheelBinding::inflate,
        "item_snackbar_side_toolbar_big" to ItemSnackbarSideToolbarBigBinding::inflate,
        "list_item_answer_input_message" to ListItemAnswerInputMessageBinding::inflate,
        "list_item_answer_message" to ListItemAnswerMessageBinding::inflate,
        "list_item_author" to ListItemAuthorBinding::inflate,
        "list_item_book_chapter" to ListItemBookChapterBinding::inflate,
        "list_item_book_editors_choice" to ListItemBookEditorsChoiceBinding::inflate,
        "list_item_book_preview" to ListItemBookPreviewBinding::inflate,
        "list_item_book_valentines_day" to ListItemBookValentinesDayBinding::inflate,
        "list_item_bot_message" to ListItemBotMessageBinding::inflate,
        "list_item_bot_offline" to ListItemBotOfflineBinding::inflate,
        "list_item_bot_typing" to ListItemBotTypingBinding::inflate,
        "list_item_category" to ListItemCategoryBinding::inflate,
        "list_item_category_rectangle" to ListItemCategoryRectangleBinding::inflate,
        "list_item_category_rectangle_big" to ListItemCategoryRectangleBigBinding::inflate,
        "list_item_category_small" to ListItemCategorySmallBinding::inflate,
        "list_item_chat_with_book" to ListItemChatWithBookBinding::inflate,
        "list_item_chat_without_book" to ListItemChatWithoutBookBinding::inflate,
        "list_item_home_categories" to ListItemHomeCategoriesBinding::inflate,
        "list_item_language" to ListItemLanguageBinding::inflate,
        "list_item_preference" to ListItemPreferenceBinding::inflate,
        "list_item_recs_categories" to ListItemRecsCategoriesBinding::inflate,
        "list_item_reward" to ListItemRewardBinding::inflate,
        "list_item_user_message" to ListItemUserMessageBinding::inflate,
        "list_item_user_typing" to ListItemUserTypingBinding::inflate,
        "list_item_voice_tile" to ListItemVoiceTileBinding::inflate,
        "list_item_warning" to ListItemWarningBinding::inflate,
        "view_text_tabbar" to ViewTextTabbarBinding::inflate,
        "widget_bottom_universal_ad_banner" to WidgetBottomUniversalAdBannerBinding::inflate,
        "widget_button_buy_all_pack" to WidgetButtonBuyAllPackBinding::inflate,
        "widget_button_sign_in_google" to WidgetButtonSignInGoogleBinding::inflate,
        "widget_button_unlock" to WidgetButtonUnlockBinding::inflate,
        "widget_continue_for_ads" to WidgetContinueForAdsBinding::inflate,
        "widget_crystal_counter" to WidgetCrystalCounterBinding::inflate,
        "widget_daily_wheel" to WidgetDailyWheelBinding::inflate,
        "widget_fervor_subs" to WidgetFervorSubsBinding::inflate,
        "widget_furry_crystals_overlay" to WidgetFurryCrystalsOverlayBinding::inflate,
        "widget_furry_time_for_ads_overlay" to WidgetFurryTimeForAdsOverlayBinding::inflate,
        "widget_furry_wheel_overlay" to WidgetFurryWheelOverlayBinding::inflate,
        "widget_gift_progress_view" to WidgetGiftProgressViewBinding::inflate,
        "widget_search" to WidgetSearchBinding::inflate,
        "widget_small_daily_wheel" to WidgetSmallDailyWheelBinding::inflate,
        "widget_snackpub" to WidgetSnackpubBinding::inflate,
        "widget_spiciness_view" to WidgetSpicinessViewBinding::inflate,
        "widget_unlock_image_journey_large" to WidgetUnlockImageJourneyLargeBinding::inflate,
        "dialog_clear_cache" to DialogClearCacheBinding::inflate,
        "fragment_my_books" to FragmentMyBooksBinding::inflate,
        "fragment_on_boarding_18plus" to FragmentOnBoarding18plusBinding::inflate,
        "fragment_on_boarding_free" to FragmentOnBoardingFreeBinding::inflate,
        "fragment_on_boarding_theme" to FragmentOnBoardingThemeBinding::inflate,
        "fragment_onboarding_recommendation" to FragmentOnboardingRecommendationBinding::inflate,
        "list_item_book_tile_large_square" to ListItemBookTileLargeSquareBinding::inflate,
        "list_item_book_tile_square" to ListItemBookTileSquareBinding::inflate,
        "widget_get_time_for_ads" to WidgetGetTimeForAdsBinding::inflate,
        "widget_time_balance" to WidgetTimeBalanceBinding::inflate,
        "widget_time_balance_for_text" to WidgetTimeBalanceForTextBinding::inflate,
    )

    @Test
    fun everyLayoutInflatesThroughItsBindingClass() {
        // setup takes the activity through create, start and resume, so its fragment manager can
        // add the fragments that layouts declare.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // fragment_text_book names its balance fragment in a FragmentContainerView, which only an
        // activity's fragment manager fills; a plain fragment stands in for it here.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Whatever fragment class a layout names, this factory returns a bare Fragment, so no
            // screen logic runs during inflation.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = Fragment()
        }
        // Material widgets throw unless the theme derives from MaterialComponents, hence this
        // themed context for the inflater.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        )
        // Layouts inflate in table order, and the first failure ends the test, so entries after it
        // are not checked.
        for ((layout, inflate) in bindings) {
            try {
                // Each layout is inflated without a parent, and the binding is discarded; only
                // whether inflation throws matters.
                inflate(inflater)
            } catch (e: Throwable) {
                // Catching Throwable also covers Errors, so any failure carries the layout name,
                // with the original kept as the cause.
                throw AssertionError("$layout does not inflate through its binding class: $e", e)
            }
        }
    }
}
