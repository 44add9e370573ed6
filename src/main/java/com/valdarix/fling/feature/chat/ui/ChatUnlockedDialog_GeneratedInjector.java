/*
 * Declares the one method a component uses to inject ChatUnlockedDialog fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface ChatUnlockedDialog_GeneratedInjector {
  void injectChatUnlockedDialog(ChatUnlockedDialog chatUnlockedDialog);
}
