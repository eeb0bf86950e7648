package com.zenlenia.namedpmaker.mlaps

import android.app.Application
import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.binds
import org.koin.dsl.module
import util.AppService

/**
 * Sets a process-wide container slot once, so a second start from the same process fails instead
 * of replacing it.
 */
class ApplicationClass : Application() {

    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        super.onCreate()
        // Declares the Android context and loads the app's single definition into the container
        val appDeclaration: KoinAppDeclaration = {
            if (koin.logger.isAt(Level.INFO)) {
                koin.logger.info("[init] declare Android Context")
            }
            koin.loadModules(listOf(module { single<Context> { this@ApplicationClass } binds arrayOf(Application::class) }))
            modules(
                // Only when INFO logging is on are the modules loaded through this timed path, and
                // the definitions in every scope are summed for the log line; scopes holding 1 and
                // 2 definitions log "loaded 3 definitions".
                // With INFO off, the modules load directly and nothing is counted.
                module { single { AppService() } }
            )
        }
        // Fails when the container was already started
        startKoin(
            // The null check and the assignment share one lock, so two concurrent starts cannot
            // both get past the check.
            appDeclaration
        )
    }
}
