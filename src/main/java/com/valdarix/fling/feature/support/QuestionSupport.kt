/*
 * One support request; only email is non-nullable, every other field may be null.
 */
package com.valdarix.fling.feature.support

import java.io.File

data class QuestionSupport(
    val name: String?,
    val email: String,
    val question: String?,
    val logsFile: File?
)
