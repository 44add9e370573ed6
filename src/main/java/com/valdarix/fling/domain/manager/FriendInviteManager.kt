package com.valdarix.fling.domain.manager

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A user's invite link is a deep link on the app's link host with the user's id as its last path
 * segment. No link-shortening service is reached, so the short link is that deep link itself.
 */
@Singleton
class FriendInviteManager @Inject constructor() {

    fun getDeepLinkFromUserId(userId: String): String = "https://links.example/invite/$userId"

    suspend fun generateShortLink(userId: String): Uri = Uri.parse(getDeepLinkFromUserId(userId))

    /**
     * Returns the inviting user's id when the launch came through an invite link, else null.
     */
    fun checkInviteLinks(intent: Intent?): String? {
        val data = intent?.data ?: return null
        if (data.host != "links.example" || data.pathSegments.size != 2 || data.pathSegments[0] != "invite") return null
        return data.lastPathSegment
    }
}
