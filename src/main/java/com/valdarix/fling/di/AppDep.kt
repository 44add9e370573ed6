/*
 * Hilt module that builds app-wide singletons. These are key-value storage over private shared
 * preferences, a resources wrapper, remote config, and a daily challenge manager fed by that
 * storage and a coin transaction use case from the graph. It also provides a media download
 * manager backed by an on-disk cache.
 */
package com.valdarix.fling.di

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.AppResources
import com.valdarix.fling.domain.manager.DailyChallengeManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executor
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppDep {

    @Suppress("FunctionMaxLength")
    @Singleton
    @Provides
    fun provideAppLocalStorage(@ApplicationContext context: Context): AppLocalStorage {
        // Every AppLocalStorage reads and writes the same "appStorage" preferences file, private
        // to this app.
        val sharedPref = context.getSharedPreferences("appStorage", Context.MODE_PRIVATE)
        return AppLocalStorage(sharedPref)
    }

    @Singleton
    @Provides
    fun provideAppResources(@ApplicationContext context: Context): AppResources {
        return AppResources(context)
    }

    @Singleton
    @Provides
    fun provideDailyChallengeManager(
        localStorage: AppLocalStorage,
        crystalTransactionUseCase: CoinTransactionUseCase,
    ): DailyChallengeManager {
        return DailyChallengeManager(localStorage, crystalTransactionUseCase)
    }

    @Singleton
    @Provides
    fun provideFlingRemoteConfig(): FlingRemoteConfig {
        return FlingRemoteConfig()
    }

    @Singleton
    @Provides
    fun provideMediaDownloadManager(@ApplicationContext context: Context): FlingMediaDownloadManager {
        val databaseProvider = StandaloneDatabaseProvider(context)
        val directory = FlingMediaDownloadManager.getDownloadDirectory(context)
        // NoOpCacheEvictor never removes entries, so downloaded media stays until deleted
        // explicitly. Media3 allows only one live SimpleCache per directory, and this provider is
        // scoped @Singleton.
        val cache = SimpleCache(directory, NoOpCacheEvictor(), databaseProvider)
        val upstreamFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        // Runs each download task directly on the thread that DownloadManager hands it to, with no
        // separate pool.
        val downloadExecutor = Executor { runnable -> runnable.run() }

        val downloadManager = DownloadManager(
            context,
            databaseProvider,
            cache,
            upstreamFactory,
            downloadExecutor,
        )

        // The same cache instance goes to both the DownloadManager and the wrapper, so the wrapper
        // sees exactly the data the DownloadManager stores.
        return FlingMediaDownloadManager(context, downloadManager, cache)
    }
}
