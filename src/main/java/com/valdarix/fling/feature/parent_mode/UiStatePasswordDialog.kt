/*
 * Models every state the parent-mode password dialog can be in. Three states carry a title for the
 * setup, entry or change screen, and the rest report outcomes, success, error, attempt limit
 * reached, or parent mode disabled.
 */
package com.valdarix.fling.feature.parent_mode

sealed class UiStatePasswordDialog {
    class SetupPassword(val title: String) : UiStatePasswordDialog()
    class EnterPassword(val title: String) : UiStatePasswordDialog()
    class ChangePassword(
        val title: String,
        // True when the new password is to be entered
        val enterNewPassword: Boolean
    ) : UiStatePasswordDialog()

    /**
     * Unlike the other outcomes, this one carries the password string that was just created.
     */
    class CreatePasswordSuccess(val password: String) : UiStatePasswordDialog()
    object EnterPasswordSuccess : UiStatePasswordDialog()
    object EnterPasswordError : UiStatePasswordDialog()
    object EnterPasswordExceededLimit : UiStatePasswordDialog()
    object DisableParentModeSuccess : UiStatePasswordDialog()
    object Error : UiStatePasswordDialog()
}
