/*
 * Hilt_BookSoonFragment casts its component to this type and calls it once on attach.
 */
package com.valdarix.fling.ui.book;

public interface BookSoonFragment_GeneratedInjector {
  void injectBookSoonFragment(BookSoonFragment bookSoonFragment);
}
