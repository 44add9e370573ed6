/*
 * Declares the method a component implements to inject an EditPreferencesFragment.
 */
package com.valdarix.fling.feature.edit_preferences;

public interface EditPreferencesFragment_GeneratedInjector {
  void injectEditPreferencesFragment(EditPreferencesFragment editPreferencesFragment);
}
