/*
 * Hilt_WatchAdForDownloadFragment casts its component to this type to inject the dialog.
 */
package com.valdarix.fling.ui.free;

public interface WatchAdForDownloadFragment_GeneratedInjector {
  void injectWatchAdForDownloadFragment(WatchAdForDownloadFragment watchAdForDownloadFragment);
}
