package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DrawTraceJobTest {
    @Test
    fun threeDrawnPointsAreImportedLightTheirTilesAndEarnTheBadge() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val draw = DrawTraceViewModel()
        val points = listOf(doubleArrayOf(48.850, 2.340), doubleArrayOf(48.855, 2.350), doubleArrayOf(48.860, 2.340))
        for (point in points) {
            draw.handleMapCenterChanged(point)
            draw.addNewPoint()
        }
        assertEquals(3, draw.tracePointList.value.size)
        assertTrue(draw.meterTotal.value > 1000)
        assertFalse(isLit(48.855, 2.350))

        // What the import dialog's confirm does (DrawTraceView).
        draw.tryToImport()
        assertTrue(draw.showImportConfirmDialog.value)
        val import = DataImportViewModel()
        import.doImportDrawTrace(context, draw.tracePointList.value)
        draw.onConfirmImport()
        waitFor { import.isLoadingLiveData.value == false && import.progressLiveData.value == 100 }

        assertTrue(draw.tracePointList.value.isEmpty())
        assertTrue(isLit(48.855, 2.350))
        assertTrue(UserBadgeManager.state.badges.containsKey("trace_drawing"))
    }
}
