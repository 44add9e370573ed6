/*
 * Component side Hilt_DiscoverFragment calls on attach to fill the fragment's injected members.
 */
package com.valdarix.fling.feature.discover.ui;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
