/*
 * Looks up a token string for an analytics event, or null when no token is known. The event's
 * class is checked first, and only when that gives null is the event's name looked up in a fixed
 * table of names.
 */
package com.valdarix.fling.analytics

/**
 * The class match wins; for example, an AdsViewed event gets its class token whatever its
 * eventName is. When both lookups miss, the result is null, so callers must handle events that
 * have no token.
 */
fun adjustTokenizer(event: AnalyticsEvent): String? = tokenByEventClass(event) ?: tokenByEventName(event.eventName)

private fun tokenByEventClass(event: AnalyticsEvent): String? {
    // The `is` checks also match subclasses of the listed types; any other event falls to else and
    // yields null.
    return when (event) {
        is AnalyticsEvent.AdsViewed -> "1r3otx"
        is AnalyticsEvent.AppOpened -> "lkp028"
        is AnalyticsEvent.FemaleFirstEpisodeFinished -> "f3s222"
        is AnalyticsEvent.MaleFirstEpisodeFinished -> "qux3g6"
        is AnalyticsEvent.NonBinaryFirstEpisodeFinished -> "lcoshv"
        is AnalyticsEvent.PlayerEpisodeFinished -> "kxjolw"
        is AnalyticsEvent.PlayerEpisodeStarted -> "xyzsfs"
        is AnalyticsEvent.ReaderEpisodeFinished -> "5favi6"
        is AnalyticsEvent.ReaderEpisodeStarted -> "ijw7gb"

        is AnalyticsEvent.RetentionD1 -> "st0pj4"
        is AnalyticsEvent.RetentionD2 -> "9ikrfm"
        is AnalyticsEvent.RetentionD3 -> "7s6bxt"

        else -> null
    }
}

private fun tokenByEventName(eventName: String): String? {
    // The whole string must match exactly, including case; "Ads_Viewed_4" has no entry and yields
    // null.
    return when (eventName) {
        "Ads_Viewed_1" -> "1to4mw"
        "Ads_Viewed_10" -> "mfcfnj"
        "Ads_Viewed_15" -> "plxmi5"
        "Ads_Viewed_2" -> "ob35bz"
        "Ads_Viewed_20" -> "wrdinh"
        "Ads_Viewed_3" -> "8dacxd"
        "Ads_Viewed_5" -> "8bebcj"
        "Ads_Viewed_7" -> "to10s7"
        "Marketing_Start_Session_3" -> "dcsm1f"
        "Marketing_Start_Session_4" -> "ejae8r"
        "Marketing_TS_120min_d0" -> "5uaflv"
        "Marketing_TS_30min_d0" -> "w5ryf1"
        "Marketing_TS_60min_d0" -> "xlchav"
        "Marketing_TS_90min_d0" -> "ryt0xn"
        "Player_Episode_Finished_10" -> "xzj30x"
        "Player_Episode_Finished_15" -> "an9eoj"
        "Player_Episode_Finished_3" -> "97j2u0"
        "Player_Episode_Finished_5" -> "q5bpfg"
        "Player_Episode_Finished_7" -> "3vqiec"
        "Reader_Episode_Finished_10" -> "qwjpme"
        "Reader_Episode_Finished_15" -> "9ikfdn"
        "Reader_Episode_Finished_3" -> "5bsgo9"
        "Reader_Episode_Finished_5" -> "d6scca"
        "Reader_Episode_Finished_7" -> "3vqiec"

        else -> null
    }
}
