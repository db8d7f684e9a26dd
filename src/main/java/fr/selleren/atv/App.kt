package fr.selleren.atv

import android.app.Application
import android.content.Context
import app.injection
import org.kodein.di.DI
import org.kodein.di.bindInstance

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        injection = DI {
            bindInstance<Context> { this@App }
        }
    }
}
