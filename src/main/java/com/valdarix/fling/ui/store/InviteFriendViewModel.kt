package com.valdarix.fling.ui.store

import androidx.lifecycle.ViewModel
import com.valdarix.fling.domain.manager.FriendInviteManager
import com.valdarix.fling.repository.AuthRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InviteFriendViewModel @Inject constructor(
    private val authRepo: AuthRepo,
    private val friendInviteManager: FriendInviteManager,
) : ViewModel() {

    // The invite link carries the signed-in user's id; without a user there is nothing to share.
    fun inviteLink(): String? = authRepo.authUserState.value?.uid?.let {
        friendInviteManager.getDeepLinkFromUserId(it)
    }

    /** What the share chooser offers: a subject line and the text with the link. */
    data class ShareData(val title: String, val text: String)
}
