/*
 * Lists error layout kinds; the only one is for having no network connection.
 */
package com.valdarix.fling.feature.text_books

enum class ErrorLayout { NO_CONNECTION }
