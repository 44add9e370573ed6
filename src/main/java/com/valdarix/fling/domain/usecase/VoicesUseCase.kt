/*
 * Builds a one-shot flow of voice-switch state for a book. It reads the book's first emission,
 * turns the original voice and the book's alternatives into UI entries, and marks the selected
 * entry.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.FlingParams
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingVoicesRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class VoicesUseCase @Inject constructor(
    private val bookRepo: FlingBookRepo,
    private val voicesRepo: FlingVoicesRepo
) {
    fun getSwitchVoiceState(bookId: String): Flow<SwitchVoiceStateUi> = flow {
        val book = bookRepo.loadBook(bookId).first()
        val voices = listOf(FlingParams.originalVoiceId) + book.alternativeVoices
        // Ids that the voices repository returns null for are dropped, so positions refer only to
        // voicesUi.
        val voicesUi = voices.mapNotNull { voiceId ->
            voicesRepo.getVoice(voiceId)?.run {
                VoiceUi(
                    voiceId,
                    title,
                    picture,
                    sample
                )
            }
        }
        // A selectedVoice with no match falls back to index 0, which is the original voice
        // whenever that id resolved.
        val voiceIndex = voicesUi.indexOfFirst { it.id == book.selectedVoice }.takeIf { it != -1 } ?: 0
        emit(
            SwitchVoiceStateUi(
                book.defaultVoice,
                voiceIndex,
                voicesUi
            )
        )
    }
}
