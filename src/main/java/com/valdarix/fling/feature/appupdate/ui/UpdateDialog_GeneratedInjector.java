package com.valdarix.fling.feature.appupdate.ui;

/**
 * Lets the owning component fill UpdateDialog's injected members.
 */
public interface UpdateDialog_GeneratedInjector {
  void injectUpdateDialog(UpdateDialog updateDialog);
}
