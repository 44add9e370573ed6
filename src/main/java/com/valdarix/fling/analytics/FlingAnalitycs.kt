package com.valdarix.fling.analytics

/**
 * Defines the interface for an analytics service.
 */
interface FlingAnalitycs {

    /**
     * Initializes the analytics service.
     */
    fun initialize()

    /**
     * Logs an [e] to the analytics service.
     */
    fun logEvent(e: AnalyticsEvent)

    /**
     * Sets the user ID for analytics purposes.
     * [userId] The user's ID.
     */
    fun setUserId(userId: String)

    /**
     * Sets a user property in the analytics service.
     * [propertiesMap] map of user property name & values.
     */
    fun setUserProperty(propertiesMap: Map<String, Any>)

    /**
     * Resets the analytics state.
     */
    fun reset()

    /**
     * Sets extra arguments for all events.
     * [args] A map of argument keys and values.
     */
    fun setExtraEventArgs(args: Map<String, Any>)
}
