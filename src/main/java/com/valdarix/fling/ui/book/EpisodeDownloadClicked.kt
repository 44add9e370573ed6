/*
 * Returns the fragment's onDownloadEpisodeClicked as a bound function reference for passing to
 * other code.
 */
package com.valdarix.fling.ui.book

@Suppress("FunctionName")
internal fun EpisodeDownloadClicked(
    fragment: BookPageFragment
) = fragment::onDownloadEpisodeClicked
