package com.valdarix.fling.feature.chat

/**
 * One answer the user can pick for the next step: the message id it sends, its text, the label
 * shown on the button (empty shows the text) and whether it asks the user to type their name.
 */
data class ChatAnswer(
    val id: String,
    val text: String,
    val label: String,
    val input: Boolean,
)
