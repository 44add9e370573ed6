/*
 * Holds one book id; as a plain class, it compares equal only by identity.
 */
package com.valdarix.fling.event

class TextEpisodeFinishedEvent(val bookId: String)
