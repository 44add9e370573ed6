/*
 * Declares the method a component implements to inject a PreferenceFragment.
 */
package com.valdarix.fling.feature.edit_preferences;

public interface PreferenceFragment_GeneratedInjector {
  void injectPreferenceFragment(PreferenceFragment preferenceFragment);
}
