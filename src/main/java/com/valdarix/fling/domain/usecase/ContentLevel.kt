package com.valdarix.fling.domain.usecase

/**
 * How explicit the shown content may be. Modest prefers the *_modest fields; ForceModest also
 * hides illustrations and fling series.
 */
enum class ContentLevel {
    Mature,
    Modest,
    ForceModest
}
