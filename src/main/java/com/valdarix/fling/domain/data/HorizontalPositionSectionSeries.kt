/*
 * Where a fling series section sits across the screen when laid out.
 */
package com.valdarix.fling.domain.data

enum class HorizontalPositionSectionSeries {
    LEFT,
    CENTER,
    RIGHT
}
