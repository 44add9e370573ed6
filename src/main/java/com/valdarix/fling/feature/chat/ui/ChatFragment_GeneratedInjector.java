/*
 * Declares the one method a component uses to inject ChatFragment fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
