/*
 * Implemented by the fragment component; Hilt_ProfileFragment calls it once, on its first attach.
 */
package com.valdarix.fling.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
