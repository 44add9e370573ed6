/*
 * Hilt_FlingSeriesFragment casts its component to this type to inject itself on attach.
 */
package com.valdarix.fling.ui.series;

public interface FlingSeriesFragment_GeneratedInjector {
  void injectFlingSeriesFragment(FlingSeriesFragment flingSeriesFragment);
}
