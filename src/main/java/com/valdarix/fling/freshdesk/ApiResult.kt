package com.valdarix.fling.freshdesk

/**
 * Outcome of a Freshdesk call: the parsed ticket, or the error body Freshdesk answered with.
 */
sealed class ApiResult {
    data class ApiSuccess(val data: ResultCreatedTicket?) : ApiResult()
    data class ApiError(val error: ErrorResponse) : ApiResult()
}
