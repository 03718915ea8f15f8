/*
 * Runs the app's startup chain: setup does one-time checks and tracking, start begins remote
 * config synchronization, and stop cancels it. When synchronization reports completion, control
 * goes through dynamic-link processing, then deep-link processing, and only then reaches
 * continueWithNormalStartup. Each stage hands over to the next through a callback rather than a
 * return value.
 */
package ca.zalbezo.userapp.modules.applicationinitialization

import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.modules.applicationinitialization.services.ApplicationDeepLinkProcessor
import ca.zalbezo.userapp.modules.applicationinitialization.services.FirebaseConfigSynchronizationManager
import ca.zalbezo.userapp.modules.applicationinitialization.services.FirebaseDynamicLinkProcessor
import ca.zalbezo.userapp.modules.applicationinitialization.services.IApplicationDeepLinkProcessor
import ca.zalbezo.userapp.modules.applicationinitialization.services.IFirebaseConfigSynchronizationManager
import ca.zalbezo.userapp.modules.applicationinitialization.services.IFirebaseDynamicLinkProcessor
import ca.zalbezo.userapp.modules.applicationinitialization.services.IStartupAnalyticsTracker
import ca.zalbezo.userapp.modules.applicationinitialization.services.SalesforceContactKeyUpdater
import ca.zalbezo.userapp.modules.applicationinitialization.services.StartupAnalyticsTracker

class ApplicationInitialization(
    activity: AppCompatActivity,
    private val continueWithNormalStartup: () -> Unit
) : IApplicationInitialization {

    private val salesforceContactKeyUpdater: SalesforceContactKeyUpdater = SalesforceContactKeyUpdater()
    private val firebaseDynamicLinkProcessor: IFirebaseDynamicLinkProcessor = FirebaseDynamicLinkProcessor(activity)
    private val applicationDeepLinkProcessor: IApplicationDeepLinkProcessor = ApplicationDeepLinkProcessor(activity)
    private val startupAnalyticsTracker: IStartupAnalyticsTracker = StartupAnalyticsTracker(activity.intent?.extras)
    /**
     * Completion of synchronization is the only entry into the link-processing chain below.
     */
    private val firebaseConfigSynchronizationManager: IFirebaseConfigSynchronizationManager =
        FirebaseConfigSynchronizationManager(activity) {
            onConfigSynchronizationFinished()
        }

    /**
     * This is the last link: normal startup runs only after the deep-link processor invokes its
     * callback.
     */
    private fun continueWithApplicationDeepLink() =
        applicationDeepLinkProcessor.process { continueWithNormalStartup() }

    private fun onConfigSynchronizationFinished() =
        firebaseDynamicLinkProcessor.process { continueWithApplicationDeepLink() }

    /**
     * Expected to run before start; the handler calls it from onCreate, while start and stop
     * follow resume and pause.
     */
    override fun setup() {
        VehicleCategory.ensureOrdinalNotChanged()
        startupAnalyticsTracker.track()
        salesforceContactKeyUpdater.update()
    }

    override fun start() {
        firebaseConfigSynchronizationManager.process()
    }

    /**
     * Only the config synchronization is cancelled; the link processors are not told to stop.
     */
    override fun stop() {
        firebaseConfigSynchronizationManager.cancel()
    }
}
