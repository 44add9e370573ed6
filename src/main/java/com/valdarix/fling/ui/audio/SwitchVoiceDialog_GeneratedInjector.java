/*
 * The fragment component implements this; Hilt_SwitchVoiceDialog calls it once on attach.
 */
package com.valdarix.fling.ui.audio;

public interface SwitchVoiceDialog_GeneratedInjector {
  void injectSwitchVoiceDialog(SwitchVoiceDialog switchVoiceDialog);
}
