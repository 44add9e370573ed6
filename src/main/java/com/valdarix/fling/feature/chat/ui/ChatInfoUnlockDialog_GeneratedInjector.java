/*
 * Declares the one method a component uses to inject ChatInfoUnlockDialog fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface ChatInfoUnlockDialog_GeneratedInjector {
  void injectChatInfoUnlockDialog(ChatInfoUnlockDialog chatInfoUnlockDialog);
}
