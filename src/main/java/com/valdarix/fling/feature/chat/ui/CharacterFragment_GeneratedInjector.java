/*
 * Declares the one method a component uses to inject CharacterFragment fields.
 */
package com.valdarix.fling.feature.chat.ui;

public interface CharacterFragment_GeneratedInjector {
  void injectCharacterFragment(CharacterFragment characterFragment);
}
