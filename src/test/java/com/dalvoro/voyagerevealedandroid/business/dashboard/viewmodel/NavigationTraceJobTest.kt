package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ServiceProvider
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.BackendStandIn

/** Needs the backend stand-in serving cartApi (routes are computed from the points sent). */
@RunWith(AndroidJUnit4::class)
class NavigationTraceJobTest {
    @Test
    fun routeThroughStartWaypointAndEndIsFetchedAndImported() {
        System.setProperty(ServiceProvider.BASE_URL_PROPERTY, BackendStandIn().start())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val nav = NavigationTraceViewModel()
        // Outside mainland China, so the GCJ-02 conversion leaves the points as they are.
        val stops = listOf(doubleArrayOf(48.85, 2.30), doubleArrayOf(48.87, 2.35), doubleArrayOf(48.85, 2.40))
        stops.forEachIndexed { i, stop ->
            nav.handleMapCenterChanged(stop)
            nav.addNewPoint(endPoint = i == stops.lastIndex)
        }
        nav.switchTransportation()
        nav.fetchDirection()
        waitFor { !nav.isFetchingDirection.value }
        val route = nav.polylinePointList.value
        assertTrue(route.size >= 3)

        val import = DataImportViewModel()
        import.doImportDrawTrace(context, route)
        nav.onConfirmImport()
        waitFor { import.isLoadingLiveData.value == false && import.progressLiveData.value == 100 }
        assertTrue(nav.tracePointList.value.isEmpty())
        assertTrue(isLit(route.first()[0], route.first()[1]))
        assertFalse(isLit(10.0, 10.0))
    }
}
