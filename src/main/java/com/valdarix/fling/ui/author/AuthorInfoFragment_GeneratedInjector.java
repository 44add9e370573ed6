/*
 * The fragment component implements this; Hilt_AuthorInfoFragment calls it once on attach.
 */
package com.valdarix.fling.ui.author;

public interface AuthorInfoFragment_GeneratedInjector {
  void injectAuthorInfoFragment(AuthorInfoFragment authorInfoFragment);
}
