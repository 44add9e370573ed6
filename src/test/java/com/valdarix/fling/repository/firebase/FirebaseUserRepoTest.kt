/*
 * Writes and reads profiles through FirebaseUserRepo. Checks that field increments apply to stored
 * balances while stale values in the passed profile are ignored. Also checks that deleted and
 * unknown profiles load as null.
 */
package com.valdarix.fling.repository.firebase

import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseUserRepoTest {

    private val repo = FirebaseUserRepo(mainFirestore())

    @Test
    fun incrementsAddToTheStoredBalancesInOneBatch() = runBlocking {
        // The stored base is 10 coins and 100 seconds.
        repo.saveProfile(UserProfilePdo(id = "u-inc", coins = 10, seconds = 100L))

        // The profile passed holds stale balances: only the increments change coins and seconds.
        repo.saveProfile(
            UserProfilePdo(id = "u-inc", coins = 0, seconds = 0L, spicyLevel = listOf(2)),
            listOf("spicyLevel"),
            mapOf("coins" to FieldValue.increment(-3), "seconds" to FieldValue.increment(60)),
        )

        val profile = repo.loadProfile("u-inc")!!
        // 10 − 3 = 7 coins and 100 + 60 = 160 seconds. spicyLevel is written because it is listed.
        assertEquals(7, profile.coins)
        assertEquals(160L, profile.seconds)
        assertEquals(listOf(2), profile.spicyLevel)
    }

    @Test
    fun aDeletedOrUnknownProfileLoadsAsNull() = runBlocking {
        repo.saveProfile(UserProfilePdo(id = "u-gone", coins = 1))
        // After the delete, loading gives null, the same as for an id that was never saved.
        repo.deleteProfile("u-gone")

        assertNull(repo.loadProfile("u-gone"))
        assertNull(repo.loadProfile("u-never"))
    }
}
