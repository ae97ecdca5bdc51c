package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galvevel.FogTileCache
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import dashboard.BoundsType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tilemath.latLngToTile

@RunWith(AndroidJUnit4::class)
class TraceEraserJobTest {
    private fun light(lat: Double, lng: Double) {
        val (px, py) = latLngToTile(lat, lng, 22)
        FogTileCache.revealPoint(px, py, true)
    }

    @Test
    fun clearsLitTilesInsideARectangleAndACircle() {
        // Each area spans 0.01 degrees; a point near its top-left corner lies in the rectangle but
        // outside the circle drawn inside it. Bounds are [lng1, lat1, lng2, lat2], top-left first.
        val lit = listOf(50.005 to 10.005, 50.0095 to 10.0005, 40.005 to 20.005, 40.0095 to 20.0005, 45.0 to 15.0)
        lit.forEach { (lat, lng) -> light(lat, lng) }
        val eraser = TraceEraserViewModel()
        eraser.boundsList.value = listOf(
            BoundsType.RECTANGLE to doubleArrayOf(10.0, 50.01, 10.01, 50.0),
            BoundsType.CIRCLE to doubleArrayOf(20.0, 40.01, 20.01, 40.0),
        )

        // What the clear dialog's confirm does (TraceEraserView).
        eraser.tryToClear()
        assertTrue(eraser.showClearConfirmDialog.value)
        val clear = DataClearViewModel()
        clear.clearRectBoundsList(eraser.boundsList.value)
        eraser.onConfirmClear()
        waitFor { clear.isLoadingLiveData.value == false && clear.progressLiveData.value == 100 }

        assertTrue(eraser.boundsList.value.isEmpty())
        assertFalse(isLit(50.005, 10.005))
        assertFalse(isLit(50.0095, 10.0005))
        assertFalse(isLit(40.005, 20.005))
        assertTrue(isLit(40.0095, 20.0005))
        assertTrue(isLit(45.0, 15.0))
    }
}
