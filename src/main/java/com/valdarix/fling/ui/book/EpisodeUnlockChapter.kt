/*
 * Returns the fragment's unlockChapter as a bound function reference for passing to other code.
 */
package com.valdarix.fling.ui.book

@Suppress("FunctionName")
internal fun EpisodeUnlockChapter(
    fragment: BookPageFragment
) = fragment::unlockChapter
