package com.valdarix.fling.feature.audio;

/**
 * Hilt entry point through which this service receives its field injection.
 */
public interface AudioOsService_GeneratedInjector {
  void injectAudioOsService(AudioOsService audioOsService);
}
