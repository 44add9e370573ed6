package com.valdarix.fling.feature.parent_mode

/**
 * To detect where from user came to Parent Mode
 */
enum class WhereFromLaunched {
  /**
   * Every exhaustive when over this enum must handle any new constant.
   */
  ONBOARDING, PROFILE, APP_LAUNCH
}
