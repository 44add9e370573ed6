/*
 * Hook a Dagger component implements to fill an AuthWarningActionDialog's injected fields.
 */
package com.valdarix.fling.feature.auth;

public interface AuthWarningActionDialog_GeneratedInjector {
  void injectAuthWarningActionDialog(AuthWarningActionDialog authWarningActionDialog);
}
