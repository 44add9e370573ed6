/*
 * Provides the app's single FlingAnalitycs instance through Hilt, built as a FreeFlingAnalytics.
 */
package com.valdarix.fling.analytics

import android.app.Application
import android.content.Context
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsDep {

    /**
     * The ads manager arrives wrapped in dagger.Lazy, so it is not created until the analytics
     * code first asks for it.
     */
    @Provides
    @Singleton
    fun providerFunction(
        @ApplicationContext context: Context,
        adsManager: dagger.Lazy<FlingPaywallAdsManager>,
        appLocalStorage: AppLocalStorage,
    ): FlingAnalitycs {
        // The cast only works because the application-context qualifier supplies the Application
        // itself; any other Context would throw ClassCastException.
        return FreeFlingAnalytics(context as Application, adsManager, appLocalStorage)
    }

}
