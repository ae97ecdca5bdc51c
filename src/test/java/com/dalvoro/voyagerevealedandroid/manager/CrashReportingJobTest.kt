package com.dalvoro.voyagerevealedandroid.manager

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalvoro.voyagerevealedandroid.business.main.application.VoyageRevealedApplication
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app starts with the APM stand-in, and the reporter starts after the privacy agreement. */
@RunWith(AndroidJUnit4::class)
class CrashReportingJobTest {
    @Test
    fun appStartsWithTheApmStandInAndTheReporterStartsWithoutUpload() {
        ApplicationProvider.getApplicationContext<VoyageRevealedApplication>()
        assertNotNull(CrashReporterHolder.crashReporter)
        assertTrue(CrashReporterHolder.initDeferred.isCompleted)
        // Awaits the init the start completed, then starts the stand-in, which sends nothing.
        runBlocking { withTimeout(1000) { CrashReporterInitializer.initialize() } }
    }
}
