/*
 * Draws the passport map as a stack of full-width images, one per non-empty country code, that
 * fade and zoom together when the selected zone changes. Each image works out a target alpha from
 * its index and the zone, and reads a shared scale and center for the zone from RegionData.scales.
 * animateFloatAsState animates every value, and the graphics layer applies them at draw time.
 */
package app.passport.map

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import backup.BackupExporter
import map.region.RegionData
import zone.ZoneSelection

/**
 * 护照地图图片视图
 */
@Composable
fun PassportMapImageView(
    zoneSelection: ZoneSelection
){
    Box(modifier = Modifier.fillMaxWidth()){
        RegionData.countryCodes.forEachIndexed { index, it ->
            if (it.isNotEmpty()) {
                // The index passed is the position in countryCodes, with skipped empty entries
                // still counted, so it stays comparable with zone ordinals.
                SingleMapImageView(index,it, zoneSelection)
            }
        }
    }
}

/**
 * 单个地图图片视图
 */
@Composable
fun SingleMapImageView(
    index: Int,                    // 图片索引
    imageName: String,             // 图片资源名称
    zone: ZoneSelection            // 选中的地图
){
    // Take a zone that is neither CHINA nor WORLD and has ordinal 4: image 4 gets 1, image 2 gets
    // 0.2 and image 0 gets 0.
    val alpha = when {   // 透明度
        index == 0 -> if (index == zone.ordinal) 1f else 0f
        zone == ZoneSelection.CHINA -> if (index != 0) 0.2f else 1f
        zone == ZoneSelection.WORLD -> if (index == 0) 0.2f else 1f
        else -> if (index != zone.ordinal) 0.2f else 1f
    }
    val alphaState = animateFloatAsState(targetValue = alpha)
    // RegionData.scales must hold an entry for every zone ordinal.
    val scaleState = animateFloatAsState(targetValue = RegionData.scales[zone.ordinal].scale)       // 缩放比例
    val centerXState = animateFloatAsState(targetValue = RegionData.scales[zone.ordinal].centerX)   // 中心点X
    val centerYState = animateFloatAsState(targetValue = RegionData.scales[zone.ordinal].centerY)   // 中心点Y
    Image(
        painter = painterResource(BackupExporter.getDrawableId(LocalContext.current,"pic_worldmap_$imageName")),
        contentDescription = imageName,
        modifier = Modifier
            .animateContentSize()
            .graphicsLayer {
                this.alpha = alphaState.value
                scaleX = scaleState.value
                scaleY = scaleState.value
                transformOrigin = TransformOrigin(centerXState.value, centerYState.value)
            },
        contentScale = ContentScale.FillWidth
    )
}
