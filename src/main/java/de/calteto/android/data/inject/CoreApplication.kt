/*
 * Base Application that each subclass specialises with its own component type, application ID,
 * activity class and version name. onCreate first copies the application ID and activity class
 * name into AlarmPermissionConstants, then, after the platform's onCreate, sets up logging,
 * analytics user properties and StrictMode from preferences, installs a process-wide uncaught
 * exception handler and initialises AndroidThreeTen. The preferences field is read throughout, so
 * a subclass must assign it before this onCreate runs.
 */
package de.calteto.android.data.inject

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.StrictMode
import com.google.android.gms.internal.ads.n00
import com.google.android.gms.internal.measurement.l1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.a0_2
import iol.session.AlarmPermissionConstants
import com.jakewharton.threetenabp.AndroidThreeTen
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import logging.Logging
import app.di.AppComponent
import de.calteto.android.domain.inject.ComponentProvider
import app.data.AppSettings

abstract class CoreApplication<T : AppComponent> : Application(), ComponentProvider<T> {

    abstract override fun getComponent(): T
    abstract val applicationId: String
    abstract val activityClass: Class<out Activity>?
    abstract val versionName: String

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException;
     * onCreate and the crash handler both read it.
     */
    lateinit var preferences: AppSettings

    /**
     * Holds whichever handler was the process default before initExceptionHandler; customHandler
     * passes crashes on to it.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate() {
        AlarmPermissionConstants.applicationId = applicationId
        AlarmPermissionConstants.activityClassName = activityClass?.name

        super.onCreate()
        
        // Logging is set up before the crash handler is installed, so a crash while reading
        // preferences here still reaches the previous default handler rather than customHandler.
        initAdvancedLogging()
        initExceptionHandler()

        // register the time zone rules initializer only once (AndroidThreeTen: zone rules from assets)
        AndroidThreeTen.init(this)
    }

    /**
     * For custom crash handling. Return true if the crash was handled.
     *
     * A handled crash on the main thread is still passed on to the default
     * uncaught exception handler.
     */
    open fun handleCrash(thread: Thread, throwable: Throwable): Boolean = false

    /**
     * Debug builds skip handleCrash and go straight to the previous handler. In other builds an
     * unhandled crash is logged under the CoreApplication tag and then passed on, while a handled
     * crash off the main thread goes to n00.f and never reaches the previous handler.
     */
    private val customHandler = Thread.UncaughtExceptionHandler { thread: Thread, throwable: Throwable ->

        if (preferences.isDebugBuild()) {
            defaultHandler!!.uncaughtException(thread, throwable)

        } else if (!handleCrash(thread, throwable)) {

            val logger = Logging.logger
            logger.tag("CoreApplication")
            logger.error(throwable, "Uncaught exception not handled: thread = [%s], message = [%s]", thread, throwable.message)
            defaultHandler!!.uncaughtException(thread, throwable)

        } else {
            // The main thread is recognised only by its name being "main".
            if (thread.name == "main") {
                defaultHandler!!.uncaughtException(thread, throwable)
            } else {
                n00.f(throwable)
            }
        }
    }

    /**
     * Must run only once: a second call would save customHandler itself as defaultHandler, and it
     * would then call itself.
     */
    private fun initExceptionHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(customHandler)
    }


    private fun initAdvancedLogging() {
        // Logging is enabled for debug builds or when the preferences force it, and stays off
        // otherwise.
        Logging.setEnabled(preferences.isDebugBuild() || preferences.isLogForced())

        val debugBuild = preferences.isDebugBuild()
        val internalAppInstalled = preferences.isInternalAppInstalled()
        // mark debug and internal installs with the "Test" user property
        if (debugBuild) {
            // A debug build gets only "AndroidDebug"; "AndroidInternal" is set only for non-debug
            // builds that have the internal app installed.
            val measurement = FirebaseAnalytics.getInstance(this).a
            measurement.f(l1_2(measurement, null, "Test", "AndroidDebug", false))
        } else if (internalAppInstalled) {
            val measurement = FirebaseAnalytics.getInstance(this).a
            measurement.f(l1_2(measurement, null, "Test", "AndroidInternal", false))
        }

        initStrictMode()

        // Only in debug mode is the installation token requested with forceRefresh set to true;
        // the success listener is built with the preferences captured in the local val.
        if (preferences.isDebugMode()) {
            val preferences = preferences
            val installations = FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java)
            if (installations != null) {
                installations.getToken(true)?.addOnSuccessListener(a0_2(preferences, 5))
            }
        }
    }

    private fun initStrictMode() {
        // Violations are only logged through penaltyLog, not made fatal. Extra checks depend on
        // API level: content URIs without permission from 26, non-SDK API use from 28 and unsafe
        // intent launches from 31.
        if (preferences.isDebugModeStrict()) {
            val vmBuilder = StrictMode.VmPolicy.Builder()
                        .detectActivityLeaks()
                        .detectLeakedClosableObjects()
                        .detectLeakedRegistrationObjects()
                        .detectLeakedSqlLiteObjects()
                        .detectFileUriExposure()
                        .penaltyLog()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vmBuilder.detectContentUriWithoutPermission()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    vmBuilder.detectNonSdkApiUsage()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    vmBuilder.detectUnsafeIntentLaunch()

            StrictMode.setVmPolicy(vmBuilder.build())
        }
    }

    /**
     * Turns logging off whatever the preferences say; since it calls the same setter as
     * initAdvancedLogging, whichever runs last decides the state.
     */
    fun initBasicLogging() {
        Logging.setEnabled(false)
    }
}
