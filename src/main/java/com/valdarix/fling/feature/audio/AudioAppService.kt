/*
 * Binds lazily to AudioOsService and caches the returned AudioBinder, so repeated callers reuse
 * one connection. getBinder suspends until the system reports the connection. disconnect unbinds
 * and clears the cache, while a disconnect reported by the system clears the cache without
 * unbinding.
 */
package com.valdarix.fling.feature.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AudioAppService(
    private val appContext: Context
) {
    private var connection: ServiceConnection? = null
    private var binder: AudioOsService.AudioBinder? = null

    suspend fun getBinder(): AudioOsService.AudioBinder {
        if (isConnected()) return binder!!
        val intent = Intent(appContext, AudioOsService::class.java)
        // The coroutine resumes from onServiceConnected with both the binder and the connection
        // object itself, so disconnect can later pass that same object to unbindService.
        val pair = suspendCoroutine<Pair<IBinder?, ServiceConnection>> { cont ->
            appContext.bindService(intent, object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    cont.resume(service to this)
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    onDisconnect()
                }
            }, Context.BIND_AUTO_CREATE)
        }
        val (service, serviceConnection) = pair
        connection = serviceConnection
        binder = service as AudioOsService.AudioBinder
        return binder!!
    }

    fun isConnected(): Boolean {
        return binder != null
    }

    fun disconnect() {
        connection?.let {
            appContext.unbindService(it)
        }
        connection = null
        binder = null
    }

    /**
     * Called from onServiceDisconnected; clearing both fields makes isConnected false, so the next
     * getBinder binds again.
     */
    internal fun onDisconnect() {
        binder = null
        connection = null
    }
}
