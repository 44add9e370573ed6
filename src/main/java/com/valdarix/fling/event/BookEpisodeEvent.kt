package com.valdarix.fling.event

/**
 * Carries the book id and the index of the episode that became current.
 */
class BookEpisodeEvent(val bookId: String?, val episodeIndex: Int)
