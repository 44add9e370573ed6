package com.valdarix.fling.utils

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.google.gson.GsonBuilder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Functions to help facilitate data conversions.
 */
fun <T: Number> T.dpToPx(): Float = (this.toFloat() * Resources.getSystem().displayMetrics.density)

fun <T: Number> T.dpToPxInt(): Int = this.dpToPx().toInt()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Number): Int = dp.dpToPxInt()

val Number.dpToPxInt: Int get() = dpToPxInt()

fun Int.isEven(): Boolean = (this and 1) == 0

/**
 * Parses date-time string of format [yyyy-MM-dd].
 * @return DateTime object
 */
fun String.parseDate(): Date = SimpleDateFormat("yyyy-MM-dd").parse(this)

/**
 * Converts json string representation of object type [T].
 * @return the object of type [T]
 */
inline fun <reified T> String.fromJson(): T {
    val gson = GsonBuilder().create()
    return gson.fromJson(this, T::class.java)
}

/**
 * Converts an object to its json string representation.
 */
fun <T> T.toJson(): String = GsonBuilder().create().toJson(this)

/**
 * Converts a string to a [Uri]
 */
fun String.toUri(): Uri = Uri.parse(this)

/**
 * When used with a [List] containing [Int] values, the [Int]<sub>n</sub> value
 * is interpreted as the "chance" the [Int] at that index has of being chosen.
 *
 * eg
 * *listOf[1,2,3]*. Indicates that the value at index 2 has a 50% chance of being chosen,
 * the value at index 1 has a 33.3(3)% chance and the value at index 0
 * has a 1/6 chance probability.
 *
 * @return the index of the "chance" value chosen
 */
inline fun List<Int>.randomIndexListValuesAreChances(): Int {
    val sum: Int = this.sum()
    // Random.nextInt throws IllegalArgumentException when the sum is zero or negative, so an empty
    // or all-zero list fails here. The draw is in 0 until sum.
    val random: Int = Random().nextInt(sum)
    var currTotal = 0

    this.forEachIndexed { index, l ->
        currTotal += l
        // With [1,2,3] the sum is 6: draw 0 gives index 0, 1..2 gives index 1, and 3..5 gives
        // index 2. The l > 0 check means a zero-weight entry is never picked.
        if (currTotal > random && l > 0) return index
    }
    return this.size-1
}

/**
 * Same as [randomIndexListValuesAreChances], with [Double] chances.
 *
 * @return the index of the "chance" value chosen
 */
fun List<Double>.randomIndexListValuesAreChancesDouble(): Int {
    val sum: Double = this.sum()
    // nextDouble(sum) throws unless the sum is positive.
    val random: Double = kotlin.random.Random.Default.nextDouble(sum)
    var currTotal = 0.0

    this.forEachIndexed { index, l ->
        currTotal += l
        if (currTotal > random && l > 0) return index
    }
    // Returns the last index if rounding in the running total leaves it at or below the draw.
    return this.size-1
}


/**
 * The result is positive when timeStampMs is after this date. TimeUnit.convert truncates, so
 * 90_000 ms in MINUTES gives 1.
 */
fun Date.timeDiff(timeStampMs: Long, diffUnit: TimeUnit): Long =
    diffUnit.convert(timeStampMs - this.time, TimeUnit.MILLISECONDS)

/**
 * converts a [Long] representing the number of milliseconds into a time,
 * formatted as [hh, mm, ss].
 *
 * @return a [String] representing the time passed.
 */
fun Long.msToTimeString(): String =
    "%02d:%02d:%02d".format(
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                this
            )
        ),
        TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                this
            )
        )
    )

/**
 * Returns null when the key is missing or holds a different type.
 */
inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

/**
 * Converts a string to a color.
 *
 * @param colorString The string to parse
 * @return The parsed color
 */
fun parseColor(colorString: String): Int {
    // An empty string throws StringIndexOutOfBoundsException here, and the nullable overload
    // catches it.
    return when (colorString[0]) {
        '#' -> {
            // "#102030" has length 7, so alpha FF is added, giving 0xFF102030. A 9-character
            // "#AARRGGBB" keeps its own alpha.
            val num = colorString.substring(1).toLong(16)
            (if (colorString.length == 7) num or 0xFF000000 else num).toInt()
        }
        else -> throw IllegalArgumentException("Unknown color: $colorString")
    }
}

/**
 * Safely parses a color.
 *
 * @param defaultColor The default color to use if the provided color was invalid
 * @return The parsed color
 */
fun String?.parseColor(defaultColor: Int): Int {
    return try {
        // Any parse failure, including an empty or non-hex string, yields defaultColor.
        if (this == null) defaultColor else parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}
