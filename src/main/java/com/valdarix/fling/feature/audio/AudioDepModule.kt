/*
 * A Hilt module in the singleton component that builds one AudioAppService from the application
 * context, so the service never holds an activity's context.
 */
package com.valdarix.fling.feature.audio

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AudioDepModule {

    /**
     * One connection to AudioOsService for the whole app.
     */
    @Provides
    @Singleton
    fun provideAudioAppService(@ApplicationContext context: Context): AudioAppService =
        AudioAppService(context)
}
