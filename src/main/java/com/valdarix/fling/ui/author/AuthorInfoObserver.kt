package com.valdarix.fling.ui.author

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to the wrapped function.
 * Two instances are equal when they wrap the same function.
 */
internal class AuthorInfoObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality follows the wrapped function, so a new wrapper around it matches an already
     * registered observer.
     */
    override fun equals(other: Any?): Boolean =
        other is AuthorInfoObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
