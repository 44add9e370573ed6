/*
 * Maps free-gifts config strings to groups, and every group shares the test name gifts_v1.
 */
package com.valdarix.fling.abtest

enum class FreeGiftsGroup(val configParamName: String) {
    Default("control"),
    GiftsEnabled("gifts_enabled");

    val testName = "gifts_v1"

    companion object {
        fun parse(str: String): FreeGiftsGroup? {
            return values().firstOrNull { value -> value.configParamName == str }
        }
    }
}
