/*
 * Calling it with an activity shuts down that activity's player.
 */
package com.valdarix.fling.domain.manager

import com.valdarix.fling.MainActivity

val AudioPlayerManagerShutDown: (MainActivity) -> Unit = { it.player.shutDown() }
