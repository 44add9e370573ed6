/*
 * Holds the two superbook test groups, each with its string group name and the shared test name
 * "superbooks".
 */
package com.valdarix.fling.abtest

enum class SuperbookGroup(val testGroupName: String) {
    Default("default"),
    Enabled("enabled");

    val testName = "superbooks"

    companion object {
        fun parse(str: String?): SuperbookGroup? {
            // Null maps to null; "enabled" maps to Enabled; any other string, even an empty one,
            // falls back to Default.
            return when {
                str == null -> null
                str == Enabled.testGroupName -> Enabled
                else -> Default
            }
        }
    }
}
