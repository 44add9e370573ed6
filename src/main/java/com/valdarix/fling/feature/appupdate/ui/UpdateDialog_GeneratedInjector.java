/*
 * Method a component implements so it can inject an UpdateDialog instance.
 */
package com.valdarix.fling.feature.appupdate.ui;

public interface UpdateDialog_GeneratedInjector {
  void injectUpdateDialog(UpdateDialog updateDialog);
}
