/*
 * Builds the app's Kodein DI container when the process starts and stores it in the global
 * injection, which every later lookup reads. Singletons are made on first request and then shared,
 * so one OkHttpClient serves all network code and one TaskManagerImpl all background work.
 * Resolver interfaces are bound to repository classes, so callers ask for the interface and get
 * the repository. The movie-database and release-server addresses are read from the "servers"
 * preferences when those singletons are first made. The class also supplies WorkManager's
 * configuration on demand.
 */
package fr.selleren.atv

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.injection
import core.XtreamApi
import fr.selleren.atv.impl.AuthResolverImpl
import fr.selleren.atv.impl.GitHubAppUpdater
import fr.selleren.common.resolvers.AuthResolver
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.DefaultAppState
import fr.selleren.common.utils.Preferences
import fr.selleren.tmdb.ActorResolverImpl
import fr.selleren.work.TaskManager
import fr.selleren.work.TaskManagerImpl
import fr.selleren.xtream.repositories.CategoryRepo
import fr.selleren.xtream.repositories.ChannelRepo
import fr.selleren.xtream.repositories.EpgRepo
import fr.selleren.xtream.repositories.MovieRepo
import fr.selleren.xtream.repositories.PlaylistRepo
import fr.selleren.xtream.repositories.SeriesRepo
import actors.ActorResolver
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import prefs.AppPreferences
import service.CloudService
import stubs.AccountService
import utils.AppUpdater

class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        // The addresses of the servers the app asks: settings that a run points at its servers.
        val servers = getSharedPreferences("servers", MODE_PRIVATE)
        // Must run before anything reads injection, since it is lateinit; an Application's
        // onCreate comes before any activity's.
        injection = DI {
            // The application context, so singletons holding it don't keep an activity alive.
            bindInstance<Context> { this@App }
            bindSingleton { OkHttpClient() }
            bindSingleton { AppPreferences(instance()) }
            // Preferences resolves to the same AppPreferences singleton, not a second instance.
            bindSingleton<Preferences> { instance<AppPreferences>() }
            bindSingleton<AppState> { DefaultAppState(instance()) }
            bindSingleton { XtreamApi(instance()) }
            bindSingleton<PlaylistResolver> { PlaylistRepo(instance()) }
            bindSingleton<CategoryResolver> { CategoryRepo(instance()) }
            bindSingleton<ChannelResolver> { ChannelRepo(instance(), instance()) }
            bindSingleton<MovieResolver> { MovieRepo(instance()) }
            bindSingleton<SeriesResolver> { SeriesRepo(instance()) }
            bindSingleton<EpgResolver> { EpgRepo(instance(), instance()) }
            bindSingleton<TaskManager> { TaskManagerImpl() }
            // The !! only narrows the platform type: getString with a non-null default gives the
            // stored value or that default.
            bindSingleton<ActorResolver> { ActorResolverImpl(instance(), servers.getString("movie_database_url", "")!!) }
            bindSingleton<AppUpdater> { GitHubAppUpdater(instance(), instance(), servers.getString("release_server_url", "")!!) }
            bindSingleton<CloudService> { AccountService() }
            bindSingleton<AuthResolver> { AuthResolverImpl(instance(), instance()) }
        }
    }

    /** WorkManager starts on its first use (the merged manifest's initializer is not there). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}
