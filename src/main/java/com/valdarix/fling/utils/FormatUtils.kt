/*
 * Turns numbers into short display strings (durations in seconds or milliseconds, counts with K/M
 * suffixes, rounded floats), maps tag names to colors, colors the first match of a substring and
 * parses HTML text. Each function stands alone with no shared state.
 */
package com.valdarix.fling.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.text.HtmlCompat

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * Drops seconds once hours appear: 3725 gives 62 minutes and 1 hour, so "1h 2m".
 */
fun Number.formatSecToHM(): String {
    val seconds: Long = this.toLong()
    val min = seconds / 60
    val hours = min / 60

    val mod1 = min % 60
    val mod2 = seconds % 60

    return if (hours > 0) {
        "${hours}h ${mod1}m" // Minutes and hours
    } else if (mod1 > 0) {
        "${mod1}m ${mod2}s" // Minutes and seconds
    } else "${mod2}s" // Seconds
}

fun Number.formatMSToHHMMSS(): String {
    val seconds: Long = this.toLong() / 1000
    val min = seconds / 60
    val hours = min / 60

    val mod1 = min % 60
    val mod2 = seconds % 60

    return "%02d:%02d:%02d".format(hours, mod1, mod2)
}

fun String.toTagColor(): Int {
    return when(this) {
        "flirty" -> Color.parseColor("#EF3B3B")
        "fantasy" -> Color.parseColor("#7BE398")
        "romantic" -> Color.parseColor("#FFFFFF")
        "pov" -> Color.parseColor("#7BE398")
        "milf" -> Color.parseColor("#FF9C41")
        else -> Color.parseColor("#FFFFFF")
    }
}

/**
 * A divisor of 10 leaves one decimal: 1234 becomes 12 tenths, so "1.2K". Whole values such as 2000
 * give "2K", and 100 or more tenths drop the decimal, so 25000 gives "25K".
 */
fun Number.formatShortForm(): String {
    val SHORTEN_DIVISOR: Int = 10  // controls the shortened format's precision.
    val likeThousand: Long = 1000
    val likeMillion: Long = 1000000

    if (this.toLong() < likeThousand) return this.toLong().toString()
    val Long = this.toLong()
    val K: Boolean = Long > likeMillion
    val suffix = if (K) "M" else "K"
    val shortenedUnits: Long = Long /
            ((if (K) likeMillion else likeThousand) / SHORTEN_DIVISOR)
    val decimal: Boolean = shortenedUnits < 100 && shortenedUnits / SHORTEN_DIVISOR.toDouble() != (shortenedUnits / SHORTEN_DIVISOR).toDouble()
    return "" + (if (decimal) shortenedUnits / SHORTEN_DIVISOR.toDouble() else shortenedUnits / SHORTEN_DIVISOR) + suffix
}

fun Float.roundOne(): Float = ((this * 10.0f).roundToInt()) / 10.0f

fun Float.roundTwo(): Float = ((this * 100.0f).roundToInt()) / 100.0f

/**
 * Only the first case-insensitive match is colored. A null or absent substring returns the text
 * unstyled.
 */
fun String.colorSpanned(substring: String?, color: Int): SpannableString {
    val spannable: SpannableString = SpannableString(this)
    if (substring != null) {
        val start = this.indexOf(substring, ignoreCase = true)
        if (start != -1) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                start + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

fun String.fromHtml() = HtmlCompat.fromHtml(this,  HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Works on seconds. More than 30 leftover seconds round up: 100 seconds gives "2m", but 90 gives
 * "1m". Under a minute, 0 to 30 seconds gives "0m" and 31 to 59 gives "1m".
 */
fun Long.formatAsTimeBalance() : String = TimeUnit.SECONDS.toMinutes(this).let { minutes ->
    when {
        minutes > 999 -> "${TimeUnit.SECONDS.toHours(this)}h"
        minutes > 0 -> "${minutes + if (this % 60 > 30) 1 else 0}m"
        this.toFloat() <= 30f -> "0m"
        else -> "1m"
    }
}
