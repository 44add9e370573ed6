/*
 * Looks up voices by id in an in-memory map, then the local Firestore cache, then a plain load,
 * and keeps only voices that were found in memory.
 */
package com.valdarix.fling.repository

import com.valdarix.fling.repository.firebase.FirebaseBookRepo
import com.valdarix.fling.repository.pdo.VoicePdo
import com.google.firebase.firestore.Source
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlingVoicesRepo @Inject constructor(
    private val fireBooks: FirebaseBookRepo
) {

    private val cache: ConcurrentHashMap<String, VoicePdo> = ConcurrentHashMap()

    suspend fun getVoice(id: String): VoicePdo? {

        cache[id]?.let { return it }

        // If the cache read throws, it counts as a miss, so the second load still runs.
        val voice = loadCachedVoice(id) ?: fireBooks.loadVoice(id)

        // Misses are not stored, so a later call for the same id tries both loads again.
        if (voice != null) {
            cache[id] = voice
            return voice
        }

        return null
    }

    private suspend fun loadCachedVoice(id: String): VoicePdo? {
        return try {
            fireBooks.loadVoice(id, Source.CACHE)
        } catch (e: Exception) {
            null
        }
    }

}
