/*
 * Holds only a book id, as a type distinct from TextEpisodeFinishedEvent.
 */
package com.valdarix.fling.event

class TextEpisodeForChatFinishedEvent(val bookId: String)
