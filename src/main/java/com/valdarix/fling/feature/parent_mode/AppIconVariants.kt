/*
 * Pairs each app icon variant with a dot-prefixed component name string.
 */
package com.valdarix.fling.feature.parent_mode

enum class AppIconVariants(val nameAliasApIcon: String) {
    APP_ICON_DEFAULT(".MainActivity"),
    APP_ICON_PARENT_MODE(".ParentModeActive")
}
