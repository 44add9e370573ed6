package com.valdarix.fling.analytics

/**
 * An A/B test and the group the user is in, sent with the events that depend on it.
 */
data class ExperimentInfo(
    val name: String,
    val group: String
)

/**
 * A null receiver gives an empty map, so events can add it without a check.
 */
fun ExperimentInfo?.toEventParams(): Map<String, Any?> =
    if (this == null) emptyMap() else mapOf(Params.ExperimentName to name, Params.ExperimentGroup to group)
