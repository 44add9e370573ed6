package com.valdarix.fling.freshdesk

/**
 * Freshdesk's error body: a description and one entry per rejected field.
 */
data class ErrorResponse(
        val description: String,
        val errors: List<ErrorField> = emptyList()
)

data class ErrorField(
        val field: String,
        val message: String,
        val code: String
)
