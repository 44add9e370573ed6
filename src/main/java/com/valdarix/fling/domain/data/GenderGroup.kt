package com.valdarix.fling.domain.data

/**
 * A row of the onboarding gender picker; id is a UserGender id, colours are the gradient ends.
 */
data class GenderGroup(
    val id: String,
    val title: String,
    val startColor: String?,
    val endColor: String?
)
