/*
 * The fragment component implements this; Hilt_MiniAudioPlayerFragment calls it once on attach.
 */
package com.valdarix.fling.ui.audio;

public interface MiniAudioPlayerFragment_GeneratedInjector {
  void injectMiniAudioPlayerFragment(MiniAudioPlayerFragment miniAudioPlayerFragment);
}
