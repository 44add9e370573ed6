/*
 * Hilt_BookRootFragment casts its component to this type and calls it once on attach.
 */
package com.valdarix.fling.ui.book;

public interface BookRootFragment_GeneratedInjector {
  void injectBookRootFragment(BookRootFragment bookRootFragment);
}
