/*
 * Defines every analytics event the app can raise as a subclass of one open base class; each
 * subclass fixes an event name and builds a parameter map in its superclass constructor call. The
 * maps are put together from literal key pairs, the imported Params helpers for episode, image,
 * rating and new-episode values, and the maps returned by BookMeta.toEvenParams or
 * ExperimentInfo.toEventParams. These parts are joined with Kotlin's map plus, so when a key
 * appears on both sides the right-hand value is the one kept. A few events also compute OneSignal
 * tags through the shared companion helper while they are being built, mark themselves as light,
 * or set uploadToAnalyticsServices to false and expose their data as public properties. The
 * classes only hold values; nothing in them sends, stores or mutates anything after construction.
 */
package com.valdarix.fling.analytics

import com.valdarix.fling.analytics.Params.episodeNumber
import com.valdarix.fling.analytics.Params.imageNumber
import com.valdarix.fling.analytics.Params.newEpisodeNumber
import com.valdarix.fling.analytics.Params.rating
import com.valdarix.fling.abtest.AdsGroup
import com.valdarix.fling.domain.data.BookCategoryTagModel

/**
 * Base class for analytics events.
 */
open class AnalyticsEvent(
    val eventName: String,
    val argsMap: Map<String, Any?> = mapOf(),
    val uploadToAnalyticsServices: Boolean = true,
    val oneSignalTags: Map<String, Any?>? = null,
    val lightEvent: Boolean = false
) {
    /**
     * Companion members can be called inside a subclass's superclass-constructor arguments because
     * they need no instance of the event. That is why the tag helper and the collection-topic
     * helpers live here and not as instance members: an instance function cannot be called while
     * the object is still being built.
     */
    companion object {
        /**
         * A single helper instance is created when the companion is first initialised, and every
         * event that builds OneSignal tags reuses it (crystal purchases, finished player episodes
         * and local play starts). Any state the helper keeps is therefore shared by all of those
         * events.
         */
        val tagHelper = OneSignalTagHelper()

        // Mapping collection topic to type
        fun resolveCollectionType(catId: String): String {
            // The match is on exact strings and is case-sensitive, and every topic not listed
            // falls into the "topic" bucket. For example, "top" maps to "top10_this_week" and
            // "new" maps to "new_releases", while "Top" or any custom category id maps to "topic".
            // Adding a new special collection needs a branch here, or it will be reported as a
            // generic topic.
            return when (catId) {
                "special_for_you" -> "top10_for_you"
                "top" -> "top10_this_week"
                "premium" -> "premium"
                "free" -> "free"
                "new" -> "new_releases"
                "trending" -> "trending"
                "images" -> "images"
                else -> "topic"
            }
        }

        /**
         * The collection a book was opened from; no collection gives no params.
         */
        fun topicToParamsMap(collectionTopic: String?): Map<String, Any?> =
            if (collectionTopic == null) emptyMap()
            else mapOf(
                Params.CollectionType to resolveCollectionType(collectionTopic),
                Params.CollectionTopic to collectionTopic
            )
    }

    // App
    class AppOpened : AnalyticsEvent("App_Opened")

    // Splash
    class SplashRecommendationViewed(bookMeta: BookMeta) : AnalyticsEvent(
        "RecommendationPopup_Viewed",
        bookMeta.toEvenParams()
    )
    /**
     * Its parameters come only from the book metadata map, with no source or position. It
     * therefore carries the same keys as the viewed event above, and the two can be told apart
     * only by event name.
     */
    class SplashRecommendationStart(bookMeta: BookMeta) : AnalyticsEvent(
        "RecommendationPopup_Start_Clicked",
        bookMeta.toEvenParams()
    )
    /**
     * Unlike its siblings, this event takes a nullable book, so the popup can be closed before any
     * book is known. toEvenParams is an extension that accepts a null receiver, and whatever map
     * it returns for null becomes the entire parameter set.
     */
    class SplashRecommendationClose(bookMeta: BookMeta?) : AnalyticsEvent(
        "RecommendationPopup_Close_Clicked",
        bookMeta.toEvenParams()
    )
    /**
     * Named arguments are used so that the duration map can be joined with the book map. The book
     * parameters are added last, so if they ever contained "loader_duration" they would replace
     * the value given here. The duration is passed as a ready-made String, and formatting it is
     * the caller's job.
     */
    class RecommendationPopupLoaderFinished(loadDuration: String, bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "RecommendationPopup_Loader_Finished",
        argsMap = mapOf("loader_duration" to loadDuration) + bookMeta.toEvenParams()
    )

    // Onboarding
    class OnboardingWelcomeNextClicked : AnalyticsEvent("Onboarding_Welcome_Next_Clicked")

    /**
     * Sent once per topic tap, before the user confirms their picks. The final selection is
     * reported separately by the Next event, which follows.
     */
    class OnboardingTopicsTopicClicked(topic: String) : AnalyticsEvent(
        "Onboarding_Topics_Topic_Clicked",
        mapOf("topic" to topic)
    )

    /**
     * The whole list object is stored as one map value under "topics", not split into separate
     * entries. How a list value is serialised is decided by whatever reads argsMap.
     */
    class OnboardingTopicsNextClicked(topics: List<String>) : AnalyticsEvent(
        "Onboarding_Topics_Next_Clicked",
        mapOf("topics" to topics)
    )

    /**
     * The class name says Next, but the event name says Continue_Clicked. Dashboards match on the
     * string, so the string must not be changed to match the class name.
     */
    class OnboardingGenderNextClicked(gender: String) : AnalyticsEvent(
        "Onboarding_Gender_Continue_Clicked",
        mapOf("gender" to gender)
    )

    /**
     * The swipe, play and like recommendation events share exactly this parameter shape: the book
     * name, its categories under "topics", its position in the recommendation list under
     * "book_order", and then the book metadata. The metadata is joined last, so it wins on any key
     * that repeats.
     */
    class OnboardingRecommendationSwiped(
        name: String,
        categories: List<String>,
        bookOrder: Int,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Onboarding_Recommendation_Swiped",
        mapOf(
            "name" to name,
            "topics" to categories,
            "book_order" to bookOrder
        ) + bookMeta.toEvenParams()
    )

    /**
     * Reports a book by its id under "source_book" and a free-form detail string under
     * "link_details". It carries no BookMeta, so none of the usual book parameters are present on
     * this event.
     */
    class OnboardingCollectionReadyContinueClicked(
        bookId: String,
        details: String
    ) : AnalyticsEvent(
        "Onboarding_CollectionReady_Continue_Clicked",
        mapOf(
            "source_book" to bookId,
            "link_details" to details
        )
    )

    /**
     * Same parameters as the swipe event above; only the event name differs. Keep the three
     * recommendation events in step when changing any of them.
     */
    class OnboardingRecommendationPlayClick(
        name: String,
        categories: List<String>,
        bookOrder: Int,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Onboarding_Recommendation_Play_Clicked",
        mapOf(
            "name" to name,
            "topics" to categories,
            "book_order" to bookOrder
        ) + bookMeta.toEvenParams()
    )

    /**
     * Third member of the recommendation trio, with the same key layout as the swipe and play
     * events.
     */
    class OnboardingRecommendationLikeClick(
        name: String,
        categories: List<String>,
        bookOrder: Int,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Onboarding_Recommendation_Like_Clicked",
        mapOf(
            "name" to name,
            "topics" to categories,
            "book_order" to bookOrder
        ) + bookMeta.toEvenParams()
    )

    /**
     * Carries no parameters, so the event cannot say which recommendation was on screen when
     * Discover was tapped.
     */
    class OnboardingRecommendationDiscoverClick : AnalyticsEvent(
        "Onboarding_Recommendation_Discover_Clicked"
    )

    /**
     * The onboarding counterpart of the splash loader event, but without book metadata, because no
     * single book applies here.
     */
    class OnboardingRecommendationLoaderFinished(
        loadDuration: String
    ) : AnalyticsEvent(
        "Onboarding_Recommendation_Loader_Finished",
        mapOf("loader_duration" to loadDuration)
    )

    /**
     * The selected spiciness levels are stored as one List<Int> value under a single key.
     */
    class OnboardingSpicinessContinueClicked(spiciness: List<Int>) : AnalyticsEvent(
        "Onboarding_Spiciness_Continue_Clicked",
        mapOf("spiciness" to spiciness)
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class OnboardingAllIsFreeNextClicked : AnalyticsEvent("Onboarding_AllIsFree_Next_Clicked")


    // Home
    class HomeOpened(source: String) : AnalyticsEvent(
        "Home_Opened",
        mapOf("source" to source)
    )

    class HomeSearchClicked : AnalyticsEvent("Home_Search_Clicked")

    // Profile
    class ProfileOpened(source: String) : AnalyticsEvent(
        "Profile_Opened",
        mapOf("source" to source)
    )

    /**
     * The Boolean is stored as it is, so true means notifications were switched on and false means
     * they were switched off.
     */
    class ProfileNotificationsChanged(enabled: Boolean) : AnalyticsEvent(
        "Profile_Notifications_Changed",
        mapOf("notifications_status" to enabled)
    )

    /**
     * Shares the "mature_content" key with the onboarding event below. The same analysis can cover
     * both, separated only by event name.
     */
    class ProfileMatureContentChanged(contentEnabled: Boolean) : AnalyticsEvent(
        "Profile_MatureContent_Changed",
        mapOf("mature_content" to contentEnabled)
    )
    /**
     * Same key and meaning as the profile toggle above, but raised from onboarding.
     */
    class OnboardingMatureContentClicked(contentEnabled: Boolean) : AnalyticsEvent(
        "Onboarding_MatureContent_Clicked",
        mapOf("mature_content" to contentEnabled)
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class ProfileClearStorageClicked : AnalyticsEvent("Profile_ClearStorage_Clicked")

    class ProfileLogOutClicked : AnalyticsEvent("Profile_LogOut_Clicked")

    class ProfileBackClicked : AnalyticsEvent("Profile_Back_Clicked")

    // Discover
    class DiscoverOpened(source: String) : AnalyticsEvent(
        "Discover_Opened",
        mapOf("source" to source)
    )

    // Collection
    class CollectionOpened(source: String, collectionTopic: String) : AnalyticsEvent(
        "Collection_Opened",
        mapOf(
            "source" to source,
            "collection_type" to resolveCollectionType(collectionTopic),
            "collection_topic" to collectionTopic
        )
    )

    /**
     * Goes through topicToParamsMap with a non-null topic, so both collection entries are always
     * present. Unlike the opened event, it carries no "source" entry.
     */
    class CollectionBackClicked(collectionTopic: String) : AnalyticsEvent(
        "Collection_Back_Clicked", topicToParamsMap(collectionTopic)
    )

    // Monetization premium
    class MonetizationPremiumOpened(source: String, videoPaywall: Boolean, bookMeta: BookMeta? = null) : AnalyticsEvent(
        "Monetization_Premium_Opened",
        mapOf(
            "source" to source,
            "paywall_version" to if (videoPaywall) "b" else "a",
        ) + bookMeta.toEvenParams()
    )

    /**
     * This class, MonetizationFixedPricePremiumStartClicked and MonetizationPremiumStartClicked
     * all raise "Monetization_Premium_Start_Clicked" with different keys. Renaming one would split
     * a single reporting stream. This variant also appends the book metadata after the fixed keys.
     */
    class MonetizationFixedPricePremiumStartClickedWithBook(
        source: String,
        paywallVersion: String,
        period: String,
        hasDiscount: Boolean,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Monetization_Premium_Start_Clicked",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "period" to period,
            "has_discount" to hasDiscount
        ) + bookMeta.toEvenParams()
    )

    /**
     * The same event name and fixed-price keys as the variant with a book, but with no book
     * parameters at all, for purchases started outside a book context.
     */
    class MonetizationFixedPricePremiumStartClicked(
        source: String,
        paywallVersion: String,
        period: String,
        hasDiscount: Boolean
    
    ) : AnalyticsEvent(
        "Monetization_Premium_Start_Clicked",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "period" to period,
            "has_discount" to hasDiscount
        )
    )

    /**
     * "Subscription_Started" is also raised by SubscriptionStarted and PremiumOfferSubStarted.
     * Each carries a different key set: period and discount here, a price percentage there, and
     * offer type, period and price for the offer. Readers must tell them apart by which keys are
     * present.
     */
    class SubscriptionFixedPriceStarted(
        source: String,
        paywallVersion: String,
        period: String,
        hasDiscount: Boolean
    ) : AnalyticsEvent(
        "Subscription_Started",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "period" to period,
            "has_discount" to hasDiscount
        )
    )

    /**
     * The chosen price is reported as an Int percentage and not as an amount, matching the
     * non-fixed-price start and subscription events that follow.
     */
    class MonetizationPremiumThirdStepPriceSelected(
        source: String,
        paywallVersion: String,
        pricePercentSelected: Int
    ) : AnalyticsEvent(
        "Monetization_Premium_ThirdStep_Price_Selected",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "price_percent_selected" to pricePercentSelected
        )
    )

    /**
     * Shares its event name with the two fixed-price start events, but reports
     * "price_percent_selected" in place of period and discount.
     */
    class MonetizationPremiumStartClicked(
        source: String,
        paywallVersion: String,
        pricePercentSelected: Int
    ) : AnalyticsEvent(
        "Monetization_Premium_Start_Clicked",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "price_percent_selected" to pricePercentSelected
        )
    )

    /**
     * The percentage-based counterpart of SubscriptionFixedPriceStarted, under the same
     * "Subscription_Started" name.
     */
    class SubscriptionStarted(
        source: String,
        paywallVersion: String,
        pricePercentSelected: Int
    ) : AnalyticsEvent(
        "Subscription_Started",
        mapOf(
            "source" to source,
            "paywall_version" to paywallVersion,
            "price_percent_selected" to pricePercentSelected
        )
    )

    /**
     * Fired when user clicks the next button on the first step of the premium paywall
     */
    class MonetizationPremiumFirstStepNextClicked(
        source: String
    ) : AnalyticsEvent(
        "Monetization_Premium_FirstStep_Next_Clicked",
        mapOf(
            "source" to source,
            "paywall_version" to "b"
        )
    )

    /**
     * Fired when user clicks the next button on the second step of the premium paywall
     */
    class MonetizationPremiumSecondStepNextClicked(
        source: String
    ) : AnalyticsEvent(
        "Monetization_Premium_SecondStep_Next_Clicked",
        mapOf(
            "source" to source,
            "paywall_version" to "b"
        )
    )

    /**
     * Fired when user scrolls reviews on the premium paywall
     */
    class MonetizationPremiumReviewsScrolled() : AnalyticsEvent(
        "Monetization_Premium_Reviews_Scrolled"
    )

    // Monetization Store/Market
    class MonetizationStoreOpened(source: String) : AnalyticsEvent(
        "Monetization_Store_Opened",
        mapOf("source" to source)
    )

    /**
     * The bare store purchase: only the crystal count and the display price string, with no
     * source, book or episode.
     */
    class MonetizationStoreBuyCrystalsClicked(crystalCount: Int, price: String) : AnalyticsEvent(
        "Monetization_Store_BuyCrystals_Clicked",
        mapOf(
            "crystals_count" to crystalCount,
            "price" to price
        )
    )

    /**
     * Same event name as the bare purchase above, with source, episode and book added. The call
     * episodeNumber(episodeNumber) resolves to the imported Params helper, because an Int
     * parameter cannot be invoked, and the helper returns the pair placed in mapOf.
     */
    class MonetizationStoreBuyCrystalsClickedWithBook(
        source: String,
        crystalCount: Int,
        price: String,
        book: BookMeta,
        episodeNumber: Int
    ) : AnalyticsEvent(
        "Monetization_Store_BuyCrystals_Clicked",
        mapOf(
            "source" to source,
            "crystals_count" to crystalCount,
            "price" to price,
            episodeNumber(episodeNumber)
        ) + book.toEvenParams()
    )

    /**
     * Reuses the "Monetization_Store_Opened" name of the plain store event, but always adds the
     * book metadata. The episode entry is included only when an episode number is given.
     */
    class MonetizationStoreOpenNotEnoughCrystal(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int? = null
    ) : AnalyticsEvent(
        "Monetization_Store_Opened",
        (
            if (episodeNumber != null) {
                // A known episode adds the Params episode entry between the source and the book
                // metadata.
                mapOf(
                    "source" to source,
                    episodeNumber(episodeNumber)
                ) + bookMeta.toEvenParams()
            } else {
                // With no episode number, the episode key is left out entirely rather than sent
                // with a null value. For example, a call with episodeNumber = null yields only
                // "source" plus the book parameters.
                mapOf("source" to source) + bookMeta.toEvenParams()
            }
            )
        )


    /**
     * The four premium-offer events (viewed, closed, start clicked, subscription started) carry
     * the same three string parameters, so a whole offer funnel can be joined on offer type,
     * period and price.
     */
    class PremiumOfferViewed(
        offerType: String,
        period: String,
        price: String
    ) : AnalyticsEvent(
        "Premium_Offer_Viewed",
        mapOf(
            "offer_type" to offerType,
            "period" to period,
            "price" to price
        )
    )

    /**
     * Class name and event name differ (Closed versus Close_Clicked); reporting matches on the
     * string.
     */
    class PremiumOfferClosed(
        offerType: String,
        period: String,
        price: String
    ) : AnalyticsEvent(
        "Premium_Offer_Close_Clicked",
        mapOf(
            "offer_type" to offerType,
            "period" to period,
            "price" to price
        )
    )

    /**
     * Same three offer parameters as the viewed and closed events.
     */
    class PremiumOfferStartClick(
        offerType: String,
        period: String,
        price: String
    ) : AnalyticsEvent(
        "Premium_Offer_Start_Clicked",
        mapOf(
            "offer_type" to offerType,
            "period" to period,
            "price" to price
        )
    )

    /**
     * Raises "Subscription_Started" like the two paywall subscription events, but identifies the
     * purchase by offer type, period and price instead.
     */
    class PremiumOfferSubStarted(
        offerType: String,
        period: String,
        price: String
    ) : AnalyticsEvent(
        "Subscription_Started",
        mapOf(
            "offer_type" to offerType,
            "period" to period,
            "price" to price
        )
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class OfflineTryPremiumClicked : AnalyticsEvent("Offline_TryPremium_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class OfflineWatchAdsClicked : AnalyticsEvent("Offline_WatchAds_Clicked")

    // Search
    class SearchOpened(source: String) : AnalyticsEvent(
        "Search_Opened",
        mapOf("source" to source)
    )
    /**
     * Records a tapped topic chip by its raw topic string. Unlike collection events, it is not
     * passed through resolveCollectionType.
     */
    class SearchTopicClicked(topic: String) : AnalyticsEvent(
        "Search_Topic_Clicked",
        mapOf("topic" to topic)
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class SearchBackClicked : AnalyticsEvent("Search_Back_Clicked")

    /**
     * Sends the raw query text together with the number of results. A search that finds nothing
     * still fires the event, with "results_count" set to 0.
     */
    class SearchResultsOpened(query: String, resultSize: Int) : AnalyticsEvent(
        "Search_Results_Opened",
        mapOf(
            "search_string" to query,
            "results_count" to resultSize
        )
    )

    // My books
    class MyBooksOpened(source: String) : AnalyticsEvent(
        "MyBooks_Opened",
        mapOf("source" to source)
    )

    /**
     * The tab is passed as a plain string; nothing here restricts which values are allowed.
     */
    class MyBooksTabClicked(tab: String) : AnalyticsEvent(
        "MyBooks_Tab_Clicked",
        mapOf("tab" to tab)
    )

    // Soon
    class SoonOpened(source: String) : AnalyticsEvent(
        "Soon_Opened",
        mapOf("source" to source)
    )

    // Book playlist
    class BookPlaylistOpened(source: String, bookMeta: BookMeta) : AnalyticsEvent(
        "BookPlaylist_Opened",
        mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata, with no source or episode entry.
     */
    class BookShowAllEpisodesClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_ShowAllEpisodes_Clicked",
        bookMeta.toEvenParams()
    )

    // Book
    class BookOpened(source: String, bookMeta: BookMeta, collectionTopic: String? = null) : AnalyticsEvent(
        "Book_Opened",
        topicToParamsMap(collectionTopic) + mapOf(
            "source" to source
        ) + bookMeta.toEvenParams()
    )

    /**
     * Carries no parameters, so neither the current book nor the related book is recorded.
     */
    class BookRelatedBookClicked : AnalyticsEvent("Book_RelatedBook_Clicked")

    /**
     * "has_enough" records whether the user held enough crystals at the moment the unlock screen
     * opened. The clicked and done events that follow can then show where users without enough
     * crystals drop off.
     */
    class BookEpisodeUnlockOpened(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        hasCrystalsForUnlock: Boolean
    ) : AnalyticsEvent(
        "Book_Episode_Unlock_Opened",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            "has_enough" to hasCrystalsForUnlock
        ) + bookMeta.toEvenParams()
    )

    /**
     * The entire parameter map comes from ExperimentInfo.toEventParams, so the keys this event
     * carries are defined there and not in this file.
     */
    class ABGroupSet(
        experimentInfo: ExperimentInfo
    ) : AnalyticsEvent(
        eventName = "AB_Group_Set",
        argsMap = experimentInfo.toEventParams()
    )

    /**
     * Same shape as the unlock-opened event, so the two can be compared directly by source,
     * episode and "has_enough".
     */
    class BookEpisodeUnlockClicked(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        hasCrystalsForUnlock: Boolean
    ) : AnalyticsEvent(
        "Book_Episode_Unlock_Clicked",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            "has_enough" to hasCrystalsForUnlock
        ) + bookMeta.toEvenParams()
    )

    /**
     * Replaces "has_enough" with "by_autoplay", which records whether the unlock happened without
     * a tap.
     */
    class BookEpisodeUnlockDone(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        byAutoplay: Boolean
    ) : AnalyticsEvent(
        "Book_Episode_Unlock_Done",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            "by_autoplay" to byAutoplay
        ) + bookMeta.toEvenParams()
    )

    /**
     * The book metadata comes first here, so "source" and the episode entry override any matching
     * keys from the metadata. Many other events add the metadata last, and the order changes which
     * value survives a clash.
     */
    class BookEpisodePlayClicked(source: String, bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Book_Episode_Play_Clicked",
        bookMeta.toEvenParams() + mapOf(
            "source" to source,
            episodeNumber(episodeNumber)
        )
    )

    /**
     * Carries the episode entry and book metadata but no source.
     */
    class BookEpisodeDownloadClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Book_Episode_Download_Clicked",
        bookMeta.toEvenParams() + mapOf(
            episodeNumber(episodeNumber)
        )
    )

    /**
     * The current episode goes into the ordinary episode entry and the chosen target into the
     * new-episode helper, so both positions are reported on one event.
     */
    class ReaderEpisodeDownloadClicked(bookMeta: BookMeta, currentEpisodeNumber: Int, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_DownloadEpisode_Clicked",
        bookMeta.toEvenParams() + mapOf(
            episodeNumber(currentEpisodeNumber)
        ) + newEpisodeNumber(episodeNumber)
    )

    // Book read
    class BookReadClick(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Read_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Only book metadata and the episode entry; compare BookReadClick, which carries no episode.
     */
    class BookEpisodeReadClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Book_Episode_Read_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    // Book rating
    class BookRatingStarsClicked(source: String, bookMeta: BookMeta, rating: Int) : AnalyticsEvent(
        "Book_Rating_Stars_Clicked",
        mapOf("source" to source, rating(rating)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the source and book, but not the rating, which the send event records separately.
     */
    class BookReviewClicked(source: String, bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Rating_Review_Write_Clicked",
        mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * The rating goes through the Params rating helper, and the user's name and review text are
     * stored verbatim as given. The book metadata is added last and wins on any key that repeats.
     */
    class BookReviewSendClicked(source: String, bookMeta: BookMeta, rating: Int, name: String, bookReview: String) : AnalyticsEvent(
        "Book_Rating_Review_Send_Clicked",
        mapOf(
            "source" to source,
            rating(rating),
            "user_name" to name,
            "book_review" to bookReview
        ) + bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata; neither the previous nor the new rating is included.
     */
    class BookEditReviewClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Rating_Review_Edit_Clicked",
        bookMeta.toEvenParams()
    )

    // Book reviews
    class ReviewsViewed(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Reviews_Viewed",
        bookMeta.toEvenParams()
    )

    /**
     * Same parameters as the viewed event; only the name differs.
     */
    class ReviewsScrolled(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Reviews_Scrolled",
        bookMeta.toEvenParams()
    )

    /**
     * Same parameters as the viewed event; only the name differs.
     */
    class ReviewsClick(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Reviews_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Same parameters as the viewed event; only the name differs.
     */
    class ReviewsPopularClick(bookMeta: BookMeta) : AnalyticsEvent(
        "Reviews_Popular_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Same parameters as the viewed event; only the name differs.
     */
    class ReviewsLatestClick(bookMeta: BookMeta) : AnalyticsEvent(
        "Reviews_Latest_Clicked",
        bookMeta.toEvenParams()
    )

    // Book actions
    class BookPlayClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Play_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Shares the "Book_Like_Clicked" name with BookLikeClickedWithSource. The two are
     * distinguished only by whether a "source" key is present.
     */
    class BookLikeClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Like_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Shares the "Book_Unlike_Clicked" name with the with-source variant below.
     */
    class BookUnlikeClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Unlike_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Adds "source" after the book metadata, so a "source" key from the metadata, if any, would be
     * overwritten by this value.
     */
    class BookLikeClickedWithSource(source: String, bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Like_Clicked",
        bookMeta.toEvenParams() + mapOf("source" to source)
    )

    /**
     * Same ordering as the with-source like event: the source is added after the metadata and wins
     * on a clash.
     */
    class BookUnlikeClickedWithSource(source: String, bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Unlike_Clicked",
        bookMeta.toEvenParams() + mapOf("source" to source)
    )

    /**
     * The source is placed before the book metadata here, so on a clash the metadata wins. This is
     * the opposite of the with-source like events.
     */
    class BookSubscribeClicked(
        source: String,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Book_Subscribe_Clicked",
        mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * Same key order as the subscribe event.
     */
    class BookUnsubscribeClicked(
        source: String,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        "Book_Unsubscribe_Clicked",
        mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class BookReadMoreClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_ReadMore_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class BookBackClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Back_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * The author name is added after the book metadata, under the "author_name" key that the
     * author events further down also use.
     */
    class BookAuthorClicked(bookMeta: BookMeta, authorName: String) : AnalyticsEvent(
        "Book_Author_Clicked",
        bookMeta.toEvenParams() + mapOf("author_name" to authorName)
    )

    /**
     * The voice actor name uses the "voiceactor_name" key shared with the voice actor events
     * further down.
     */
    class BookActorClicked(bookMeta: BookMeta, actorName: String) : AnalyticsEvent(
        "Book_VoiceActor_Clicked",
        bookMeta.toEvenParams() + mapOf("voiceactor_name" to actorName)
    )

    /**
     * The full-size image tap and the thumbnail tap carry identical keys: the episode and image
     * helpers, "is_unlocked" and "has_enough". They differ only in event name.
     */
    class BookImageClicked(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        imageNumber: Int,
        isUnlocked: Boolean,
        hasCrystalsForUnlock: Boolean
    ) : AnalyticsEvent(
        "Book_Image_Clicked",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            imageNumber(imageNumber),
            "is_unlocked" to isUnlocked,
            "has_enough" to hasCrystalsForUnlock
        ) + bookMeta.toEvenParams()
    )
    /**
     * Same parameters as the full image tap above.
     */
    class BookImageThumbnailClicked(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        imageNumber: Int,
        isUnlocked: Boolean,
        hasCrystalsForUnlock: Boolean
    ) : AnalyticsEvent(
        "Book_Image_Thumbnail_Clicked",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            imageNumber(imageNumber),
            "is_unlocked" to isUnlocked,
            "has_enough" to hasCrystalsForUnlock
        ) + bookMeta.toEvenParams()
    )

    /**
     * Swipes record the position only; unlike the tap events there are no unlock or balance flags.
     */
    class BookImageSwiped(source: String, episodeNumber: Int, imageNumber: Int, bookMeta: BookMeta) : AnalyticsEvent(
        "Book_Image_Swiped",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            imageNumber(imageNumber)
        ) + bookMeta.toEvenParams()
    )

    /**
     * Records a completed image unlock without "has_enough", since the unlock already succeeded.
     */
    class BookImageUnlockDone(
        source: String,
        bookMeta: BookMeta,
        episodeNumber: Int,
        imageNumber: Int
    ) : AnalyticsEvent(
        "Book_Image_Unlock_Done",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            imageNumber(imageNumber)
        ) + bookMeta.toEvenParams()
    )

    /**
     * The source is added after the metadata, so it wins on a clash.
     */
    class BookContentWarningsClicked(bookMeta: BookMeta, source: String) : AnalyticsEvent(
        "Book_ContentWarnings_Clicked",
        bookMeta.toEvenParams() + mapOf("source" to source)
    )

    /**
     * "episodes_count" is the number of episodes the bulk unlock covers, and "has_enough" is the
     * crystal check made when the button was tapped.
     */
    class BookUnlockAllEpisodesClicked(
        source: String,
        bookMeta: BookMeta,
        hasCrystalsForUnlock: Boolean,
        episodeCount: Int
    ) : AnalyticsEvent(
        "Book_UnlockAllEpisodes_Clicked",
        mapOf(
            "source" to source,
            "has_enough" to hasCrystalsForUnlock,
            "episodes_count" to episodeCount
        ) + bookMeta.toEvenParams()
    )

    /**
     * Reports the same count as the click event, but has no crystal flag because the unlock went
     * through.
     */
    class BookUnlockAllEpisodesDone(
        source: String,
        bookMeta: BookMeta,
        episodeCount: Int
    ) : AnalyticsEvent(
        "Book_UnlockAllEpisodes_Done",
        mapOf(
            "source" to source,
            "episodes_count" to episodeCount
        ) + bookMeta.toEvenParams()
    )

    /**
     * Carries only the author name, with no book context.
     */
    class AuthorDescriptionClicked(authorName: String) : AnalyticsEvent(
        "Author_Description_More_Clicked",
        mapOf("author_name" to authorName)
    )

    /**
     * Carries only the voice actor name, with no book context.
     */
    class ActorDescriptionClicked(actorName: String) : AnalyticsEvent(
        "VoiceActor_Description_More_Clicked",
        mapOf("voiceactor_name" to actorName)
    )

    /**
     * The follow and unfollow events for authors and voice actors each carry only the name, so the
     * resulting follow state must be read from which event fired.
     */
    class VoiceActorFollowClicked(
        actorName: String
    ) : AnalyticsEvent(
        "VoiceActor_Follow_Clicked",
        mapOf("voiceactor_name" to actorName)
    )

    /**
     * Pairs with the follow event above and uses the same key.
     */
    class VoiceActorUnfollowClicked(
        actorName: String
    ) : AnalyticsEvent(
        "VoiceActor_Unfollow_Clicked",
        mapOf("voiceactor_name" to actorName)
    )

    /**
     * Uses the "author_name" key shared with the other author events.
     */
    class AuthorFollowClicked(
        authorName: String
    ) : AnalyticsEvent(
        "Author_Follow_Clicked",
        mapOf("author_name" to authorName)
    )

    /**
     * Pairs with the author follow event above.
     */
    class AuthorUnfollowClicked(
        authorName: String
    ) : AnalyticsEvent(
        "Author_Unfollow_Clicked",
        mapOf("author_name" to authorName)
    )

    // Discover
    class DiscoverNewReleasesClicked : AnalyticsEvent("Discover_NewReleases_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class DiscoverTrendingClicked : AnalyticsEvent("Discover_Trending_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class DiscoverAuthorsClicked : AnalyticsEvent("Discover_Authors_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class DiscoverVoiceActorsClicked : AnalyticsEvent("Discover_VoiceActors_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class DiscoverSoonClicked : AnalyticsEvent("Discover_Soon_Clicked")

    /**
     * "is_followed" records the follow state at the moment of the tap, not a change in it.
     */
    class DiscoverAuthorClicked(
        authorName: String,
        isFollowed: Boolean
    ) : AnalyticsEvent(
        "Discover_Authors_Author_Clicked",
        mapOf(
            "author_name" to authorName,
            "is_followed" to isFollowed
        )
    )

    /**
     * The voice actor counterpart of the author list tap, with the same meaning for "is_followed".
     */
    class DiscoverActorClicked(
        actorName: String,
        isFollowed: Boolean
    ) : AnalyticsEvent(
        "Discover_VoiceActors_VoiceActor_Clicked",
        mapOf(
            "voiceactor_name" to actorName,
            "is_followed" to isFollowed
        )
    )

    // MyBooks Following
    class ShowAllAuthorsClicked : AnalyticsEvent(
        "MyBooks_Following_ShowAllAuthors_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class ShowAllActorsClicked : AnalyticsEvent(
        "MyBooks_Following_ShowAllVoiceActors_Clicked"
    )

    /**
     * Carries only the author name, as used on the following list.
     */
    class FollowingAuthorClicked(
        authorName: String
    ) : AnalyticsEvent(
        "MyBooks_Following_Author_Clicked",
        mapOf("author_name" to authorName)
    )

    /**
     * Carries only the voice actor name, as used on the following list.
     */
    class FollowingActorClicked(
        actorName: String
    ) : AnalyticsEvent(
        "MyBooks_Following_VoiceActor_Clicked",
        mapOf("voiceactor_name" to actorName)
    )

    // Book type
    class TypeSwitchClicked(type: String) : AnalyticsEvent(
        "Book_TypeSwitch_Clicked",
        mapOf("type" to type)
    )

    // Crystal actions
    class CrystalsBought(crystalCount: Int, price: String) : AnalyticsEvent(
        eventName = "Crystals_Bought",
        argsMap = mapOf("crystals_count" to crystalCount, "price" to price),
        oneSignalTags = tagHelper.buildTagsForCrystalsBought()
    )

    /**
     * The book metadata goes first, so the crystal count, episode and "content_type" override any
     * matching metadata keys. The content type is a free string supplied by the caller.
     */
    class CrystalsSpent(crystalCount: Int, bookMeta: BookMeta, episodeNumber: Int, contentType: String) : AnalyticsEvent(
        "Crystals_Spent",
        bookMeta.toEvenParams() + mapOf(
            "crystals_count" to crystalCount,
            episodeNumber(episodeNumber),
            "content_type" to contentType
        )
    )

    /**
     * "crystals_source" names where the crystals came from. The same "crystals_count" key is used
     * by the purchase and spend events, so all three can be added up together.
     */
    class CrystalsEarned(crystalsSource: String, count: Int) : AnalyticsEvent(
        "Crystals_Earned",
        mapOf(
            "crystals_source" to crystalsSource,
            "crystals_count" to count
        )
    )

    // Update actions
    class UpdateNotificationLaterClicked(
        currentVersion: Long,
        minVersion: Long
    ) : AnalyticsEvent(
        "UpdateNotification_Later_Clicked",
        mapOf(
            "current_version" to currentVersion,
            "min_version" to minVersion
        )
    )

    /**
     * Versions are carried as Long values. "force_update" says whether the prompt could not be
     * dismissed, and the later-clicked event above has no such flag.
     */
    class UpdateNotificationUpdateClicked(
        forceUpdate: Boolean,
        currentVersion: Long,
        minVersion: Long
    ) : AnalyticsEvent(
        "UpdateNotification_Update_Clicked",
        mapOf(
            "force_update" to forceUpdate,
            "current_version" to currentVersion,
            "min_version" to minVersion
        )
    )

    /**
     * Same three keys as the update click, recorded when the prompt is shown.
     */
    class UpdateNotificationViewed(
        forceUpdate: Boolean,
        currentVersion: Long,
        minVersion: Long
    ) : AnalyticsEvent(
        "UpdateNotification_Viewed",
        mapOf(
            "force_update" to forceUpdate,
            "current_version" to currentVersion,
            "min_version" to minVersion
        )
    )

    // Reader
    class ReaderEpisodeStarted(bookMeta: BookMeta, source: String, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episode_Started",
        bookMeta.toEvenParams() + mapOf(
            "source" to source,
            episodeNumber(episodeNumber)
        )
    )

    /**
     * Carries the book metadata and the episode entry, with no source.
     */
    class ReaderEpisodeFinished(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episode_Finished",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * The new-episode helper result is added with plus after the episode entry.
     */
    class ReaderNextEpisodeClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_NextEpisode_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + newEpisodeNumber(episodeNumber)
    )

    /**
     * Built the same way as the next-episode event; only the event name differs.
     */
    class ReaderPreviousEpisodeClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_PreviousEpisode_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + newEpisodeNumber(episodeNumber)
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderBalanceClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Balance_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderCloseClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Close_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderSwitchToAudioClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_SwitchToAudio_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Class name says Clicked, but the event name is "Reader_UnlockEpisode_Finished"; reporting
     * goes by the string.
     */
    class ReaderUnlockFinishedClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_UnlockEpisode_Finished",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderEpisodesClosed(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_Closed",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Takes the current episode and the target as separate arguments, and the new-episode helper
     * receives the target.
     */
    class ReaderUnlockEpisodeClicked(bookMeta: BookMeta, episodeNumber: Int, newEpisodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_UnlockEpisode_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + newEpisodeNumber(newEpisodeNumber)
    )

    /**
     * Same construction as the unlock-episode event, used when an episode in the list is opened.
     */
    class ReaderEpisodesEpisodeClicked(bookMeta: BookMeta, episodeNumber: Int, newEpisodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_Episode_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + newEpisodeNumber(newEpisodeNumber)
    )

    /**
     * The night-mode state is added as a separate map after the episode entry, and it records the
     * state after the toggle as passed in by the caller.
     */
    class ReaderNightModeClicked(bookMeta: BookMeta, episodeNumber: Int, nightMode: Boolean) : AnalyticsEvent(
        "Reader_NightMode_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + mapOf("is_nightmode" to nightMode)
    )

    /**
     * The font size is stored as the Float the caller passes, without rounding.
     */
    class ReaderFontSizeChanged(bookMeta: BookMeta, episodeNumber: Int, fontSize: Float) : AnalyticsEvent(
        "Reader_FontSize_Changed",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber)) + mapOf("font_size" to fontSize)
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderFontSizeClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_FontSize_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderEpisodesClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderEpisodeViewed(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episode_Viewed",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Class name says Shown, but the event name says Menu_Clicked; reporting goes by the string.
     */
    class ReaderMenuShown(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Menu_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    // Player
    class PlayerEpisodeStarted(source: String, bookMeta: BookMeta, episodeNumber: Int, isAlternativeVoice: Boolean) : AnalyticsEvent(
        "Player_Episode_Started",
        mapOf(
            "source" to source,
            episodeNumber(episodeNumber),
            "is_alternative_voiceactor" to isAlternativeVoice
        ) + bookMeta.toEvenParams()
    )

    /**
     * "total_time" is the listened duration in seconds as an Int. "is_alternative_voiceactor"
     * marks whether a non-default voice was playing.
     */
    class PlayerEpisodeListened(bookMeta: BookMeta, episodeNumber: Int, totalTimeSec: Int, isAlternativeVoice: Boolean) : AnalyticsEvent(
        "Player_Episode_Listened",
        mapOf(
            episodeNumber(episodeNumber),
            "total_time" to totalTimeSec,
            "is_alternative_voiceactor" to isAlternativeVoice
        ) + bookMeta.toEvenParams()
    )

    /**
     * The book, episode index and hasMoreEpisodes are kept as public properties so consumers can
     * read them, while voice and isAlternativeVoice go only into the map. The OneSignal tags are
     * computed once, at construction, by the shared helper from the book, the hasMoreEpisodes flag
     * and the index.
     */
    class PlayerEpisodeFinished(
        val bookMeta: BookMeta,
        val episodeIndex: Int,
        val hasMoreEpisodes: Boolean,
        voice: String,
        isAlternativeVoice: Boolean
    ) : AnalyticsEvent(
        "Player_Episode_Finished",
        mapOf(
            episodeNumber(episodeIndex),
            "voiceactor_group" to voice,
            "is_alternative_voiceactor" to isAlternativeVoice
        ) + bookMeta.toEvenParams(),
        oneSignalTags = tagHelper.buildTagsForEpisodeFinished(bookMeta, hasMoreEpisodes, episodeIndex)
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class PlayerSwitchToTextClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Player_SwitchToText_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries only book metadata.
     */
    class PlayerVoiceActorClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Player_Voiceactor_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * The voice group picked in the chooser, before confirmation. The confirmed event that follows
     * adds whether that choice is an alternative voice.
     */
    class VoiceActorChangeClicked(bookMeta: BookMeta, selectedVoice: String) : AnalyticsEvent(
        "Voiceactor_Change_Clicked",
        bookMeta.toEvenParams() + mapOf("selected_voiceactor_group" to selectedVoice)
    )

    /**
     * The book metadata comes first, so the selected voice keys override any matching metadata
     * keys.
     */
    class VoiceChangeConfirmed(
        bookMeta: BookMeta,
        selectedVoice: String,
        isAlternative: Boolean
    ) : AnalyticsEvent(
        "Voiceactor_Change_Confirmed",
        bookMeta.toEvenParams() + mapOf(
            "selected_voiceactor_group" to selectedVoice,
            "is_alternative_voiceactor" to isAlternative
        )
    )

    /**
     * Carries only book metadata.
     */
    class SwipeBookSeriesPage(bookMeta: BookMeta) : AnalyticsEvent(
        "Swipe_Book_Series_Page",
        bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class PlayerChangeSpeedClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Player_ChangeSpeed_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Carries no book, only the relative seek position as a Float under "relative_position".
     */
    class PlayerChangePositionClicked(relativePositionPercent: Float) : AnalyticsEvent(
        "Player_ChangePosition_Clicked",
        mapOf("relative_position" to relativePositionPercent)
    )

    /**
     * The chosen playback speed is a Float and is placed before the metadata, so the metadata wins
     * on a clash.
     */
    class PlayerChangeSpeedSpeedClicked(speed: Float, bookMeta: BookMeta) : AnalyticsEvent(
        "Player_ChangeSpeed_Speed_Clicked",
        mapOf("speed" to speed) + bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class PlayerChangeSpeedCloseClicked(bookMeta: BookMeta) : AnalyticsEvent(
        "Player_ChangeSpeed_Close_Clicked",
        bookMeta.toEvenParams()
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class PlayerSleepTimerClicked : AnalyticsEvent("Player_SleepTimer_Clicked")

    /**
     * Carries no parameters, so the chosen sleep time is not recorded.
     */
    class PlayerSleepTimerTimeClicked : AnalyticsEvent("Player_SleepTimer_Time_Clicked")

    /**
     * Carries no parameters; only the event name matters.
     */
    class PlayerSleepTimerCloseClicked : AnalyticsEvent("Player_SleepTimer_Close_Clicked")

    // Miniplayer actions
    class MiniplayerPauseClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Miniplayer_Pause_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Like the other mini-player events, the episode entry comes first and the book metadata is
     * added last.
     */
    class MiniplayerContinueClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Miniplayer_Continue_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class MiniplayerBack10SecClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Miniplayer_Back10Sec_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * "crystals_price" is the Int crystal cost shown when starting from the mini-player.
     */
    class MiniplayerStartClicked(bookMeta: BookMeta, episodeNumber: Int, crystalsPrice: Int) : AnalyticsEvent(
        "Miniplayer_Start_Clicked",
        mapOf(episodeNumber(episodeNumber), "crystals_price" to crystalsPrice) + bookMeta.toEvenParams()
    )

    // Lockscreen player actions
    class LockscreenPlayerPlayClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "LockscreenPlayer_Play_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class LockscreenPlayerPauseClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "LockscreenPlayer_Pause_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class LockscreenPlayerBack30SecClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "LockscreenPlayer_Back30Sec_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class LockscreenPlayerForward30SecClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "LockscreenPlayer_Forward30Sec_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries only the source.
     */
    class MonetizationGiftsOpened(source: String) : AnalyticsEvent(
        "Monetization_Gifts_Opened",
        mapOf("source" to source)
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsStoreHintClicked() : AnalyticsEvent(
        "Monetization_Gifts_StoreHint_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationStorePremiumHintClicked() : AnalyticsEvent(
        "Monetization_Store_PremiumHint_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsDailyChallengeClicked() : AnalyticsEvent(
        "Monetization_Gifts_DailyChallenge_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsDailyChallengeCloseClicked() : AnalyticsEvent(
        "Monetization_Gifts_DailyChallenge_Close_Clicked"
    )

    /**
     * "streak_days" is the streak length at the moment of claiming, and "crystals_rewarded" is the
     * crystal amount granted for it.
     */
    class MonetizationGiftsDailyChallengeClaimClicked(
        streakLength: Int,
        crystalReward: Int
    ) : AnalyticsEvent(
        "Monetization_Gifts_DailyChallenge_Claim_Clicked",
        mapOf(
            "streak_days" to streakLength,
            "crystals_rewarded" to crystalReward
        )
    )

    /**
     * Reward type and reward are passed as strings. "is_paid" separates a paid spin from a free
     * one.
     */
    class MonetizationGiftsWheelClaimClicked(
        source: String,
        type: String,
        reward: String,
        isPaid: Boolean
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_Claim_Clicked",
        mapOf(
            "source" to source,
            "type" to type,
            "reward" to reward,
            "is_paid" to isPaid
        )
    )

    /**
     * Carries only the source.
     */
    class MonetizationGiftsWheelCloseClicked(
        source: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_Close_Clicked",
        mapOf(
            "source" to source
        )
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsWheelSecondTryViewed() : AnalyticsEvent(
        "Monetization_Gifts_Wheel_SecondTry_Viewed"
    )

    /**
     * "ads_available" and "ads_reason" record whether an ad could be shown for the spin and why
     * not, using the same keys as the second-try click.
     */
    class MonetizationGiftsWheelFirstTryClicked(
        source: String,
        adsAvailable: Boolean,
        adsReason: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_FirstTry_Clicked",
        mapOf(
            "source" to source,
            "ads_available" to adsAvailable,
            "ads_reason" to adsReason
        )
    )

    /**
     * Carries only the source.
     */
    class MonetizationGiftsWheelOpened(
        source: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_Opened",
        mapOf(
            "source" to source
        )
    )

    /**
     * Same keys as the first-try click, so both spin attempts can be compared on ad availability.
     */
    class MonetizationGiftsWheelSecondTryClicked(
        source: String,
        adsAvailable: Boolean,
        adsReason: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_SecondTry_Clicked",
        mapOf(
            "source" to source,
            "ads_available" to adsAvailable,
            "ads_reason" to adsReason
        )
    )

    /**
     * Carries only the source.
     */
    class MonetizationGiftsWheelSecondTryPaid(
        source: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_Wheel_SecondTry_Paid",
        mapOf(
            "source" to source
        )
    )

    /**
     * Named arguments; the source comes first and the book metadata wins on any shared key.
     */
    class GiftsIntroducePopupViewed(
        source: String,
        bookMeta: BookMeta
    ) : AnalyticsEvent(
        eventName = "Gifts_introduce_popup_viewed",
        argsMap = mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * "availability" records whether the read task was available when tapped.
     */
    class GiftsReadClicked(availability: Boolean) : AnalyticsEvent(
        "Gifts_read_clicked",
        mapOf(
            "availability" to availability
        )
    )

    /**
     * Uses the same "availability" key as the read task.
     */
    class GiftsListenClicked(availability: Boolean) : AnalyticsEvent(
        "Gifts_listen_clicked",
        mapOf(
            "availability" to availability
        )
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsWheelClicked : AnalyticsEvent(
        "Gifts_wheel_clicked"
    )

    /**
     * "minutes_earned" is an Int count of minutes.
     */
    class GiftsDailyProgressPopupViewed(minutes: Int) : AnalyticsEvent(
        "Gifts_daily_progress_popup_viewed",
        mapOf(
            "minutes_earned" to minutes
        )
    )

    /**
     * Uses the same "availability" key as the other gift task taps.
     */
    class GiftsSubscribeAuthorClicked(availability: Boolean) : AnalyticsEvent(
        "Gifts_subscribe_author_clicked",
        mapOf(
            "availability" to availability
        )
    )

    /**
     * Uses the same "availability" key as the other gift task taps.
     */
    class GiftsReviewClicked(availability: Boolean) : AnalyticsEvent(
        "Gifts_review_clicked",
        mapOf(
            "availability" to availability
        )
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsDayGoalPopupViewed : AnalyticsEvent(
        "Gifts_day_goal_popup_viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsBookRatedPopupViewed : AnalyticsEvent(
        "Gifts_book_rated_popup_viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsAuthorSubscribedPopupViewed : AnalyticsEvent(
        "Gifts_author_subscribed_popup_viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsFirstListenedPopupViewed : AnalyticsEvent(
        "Gifts_first_listened_popup_viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsFirstReadPopupViewed : AnalyticsEvent(
        "Gifts_first_read_popup_viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class GiftsProgressBarClicked : AnalyticsEvent(
        "Gifts_progress_bar_clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsDailyBonusClicked() : AnalyticsEvent(
        "Monetization_Gifts_DailyBonus_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsDailyBonusTryClicked() : AnalyticsEvent(
        "Monetization_Gifts_DailyBonus_Try_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsDailyBonusClaimClicked() : AnalyticsEvent(
        "Monetization_Gifts_DailyBonus_Claim_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsVideoAdsClicked() : AnalyticsEvent(
        "Monetization_Gifts_VideoAds_Clicked"
    )

    /**
     * "crystals_rewarded" uses the same key as the daily challenge claim, so both reward sources
     * can be summed together.
     */
    class MonetizationGiftsVideoAdsFinished(crystalsRewarded: Int) : AnalyticsEvent(
        "Monetization_Gifts_VideoAds_Finished",
        mapOf(
            "crystals_rewarded" to crystalsRewarded
        )
    )

    /**
     * "is_gdpr" records whether the consent request concluded that GDPR rules apply.
     */
    class CMPRequestFinished(isGDPR: Boolean) : AnalyticsEvent(
        "CMP_Request_Finished",
        mapOf(
            "is_gdpr" to isGDPR
        )
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsVideoAdsNextClicked() : AnalyticsEvent(
        "Monetization_Gifts_VideoAds_Next_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsVideoAdsCloseClicked() : AnalyticsEvent(
        "Monetization_Gifts_VideoAds_Close_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsInviteFriendClicked() : AnalyticsEvent(
        "Monetization_Gifts_InviteFriend_Clicked"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class MonetizationGiftsInviteFriendShareClicked() : AnalyticsEvent(
        "Monetization_Gifts_InviteFriend_Share_Clicked"
    )

    /**
     * "destination" is the share target as a string supplied by the caller.
     */
    class MonetizationGiftsInviteFriendShareFinished(
        destination: String
    ) : AnalyticsEvent(
        "Monetization_Gifts_InviteFriend_Share_Finished",
        mapOf(
            "destination" to destination
        )
    )

    /**
     * Carries only the source.
     */
    class MonetizationRagingCrystalClicked(source: String) : AnalyticsEvent(
        "Monetization_RagingCrystal_Clicked",
        mapOf("source" to source)
    )

    /**
     * The source is placed before the book metadata, so the metadata wins on any shared key.
     */
    class PlayerNotEnoughTimeViewed(source: String, bookMeta: BookMeta) : AnalyticsEvent(
        "Player_NotEnoughTime_Viewed",
        mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * The reason is fixed to "no_time_left", so this class only ever reports stops caused by
     * running out of listening time.
     */
    class PlayerEpisodeStopped(bookMeta: BookMeta, episodeIndex: Int) : AnalyticsEvent(
        "Player_Episode_Stopped",
        mapOf(
            "reason" to "no_time_left",
            episodeNumber(episodeIndex)
        ) + bookMeta.toEvenParams()
    )

    /**
     * Both the book and the experiment are optional. Each is turned into a map by an extension
     * that accepts a null receiver, and the two maps are joined in order after the fixed keys. On
     * a clash the experiment keys override the fixed ones and the book keys override both.
     */
    class TimeEarnClicked(
        source: String,
        bookMeta: BookMeta? = null,
        adType: String,
        experimentInfo: ExperimentInfo? = null
    ) : AnalyticsEvent(
        "Time_Earn_Clicked",
        mapOf(
            "source" to source,
            "ad_type" to adType
        ) +
            bookMeta.toEvenParams() +
            experimentInfo.toEventParams()
    )

    /**
     * A null adType is kept as a "ad_type" entry with a null value, not dropped; the map type
     * allows null values. The experiment map is added before the book map here, the reverse of the
     * clicked event, so the book metadata wins on a shared key.
     */
    class TimeEarnFinished(
        source: String,
        earnedTimeSec: Long,
        adType: String? = null,
        experimentInfo: ExperimentInfo? = null,
        bookMeta: BookMeta? = null
    ) : AnalyticsEvent(
        eventName = "Time_Earn_Finished",
        argsMap = mapOf(
            "source" to source,
            "time_earned" to earnedTimeSec,
            "ad_type" to adType
        ) +
            experimentInfo.toEventParams() +
            bookMeta.toEvenParams()
    )

    /**
     * Raises the same "Time_Earn_Finished" name as the ad-based event above, but only with source
     * and time, so gift rewards carry no "ad_type" key at all.
     */
    class TimeEarnFinishedGift(
        source: String,
        earnedTimeSec: Long,
    ) : AnalyticsEvent(
        "Time_Earn_Finished",
        mapOf(
            "source" to source,
            "time_earned" to earnedTimeSec,
        )
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class BookFlingSeriesClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Book_FlingSeries_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    /**
     * Carries the episode entry and the book metadata.
     */
    class PlayerFlingSeriesClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Player_FlingSeries_Clicked",
        mapOf(episodeNumber(episodeNumber)) + bookMeta.toEvenParams()
    )

    // Permission actions
    class AccessPushAccepted : AnalyticsEvent("Access_Push_Accepted")

    /**
     * Carries no parameters; only the event name matters.
     */
    class AccessPushRejected : AnalyticsEvent("Access_Push_Rejected")

    /**
     * Carries no parameters; only the event name matters.
     */
    class AccessPushViewed : AnalyticsEvent("Access_Push_Viewed")

    // Ads
    class AdsLoadFailed(
        errorCode: String,
        errorMessage: String,
        networkErrorCode: String? = null,
        networkErrorMessage: String? = null,
    ) : AnalyticsEvent(
        eventName = "Ads_Load_Failed",
        argsMap = mapOf(
            "code" to errorCode,
            "error" to errorMessage,
            "network_error_code" to (networkErrorCode ?: "none"),
            "network_error" to (networkErrorMessage ?: "none")
        ),
        lightEvent = true
    )

    /**
     * Each optional network or waterfall value falls back to the literal "none", so every key is
     * always present with a non-null string. For example, a failure with only a code and a message
     * still reports "network_error_code" as "none". The load-failure event above uses the same
     * fallback, and both set lightEvent to true.
     */
    class AdsDisplayFailed(
        errorCode: String,
        errorMessage: String,
        networkErrorCode: String? = null,
        networkErrorMessage: String? = null,
        waterfallName: String? = null,
        waterfallTestName: String? = null
    ) : AnalyticsEvent(
        eventName = "Ads_Display_Failed",
        argsMap = mapOf(
            "code" to errorCode,
            "error" to errorMessage,
            "network_error_code" to (networkErrorCode ?: "none"),
            "network_error" to (networkErrorMessage ?: "none"),
            "waterfall_name" to (waterfallName ?: "none"),
            "waterfall_test_name" to (waterfallTestName ?: "none")
        ),
        lightEvent = true
    )

    /**
     * Named arguments are used so lightEvent can be set without repeating the other defaults.
     */
    class AdsViewed(
        adPlacementName: String
    ) : AnalyticsEvent(
        eventName = "Ads_Viewed",
        argsMap = mapOf(
            "placement" to adPlacementName
        ),
        lightEvent = true
    )

    /**
     * Light event with no parameters.
     */
    class AdsAvailableViewed() : AnalyticsEvent(
        eventName = "Ads_Available_Viewed",
        lightEvent = true
    )

    class AdsNotAvailableViewed(
        reason: String
    ) : AnalyticsEvent(
        eventName = "Ads_NotAvailable_Viewed",
        argsMap = mapOf(
            "ads_reason" to reason
        ),
        lightEvent = true
    )

    /**
     * Shares the "ads_state" key with the unit-state event below, so the two can be read together.
     * Only this one adds a "reason".
     */
    class AdsState(
        reason: String,
        adsState: String
    ) : AnalyticsEvent(
        eventName = "Ads_State",
        argsMap = mapOf(
            "reason" to reason,
            "ads_state" to adsState
        ),
        lightEvent = true
    )

    /**
     * Light event; the unit state goes under the same "ads_state" key the overall ads-state event
     * uses.
     */
    class AdsUnitState(
        unitState: String
    ) : AnalyticsEvent(
        eventName = "Ads_Unit_State",
        argsMap = mapOf(
            "ads_state" to unitState
        ),
        lightEvent = true
    )

    /**
     * Unlike the surrounding ad events, this one keeps lightEvent at its default of false.
     */
    class AdsClicked(
        adId: String,
        network: String,
        format: String
    ) : AnalyticsEvent(
        eventName = "Ads_Clicked",
        argsMap = mapOf(
            "ad_id" to adId,
            "network" to network,
            "format" to format
        )
    )

    /**
     * "revenue" is the raw Double and "currency" is passed as given, with no conversion here. The
     * optional experiment map is joined last, so its keys override any fixed key of the same name.
     * The event is marked light.
     */
    class AdsRevenueReceived(
        source: String,
        adId: String,
        network: String,
        format: String,
        revenue: Double,
        currency: String,
        revenuePrecision: String,
        reward: String,
        adPlacementName: String,
        experimentInfo: ExperimentInfo? = null
    ) : AnalyticsEvent(
        eventName = "Ads_Revenue_Received",
        argsMap = mapOf(
            "ad_id" to adId,
            "source" to source,
            "network" to network,
            "format" to format,
            "reward" to reward,
            "revenue" to revenue,
            "currency" to currency,
            "revenue_precision" to revenuePrecision,
            "placement" to adPlacementName
        ) + experimentInfo.toEventParams()
        ,
        lightEvent = true
    )

    /**
     * Sets uploadToAnalyticsServices to false and passes no argsMap, so the parameter map stays
     * empty. All impression data is exposed as public properties for whichever consumer reads this
     * event type.
     */
    class FirebaseAdsImpressionLocal(
        val platform: String,
        val adUnitId: String,
        val revenue: Double,
        val currency: String,
        val format: String,
        val network: String
    ) : AnalyticsEvent(
        eventName = "FirebaseAdsImpression",
        uploadToAnalyticsServices = false
    )

    /**
     * Built like the Firebase impression event: not flagged for upload, with an empty map, and its
     * impression data held in public properties.
     */
    class AdjustAdmobImpressionLocal(
        val adUnitId: String,
        val revenue: Double,
        val currencyCode: String,
        val network: String
    ) : AnalyticsEvent(
        eventName = "AdjustAdmobImpression",
        uploadToAnalyticsServices = false
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class BadAdSurveyPopupViewed() : AnalyticsEvent(
        eventName = "Bad_Ad_Survey_Popup_Viewed"
    )

    /**
     * The caller's ad info map is added after "survey_answer", so a "survey_answer" key inside it
     * would replace the answer given here.
     */
    class BadAdSurveyPopupClicked(answer: String, adInfoParams: Map<String, Any?>) : AnalyticsEvent(
        eventName = "Bad_Ad_Survey_Popup_Clicked",
        argsMap = mapOf(
            "survey_answer" to answer
        ) + adInfoParams
    )

    /**
     * "timeout" is an Int passed through as it is, and the ad info map is added last, as in the
     * survey event.
     */
    class AdsTimeoutPopupViewed(
        timeout: Int,
        adInfoParams: Map<String, Any?>
    ) : AnalyticsEvent(
        eventName = "Ads_timeout_popup_viewed",
        argsMap = mapOf(
            "timeout" to timeout
        ) + adInfoParams
    )

    /**
     * Same construction as the timeout popup viewed event.
     */
    class AdsTimeoutCloseClicked(
        timeout: Int,
        adInfoParams: Map<String, Any?>
    ) : AnalyticsEvent(
        eventName = "Ads_timeout_popup_close_clicked",
        argsMap = mapOf(
            "timeout" to timeout
        ) + adInfoParams
    )

    /**
     * The caller's ad info map is used as the whole parameter set, with nothing added here.
     */
    class AdAppMinimized(
        adInfoParams: Map<String, Any?>
    ) : AnalyticsEvent(
        eventName = "Ad_App_Minimized",
        argsMap = adInfoParams
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class AdConsolationScreenViewed() : AnalyticsEvent(
        eventName = "Ad_Consolation_Screen_Viewed"
    )

    /**
     * Not flagged for upload and carries an empty map; its effect lies in the OneSignal tags
     * computed at construction from the book and the episode number. The book is also kept as a
     * public property.
     */
    class LocalPlayStarted(val bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        eventName = "LocalPlayStarted",
        uploadToAnalyticsServices = false,
        oneSignalTags = tagHelper.buildTagsForLocalPlayStarted(bookMeta, episodeNumber)
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class RetentionD1() : AnalyticsEvent(
        eventName = "Retention_D1",
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class RetentionD2() : AnalyticsEvent(
        eventName = "Retention_D2",
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class RetentionD3() : AnalyticsEvent(
        eventName = "Retention_D3",
    )

    /**
     * The female, male and non-binary first-episode events are built the same way and differ only
     * in name. The book and episode index are also kept as public properties.
     */
    class FemaleFirstEpisodeFinished(val bookMeta: BookMeta, val episodeIndex: Int) : AnalyticsEvent(
        eventName = "Female_First_Episode_Finished",
        argsMap = mapOf(episodeNumber(episodeIndex)) + bookMeta.toEvenParams(),
    )

    /**
     * Same construction as the female variant above.
     */
    class MaleFirstEpisodeFinished(val bookMeta: BookMeta, val episodeIndex: Int) : AnalyticsEvent(
        eventName = "Male_First_Episode_Finished",
        argsMap = mapOf(episodeNumber(episodeIndex)) + bookMeta.toEvenParams(),
    )

    /**
     * Same construction as the female variant above.
     */
    class NonBinaryFirstEpisodeFinished(val bookMeta: BookMeta, val episodeIndex: Int) : AnalyticsEvent(
        eventName = "NonBinary_First_Episode_Finished",
        argsMap = mapOf(episodeNumber(episodeIndex)) + bookMeta.toEvenParams(),
    )


    /**
     * Class name is singular, but the event name is "Chats_Opened".
     */
    class ChatOpened(source: String) : AnalyticsEvent(
        "Chats_Opened",
        mapOf("source" to source)
    )

    /**
     * The class name says Rewards, but the event name uses the "Gifts_main" prefix; reporting goes
     * by the string.
     */
    class RewardsClicked(source: String, ) : AnalyticsEvent(
        "Gifts_main_clicked",
        mapOf("source" to source)
    )

    /**
     * Carries no parameters; the event name again uses the "Gifts_main" prefix.
     */
    class RewardsOpened() : AnalyticsEvent(
        "Gifts_main_opened"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class IntroChatViewed() : AnalyticsEvent(
        "Chats_IntroChat_Viewed"
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class IntroChatFirstAction() : AnalyticsEvent(
        "Chats_IntroChat_FirstAction_Clicked"
    )

    /**
     * The class name says Finished, but the event records the "MoreChatsAvailable" screen being
     * viewed.
     */
    class IntroChatFinished() : AnalyticsEvent(
        "Chats_IntroChat_MoreChatsAvailable_Viewed"
    )

    /**
     * The chat is identified only through the book metadata.
     */
    class ChatsChatOpened(bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "Chats_Chat_Opened",
        argsMap = bookMeta.toEvenParams(),
    )

    /**
     * The chosen response text is stored verbatim, before the book metadata.
     */
    class ChatsChatResponseClick(bookMeta: BookMeta, chatResponse: String) : AnalyticsEvent(
        eventName = "Chats_Chat_Response_Clicked",
        argsMap = mapOf("chat_response" to chatResponse) + bookMeta.toEvenParams(),
    )

    /**
     * The unblocked-chat viewed, continue and close events share the source plus book layout, with
     * the metadata joined last.
     */
    class ChatUnblockedViewed(bookMeta: BookMeta, source: String) : AnalyticsEvent(
        eventName = "ChatUnblocked_Viewed",
        argsMap = mapOf("source" to source) + bookMeta.toEvenParams()
    )

    /**
     * Same layout as the unblocked-chat viewed event.
     */
    class ChatUnblockedContinueClick(bookMeta: BookMeta, source: String) : AnalyticsEvent(
        eventName = "ChatUnblocked_Continue_Clicked",
        argsMap = mapOf("source" to source) + bookMeta.toEvenParams(),
    )

    /**
     * Same layout as the unblocked-chat viewed event.
     */
    class ChatUnblockedCloseClick(bookMeta: BookMeta, source: String) : AnalyticsEvent(
        eventName = "ChatUnblocked_Close_Clicked",
        argsMap = mapOf("source" to source) + bookMeta.toEvenParams(),
    )

    /**
     * Carries only book metadata.
     */
    class ChatProfileClick(bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "Chats_Chat_Profile_Clicked",
        argsMap = bookMeta.toEvenParams(),
    )

    /**
     * The delete, confirm and cancel events carry only book metadata, so one deletion flow is
     * traced by event name alone.
     */
    class ChatProfileDeleteClick(bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "Chats_Chat_Profile_DeleteChat_Clicked",
        argsMap = bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class ChatProfileDeleteConfirmClick(bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "Chats_Chat_Profile_DeleteChat_Confirm_Clicked",
        argsMap = bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class ChatProfileDeleteCancelClick(bookMeta: BookMeta) : AnalyticsEvent(
        eventName = "Chats_Chat_Profile_DeleteChat_Cancel_Clicked",
        argsMap = bookMeta.toEvenParams()
    )

    /**
     * Carries no parameters; only the event name matters.
     */
    class ProfileCancelSubscriptionClicked() : AnalyticsEvent(
        eventName = "Profile_CancelSubscription_Clicked",
    )

    /**
     * Carries only the source.
     */
    class LanguageChangeClicked(source: String, ) : AnalyticsEvent(
        "Language_Change_Clicked",
        mapOf("source" to source)
    )

    /**
     * Both language codes are stored as given, so a change to the same language still fires with
     * equal old and new values.
     */
    class LanguageChanged(source: String, oldLanguageCode: String, newLanguageCode: String) : AnalyticsEvent(
        "Language_Changed",
        mapOf(
            "source" to source,
            "language_old" to oldLanguageCode,
            "language_new" to newLanguageCode,
        )
    )

    /**
     * The topic value is the category id when the model has a category, otherwise the tag title.
     * If both are null, the Params.Topic entry is still present with a null value.
     */
    class BookCategoryClicked(bookMeta: BookMeta, category: BookCategoryTagModel) : AnalyticsEvent(
        "Book_Category_Clicked",
        mapOf(Params.Topic to (category.bookCategory?.id ?: category.tags?.title)) + bookMeta.toEvenParams()
    )

    /**
     * "video_paywall" records which paywall was shown, as a raw Boolean. MonetizationPremiumOpened
     * maps the same choice to "a" or "b".
     */
    class BookPaywallOpened(bookMeta: BookMeta, videoPaywall: Boolean) : AnalyticsEvent(
        "Book_Paywall_Opened",
        mapOf("video_paywall" to videoPaywall) + bookMeta.toEvenParams()
    )

    /**
     * Carries only book metadata.
     */
    class BookTextReadStarted(bookMeta: BookMeta) : AnalyticsEvent(
        "Book_TextRead_Started",
        bookMeta.toEvenParams()
    )

    /**
     * Identifies the book only by its id under the shared Params.Id key; no other book metadata is
     * included.
     */
    class ChatUnlocked(bookId: String, source: String) : AnalyticsEvent(
        "Chat_Unlocked",
        mapOf(Params.Id to bookId, "source" to source)
    )

    /**
     * fromText picks the content type: true gives "text" and false gives "audio".
     */
    class GiftEpisodesLeftShown(bookId: String, fromText: Boolean) : AnalyticsEvent(
        "Gift_EpisodesLeft_Shown",
        mapOf(Params.Id to bookId, Params.ContentType to if (fromText) "text" else "audio")
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderEpisodesSwiped(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Episodes_Swiped",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Carries the book metadata and the current episode.
     */
    class ReaderUnlockClicked(bookMeta: BookMeta, episodeNumber: Int) : AnalyticsEvent(
        "Reader_Unlock_Clicked",
        bookMeta.toEvenParams() + mapOf(episodeNumber(episodeNumber))
    )

    /**
     * Time from opening the recommendation popup until its books were loaded.
     */
    class SplashRecommendationBIBooksLoadTime(bookMeta: BookMeta, loadTimeMs: Long) : AnalyticsEvent(
        "RecommendationPopup_Books_Loaded",
        mapOf(Params.Duration to loadTimeMs) + bookMeta.toEvenParams()
    )

    /**
     * The experiment params are added only when the user is in an ads group.
     */
    class TimeEarnStarted(source: String, bookId: String?, group: AdsGroup? = null) : AnalyticsEvent(
        "Time_Earn_Started",
        mapOf("source" to source, Params.Id to bookId, "ad_type" to (group?.monetization?.adType ?: "doubleReward")) +
            group?.let { ExperimentInfo(it.testName, it.configParamName) }.toEventParams()
    )
}
