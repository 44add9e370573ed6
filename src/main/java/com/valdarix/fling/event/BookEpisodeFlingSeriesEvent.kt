package com.valdarix.fling.event

/**
 * Like BookEpisodeEvent, for the series screen that is already open and only refreshes its content.
 */
class BookEpisodeFlingSeriesEvent(val bookId: String?, val episodeIndex: Int)
