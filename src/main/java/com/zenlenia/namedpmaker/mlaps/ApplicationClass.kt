package com.zenlenia.namedpmaker.mlaps

import android.app.Application
import android.content.Context
import g3.f_2
import j9.i_2
import j9.m
import java.util.ArrayList
import l7.e_2
import oc.a_2
import uc.b_2
import util.AppService
import y5.lo1

/**
 * Sets a process-wide container slot once, so a second start from the same process fails instead
 * of replacing it.
 */
class ApplicationClass : Application() {

    override fun onCreate() {
        super.onCreate()
        // Declares the Android context and loads the app's single definition into the container
        val appDeclaration: (a_2) -> Unit = { koinApplication ->
            val level = b_2.INFO
            if ((koinApplication.a.c as uc.c_2).c(level)) {
                (koinApplication.a.c as uc.c_2).b(level, "[init] declare Android Context")
            }
            val koin = koinApplication.a
            val contextModule = vc.a_2(false, false)
            val contextDefinition = nc.a_2(this@ApplicationClass)
            val contextOptions = contextModule.a()
            val contextScope = contextModule.a
            val contextBean = rc.a_2(contextScope, Context::class, contextDefinition, contextOptions)
            d.c_2.b(contextModule.d, contextBean)
            contextBean.f = m.v0(contextBean.f, Application::class)
            lo1.b(koin, d.c_2.x(contextModule))

            val appModule = vc.a_2(false, false)
            val appOptions = appModule.a()
            val appScope = appModule.a
            val appBean = rc.a_2(appScope, AppService::class, { AppService() }, appOptions)
            d.c_2.b(appModule.d, appBean)
            val modules = d.c_2.x(appModule)
            if ((koinApplication.a.c as uc.c_2).c(level)) {
                // Only when INFO logging is on are the modules loaded through this timed path, and
                // the definitions in every scope are summed for the log line; scopes holding 1 and
                // 2 definitions log "loaded 3 definitions".
                val duration = e_2.e(oc.b_2(koinApplication, modules))
                val scopeDefinitions = (koinApplication.a.a as yc.a_2).a.values
                val sizes = ArrayList<Int>(i_2.X(scopeDefinitions, 10))
                for (scopeDefinition in scopeDefinitions) {
                    sizes.add(scopeDefinition.a.size)
                }
                var count = 0
                for (size in sizes) {
                    count += size
                }
                (koinApplication.a.c as uc.c_2).b(level, "loaded $count definitions - $duration ms")
            } else {
                // With INFO off, the modules load directly and nothing is counted.
                lo1.b(koinApplication.a, modules)
            }
        }
        // Fails when the container was already started
        synchronized(f_2.x) {
            val koinApplication = a_2.b.a()
            // The null check and the assignment share one lock, so two concurrent starts cannot
            // both get past the check.
            if (f_2.w != null) {
                throw sc.e_2()
            }
            f_2.w = koinApplication.a
            appDeclaration(koinApplication)
            koinApplication.a()
        }
    }
}
