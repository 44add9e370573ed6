/*
 * Lists of ending and trigger labels, both empty by default.
 */
package com.valdarix.fling.repository.pdo

data class ContentWarning(
    val endings: List<String> = listOf(),
    val triggers: List<String> = listOf()
)
