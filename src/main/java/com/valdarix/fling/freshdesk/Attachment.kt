package com.valdarix.fling.freshdesk

/**
 * A file attached to a ticket; names match Freshdesk's JSON keys, as in ResultCreatedTicket.
 */
data class Attachment(
        val id: Long,
        val name: String,
        val content_type: String,
        val size: Long,
        val attachment_url: String
)
