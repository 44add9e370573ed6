/*
 * Component side Hilt_AuthorDiscoverInfoFragment calls on attach to fill the fragment's injected
 * members.
 */
package com.valdarix.fling.feature.discover.ui;

public interface AuthorDiscoverInfoFragment_GeneratedInjector {
  void injectAuthorDiscoverInfoFragment(AuthorDiscoverInfoFragment authorDiscoverInfoFragment);
}
