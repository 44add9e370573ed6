/*
 * Small generic helpers for lists, bundles, nullable booleans and coroutines; none of them keep
 * state.
 */
package com.valdarix.fling.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The index wraps by remainder, so on a 3-item list index 4 reads item 1; an empty list throws
 * because of the division by zero.
 */
fun <T> List<T>.getCycled(index: Int) = this[index % this.size]

fun Map<String, Any?>?.toBundle() = this?.let { bundleOf(*(it.toList().toTypedArray())) }

/**
 * Enums are stored as ordinals; putEnum stores -1 for null, which getEnum turns into default.
 */
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T): T {
    val ord = getInt(key, -1)
    return if (ord < 0) default else enumValues<T>()[ord]
}

fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) {
    putInt(key, value?.ordinal ?: -1)
}

fun <T> MutableList<T>.trimEndToSize(desiredSize: Int) {
    val extra = size - desiredSize
    if (extra > 0) repeat(extra) { removeLast() }
}

/**
 * A null or non-matching receiver returns null without running block.
 */
inline fun <T> Boolean?.whenTrue(block: () -> T) = this?.let { if (it) block() else null }
inline fun <T> Boolean?.whenFalse(block: () -> T) = this?.let { if (!it) block() else null }

inline fun <T> MutableList<T>.mapInPlace(mutator: (T)->T) {
    this.forEachIndexed { idx, value ->
        val newValue = mutator(value)
        if (value != newValue) {
            this[idx] = newValue
        }
    }
}

inline fun <T> T.runIf(cond: Boolean, block: T.() -> T): T = if (cond) block() else this

/**
 * All calls run concurrently, the results keep the input order, and a failure cancels the other
 * calls and is rethrown.
 */
suspend fun <A, B> Iterable<A>.pmap(f: suspend (A) -> B): List<B> = coroutineScope {
    map { async { f(it) } }.awaitAll()
}
