/*
 * Models the JSON reply for a created ticket; each property name equals its snake_case key, so no
 * renaming annotations are needed to map it.
 */
package com.valdarix.fling.freshdesk

/**
 * Properties typed Any accept whatever a reflective mapper such as Gson yields for that key: a
 * string, number, list, map or null. Because Gson does not check Kotlin nullability, a missing key
 * can still leave a non-null property null.
 */
data class ResultCreatedTicket(
        val attachments: List<Attachment>,
        val cc_emails: List<Any>,
        val company_id: Any,
        val created_at: String,
        val custom_fields: CustomFields,
        val description: String,
        val description_text: String,
        val due_by: String,
        val email_config_id: Long,
        val fr_due_by: String,
        val fr_escalated: Boolean,
        val fwd_emails: List<Any>,
        val group_id: Any,
        val id: Int,
        val is_escalated: Boolean,
        val priority: Int,
        val product_id: Long,
        val reply_cc_emails: List<Any>,
        val requester_id: Long,
        val responder_id: Any,
        val source: Int,
        val spam: Boolean,
        val status: Int,
        val subject: String,
        val support_email: Any,
        val tags: List<Any>,
        val ticket_cc_emails: List<Any>,
        val to_emails: Any,
        val type: Any,
        val updated_at: String
)
