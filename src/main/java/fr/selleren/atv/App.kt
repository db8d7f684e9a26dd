package fr.selleren.atv

import android.app.Application
import android.content.Context
import app.injection
import fr.selleren.atv.impl.GitHubAppUpdater
import fr.selleren.tmdb.ActorResolverImpl
import kc.ActorResolver
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import utils.AppUpdater

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // The addresses of the servers the app asks: settings that a run points at its servers.
        val servers = getSharedPreferences("servers", MODE_PRIVATE)
        injection = DI {
            bindInstance<Context> { this@App }
            bindSingleton<ActorResolver> { ActorResolverImpl(servers.getString("movie_database_url", "")!!) }
            bindSingleton<AppUpdater> { GitHubAppUpdater(instance(), servers.getString("release_server_url", "")!!) }
        }
    }
}
