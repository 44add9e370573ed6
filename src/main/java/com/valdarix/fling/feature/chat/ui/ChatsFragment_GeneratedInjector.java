/*
 * Declares the hook a component implements to inject a ChatsFragment's fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface ChatsFragment_GeneratedInjector {
  void injectChatsFragment(ChatsFragment chatsFragment);
}
