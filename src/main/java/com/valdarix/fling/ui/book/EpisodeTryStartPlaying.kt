/*
 * Returns the fragment's tryStartPlaying as a bound function reference for passing to other code.
 */
package com.valdarix.fling.ui.book

@Suppress("FunctionName")
internal fun EpisodeTryStartPlaying(
    fragment: BookPageFragment
) = fragment::tryStartPlaying
