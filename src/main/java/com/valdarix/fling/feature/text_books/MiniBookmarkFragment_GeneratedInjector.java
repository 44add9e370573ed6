/*
 * The component behind Hilt_MiniBookmarkFragment implements this; its one method injects a
 * MiniBookmarkFragment's fields.
 */
package com.valdarix.fling.feature.text_books;

public interface MiniBookmarkFragment_GeneratedInjector {
  void injectMiniBookmarkFragment(MiniBookmarkFragment miniBookmarkFragment);
}
