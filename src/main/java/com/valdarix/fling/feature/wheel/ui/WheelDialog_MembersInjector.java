/*
 * Fills the four injectable fields of an existing WheelDialog rather than constructing one.
 * injectMembers asks each stored provider for a value and writes it through a static helper, in
 * the order bonus manager, billing, analytics, ad load monitor. The helpers can also be called on
 * their own with a ready value. The dialog must already exist, and its fields are only set once
 * injectMembers runs, so dialog code that reads them earlier sees whatever they held before.
 */
package com.valdarix.fling.feature.wheel.ui;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.manager.FlingBillingService;
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor;
import com.valdarix.fling.feature.wheel.FlingBonusManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WheelDialog_MembersInjector implements MembersInjector<WheelDialog> {
  private final Provider<FlingBonusManager> bonusManagerProvider;

  private final Provider<FlingBillingService> billingProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<AdLoadMonitor> adLoadMonitorProvider;

  public WheelDialog_MembersInjector(Provider<FlingBonusManager> bonusManagerProvider,
      Provider<FlingBillingService> billingProvider, Provider<FlingAnalitycs> analyticsProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    this.bonusManagerProvider = bonusManagerProvider;
    this.billingProvider = billingProvider;
    this.analyticsProvider = analyticsProvider;
    this.adLoadMonitorProvider = adLoadMonitorProvider;
  }

  public static MembersInjector<WheelDialog> create(
      Provider<FlingBonusManager> bonusManagerProvider,
      Provider<FlingBillingService> billingProvider, Provider<FlingAnalitycs> analyticsProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    return new WheelDialog_MembersInjector(bonusManagerProvider, billingProvider, analyticsProvider, adLoadMonitorProvider);
  }

  @Override
  public void injectMembers(WheelDialog instance) {
    injectBonusManager(instance, bonusManagerProvider.get());
    injectBilling(instance, billingProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAdLoadMonitor(instance, adLoadMonitorProvider.get());
  }

  /**
   * Plain field assignment with no null check. Calling it again overwrites the earlier value, so
   * the dialog holds only the last one injected.
   */
  public static void injectBonusManager(WheelDialog instance, FlingBonusManager bonusManager) {
    instance.bonusManager = bonusManager;
  }

  public static void injectBilling(WheelDialog instance, FlingBillingService billing) {
    instance.billing = billing;
  }

  public static void injectAnalytics(WheelDialog instance, FlingAnalitycs analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdLoadMonitor(WheelDialog instance, AdLoadMonitor adLoadMonitor) {
    instance.adLoadMonitor = adLoadMonitor;
  }
}
