/*
 * Pairs one book record with its voice records, keyed by string, under a single id.
 */
package com.valdarix.fling.repository

import com.valdarix.fling.repository.pdo.BookPdo
import com.valdarix.fling.repository.pdo.BookVoicePdo

data class BookWithVoicesPdo(
    val id: String,
    val bookPdo: BookPdo,
    val bookVoicesPdo: Map<String, BookVoicePdo>,
)
