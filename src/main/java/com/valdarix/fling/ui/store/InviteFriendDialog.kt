/*
 * Builds a plain AlertDialog whose OK button asks InviteFriendViewModel for the invite link and
 * passes it to the system share chooser.
 */
package com.valdarix.fling.ui.store

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shares the user's invite link through the system share chooser.
 */
@AndroidEntryPoint
class InviteFriendDialog : Hilt_InviteFriendDialog() {

    /**
     * Created through the factory that the Hilt base class returns from
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel: InviteFriendViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.invite_dialog_title_invite)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val link = viewModel.inviteLink() ?: return@setPositiveButton
                // Reached only with a non-null link. When inviteLink returns null, the button just
                // closes the dialog.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                // The chooser reuses the dialog's title string.
                startActivity(Intent.createChooser(send, getString(R.string.invite_dialog_title_invite)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
