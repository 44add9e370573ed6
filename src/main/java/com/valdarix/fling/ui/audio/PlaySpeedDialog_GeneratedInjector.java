/*
 * The fragment component implements this; Hilt_PlaySpeedDialog calls it once on attach.
 */
package com.valdarix.fling.ui.audio;

public interface PlaySpeedDialog_GeneratedInjector {
  void injectPlaySpeedDialog(PlaySpeedDialog playSpeedDialog);
}
