/*
 * Hilt_CategoryBooksFragment casts its component to this type to inject the fragment.
 */
package com.valdarix.fling.ui.home;

public interface CategoryBooksFragment_GeneratedInjector {
  void injectCategoryBooksFragment(CategoryBooksFragment categoryBooksFragment);
}
