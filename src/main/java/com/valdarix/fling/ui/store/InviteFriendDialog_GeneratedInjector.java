/*
 * Hilt_InviteFriendDialog casts its fragment component to this interface to inject the dialog.
 */
package com.valdarix.fling.ui.store;

public interface InviteFriendDialog_GeneratedInjector {
  void injectInviteFriendDialog(InviteFriendDialog inviteFriendDialog);
}
