package com.valdarix.fling.feature.slack

/**
 * The body of a Slack webhook post.
 */
data class SlackMessage(val text: String)
