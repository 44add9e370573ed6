/*
 * Holds the parameter key strings attached to analytics events, plus helpers that pair a key with
 * a one-based number. Constant names do not always match their strings, as with
 * NetworkErrorMessage and ErrorCode, so look up a key by its string value when matching event
 * data.
 */
package com.valdarix.fling.analytics

object Params {

    const val Id = "id"
    const val Name = "name"
    const val BookLanguage = "book_language"
    const val LanguageNew = "language_new"
    const val LanguageOld = "language_old"

    const val Topic = "topic"
    const val CollectionTopic = "collection_topic"
    const val CollectionType = "collection_type"

    const val Timeout = "timeout"
    const val Network = "network"
    const val NetworkErrorCode = "network_error_code"
    const val NetworkErrorMessage = "network_error"

    const val Duration = "duration"
    const val LoaderDuration = "loader_duration"

    const val Price = "price"
    const val Currency = "currency"

    const val Topics = "topics"
    const val BookType = "book_type"
    const val CrystalsRewarded = "crystals_rewarded"
    const val ContentType = "content_type"
    const val Placement = "placement"
    const val IsPaid = "is_paid"
    const val IsFollowed = "is_followed"
    const val Period = "period"
    const val Tab = "tab"
    const val AuthorName = "author_name"
    const val IsPremium = "is_premium"

    const val HasEnough = "has_enough"
    const val CrystalsCount = "crystals_count"
    const val HasDiscount = "has_discount"
    const val CrystalsPrice = "crystals_price"
    const val NightMode = "is_nightmode"
    const val CrystalsSource = "crystals_source"

    const val Reward = "reward"
    /**
     * Voice uses the group key, while VoiceActorName and ActorName share the same string, so
     * events using either write the same parameter.
     */
    const val Voice = "voiceactor_group"
    const val VoiceActorName = "voiceactor_name"

    const val Spiciness = "spiciness"

    const val Reason = "reason"
    const val CurrentVersion = "current_version"
    const val MinVersion = "min_version"
    const val ForceUpdate = "force_update"

    const val AdsAvailable = "ads_available"
    const val AdId = "ad_id"
    /**
     * AdReviewCreativeId and CreativeId differ only by the ad_review_ prefix in their keys.
     */
    const val AdReviewCreativeId = "ad_review_creative_identifier"
    const val ExperimentName = "experiment_name"
    const val ExperimentGroup = "experiment_group"
    const val AdsState = "ads_state"
    const val AdsReason = "ads_reason"
    const val Destination = "destination"
    const val linkDetails = "link_details"
    const val IsGDPR = "is_gdpr"

    const val SelectedVoice = "selected_voiceactor_group"
    const val HasVoiceChoice = "has_voiceactor_choice"
    const val AlternativeVoice = "is_alternative_voiceactor"

    const val StreakDays = "streak_days"
    const val MinutesEarned = "minutes_earned"
    const val TimeEarned = "time_earned"

    /**
     * ErrorCode is sent as the bare key code, which no other constant here uses.
     */
    const val ErrorCode = "code"
    const val Error = "error"

    /**
     * The Sec suffix appears only in the constant name; the key string is just total_time.
     */
    const val TotalTimeSec = "total_time"
    const val IsUnlocked = "is_unlocked"
    const val Source = "source"
    const val RelativePosition = "relative_position"
    const val BookOrder = "book_order"

    const val Format = "format"
    const val Gender = "gender"
    const val Type = "type"
    const val UserName = "user_name"
    const val bookFormatType = "book_format_type"
    const val seriesType = "series_type"
    const val seriesTotal = "series_total"
    const val SourceBook = "source_book"

    const val MatureContent = "mature_content"
    const val BookReview = "book_review"
    const val AdType = "ad_type"

    const val Speed = "speed"
    const val FontSize = "font_size"
    /**
     * Same string as VoiceActorName above; changing one without the other splits them into
     * separate parameters.
     */
    const val ActorName = "voiceactor_name"
    const val SurveyAnswer = "survey_answer"
    const val NotificationsStatus = "notifications_status"
    const val PricePercentSelected = "price_percent_selected"
    const val ChatResponse = "chat_response"
    const val WaterfallName = "waterfall_name"
    const val WaterfallTestName = "waterfall_test_name"
    const val Availability = "availability"
    const val OfferType = "offer_type"
    const val PaywallVersion = "paywall_version"
    const val ByAutoplay = "by_autoplay"
    const val Revenue = "revenue"
    const val CreativeId = "creative_identifier"
    const val ResultsCount = "results_count"
    const val SearchString = "search_string"
    const val RevenuePrecision = "revenue_precision"

    /**
     * The key uses the plural episodes, unlike the singular constant name.
     */
    const val EpisodeCount = "episodes_count"

    /**
     * Each helper returns a Pair of key and position plus one, turning zero-based indexes into
     * one-based numbers: episodeNumber(0) gives episode_number to 1. The Pair can go straight into
     * mapOf or any other list of key-value pairs.
     */
    fun newEpisodeNumber(position: Int) = "new_episode_number" to position + 1
    fun episodeNumber(position: Int) = "episode_number" to position + 1
    fun rating(position: Int) = "rating" to position + 1
    fun imageNumber(position: Int) = "image_number" to position + 1
    fun recommendationNumber(position: Int) = "recommendation_number " to position + 1
    /**
     * Takes a book index rather than a position but applies the same plus-one rule, so the first
     * book in a series is 1.
     */
    fun seriesNumber(bookIndex: Int) = "series_number" to bookIndex + 1
}
