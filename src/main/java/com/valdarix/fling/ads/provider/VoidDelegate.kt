package com.valdarix.fling.ads.provider

/**
 * A callback with no arguments and no result.
 */
typealias VoidDelegate = () -> Unit
