/*
 * Immutable value holder for a book id and a fromText flag.
 */
package com.valdarix.fling.event

class LeaveBookEvent(val fromText: Boolean, val bookId: String)
