package com.valdarix.fling.repository.pdo

/**
 * Where reading stopped: the episode index and the part of it read.
 */
data class TextBookProgressPositionPdo(
    val chapter: Int,
    val progress: Float
)
