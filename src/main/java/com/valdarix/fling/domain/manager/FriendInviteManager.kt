package com.valdarix.fling.domain.manager

import android.content.Intent
import android.net.Uri
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Invite-a-friend links: https://links.example/invite?inviter={uid}. There is no link-shortening
 * service here, so the short link is the deep link itself.
 */
@Singleton
class FriendInviteManager @Inject constructor() {

    fun getDeepLinkFromUserId(userId: String): String =
        Uri.Builder().scheme("https").authority(HOST).appendPath(PATH)
            .appendQueryParameter(INVITER, userId).build().toString()

    suspend fun generateShortLink(userId: String): Uri = Uri.parse(getDeepLinkFromUserId(userId))

    /**
     * Notes who invited the user when the app was opened from an invite link.
     */
    fun checkInviteLinks(intent: Intent?) {
        val link = intent?.data ?: return
        if (link.host == HOST && link.pathSegments.firstOrNull() == PATH) {
            Log.i("FriendInviteManager", "opened from the invite of ${link.getQueryParameter(INVITER)}")
        }
    }

    private companion object {
        const val HOST = "links.example"
        const val PATH = "invite"
        const val INVITER = "inviter"
    }
}
