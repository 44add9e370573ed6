/*
 * Hilt_MyBooksFragment casts its component to this to inject MyBooksFragment.
 */
package com.valdarix.fling.ui.book;

public interface MyBooksFragment_GeneratedInjector {
  void injectMyBooksFragment(MyBooksFragment myBooksFragment);
}
