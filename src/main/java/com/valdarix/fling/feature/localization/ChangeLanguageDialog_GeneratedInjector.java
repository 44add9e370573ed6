/*
 * Declares the method a Dagger component implements to inject fields into a ChangeLanguageDialog.
 */
package com.valdarix.fling.feature.localization;

public interface ChangeLanguageDialog_GeneratedInjector {
  void injectChangeLanguageDialog(ChangeLanguageDialog changeLanguageDialog);
}
