package com.valdarix.fling.feature.download;

/**
 * Lets the owning component fill MediaDownloadService's injected members.
 */
public interface MediaDownloadService_GeneratedInjector {
  void injectMediaDownloadService(MediaDownloadService mediaDownloadService);
}
