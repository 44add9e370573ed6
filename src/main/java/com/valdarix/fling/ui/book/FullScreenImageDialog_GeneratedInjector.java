/*
 * Declares the one method that injects a FullScreenImageDialog instance.
 */
package com.valdarix.fling.ui.book;

public interface FullScreenImageDialog_GeneratedInjector {
  void injectFullScreenImageDialog(FullScreenImageDialog fullScreenImageDialog);
}
