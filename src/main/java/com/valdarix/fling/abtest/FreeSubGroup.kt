/*
 * Maps subscription config strings to groups, all under the test name subscription_type.
 */
package com.valdarix.fling.abtest

enum class FreeSubGroup(val configParamName: String) {
    Default("control"),
    WeeklySub("weekly"),
    MonthlySub("monthly"),
    PremiumSub("no_ads"),
    WeeklySub7("weekly_7"),
    WeeklySub16("weekly_16");

    val testName = "subscription_type"

    companion object {
        /**
         * The match is exact, and any unlisted string gives null.
         */
        fun parse(str: String): FreeSubGroup? {
            return FreeSubGroup.values().firstOrNull { value -> value.configParamName == str }
        }
    }
}
