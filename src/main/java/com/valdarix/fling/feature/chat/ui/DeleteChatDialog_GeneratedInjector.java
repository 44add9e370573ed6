/*
 * Declares the hook a component implements to inject a DeleteChatDialog's fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface DeleteChatDialog_GeneratedInjector {
  void injectDeleteChatDialog(DeleteChatDialog deleteChatDialog);
}
