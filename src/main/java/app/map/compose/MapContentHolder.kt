/*
 * Runs a map content lambda held in a Compose State as a composable body. Each call reads
 * contentState.value, so it always runs whatever content the state holds at that moment. When the
 * composer can skip, it skips the group instead. The two variant branches differ only in the trace
 * markers they emit.
 */
package app.map.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// 持有地图 content 的 State，重组时调用当前的 content；variant 为 0 时用于百度地图，否则用于腾讯地图
class MapContentHolder(
    val contentState: State<(Function2<Composer, Int, Unit>)?>,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> {
                // The group is skipped only when the changed bits masked by 0xb equal 2 and the
                // composer reports skipping; otherwise the body runs.
                if ((p2 and 0xb) != 2 || !p1.skipping) {
                    // Trace markers are emitted only while a trace is in progress, and each start
                    // is matched by the end below.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2019400530,
                            p2,
                            -1,
                            "com.dalvoro.voyagerevealedandroid.map.baidu.BaiduMapView.<anonymous>.<anonymous>.<anonymous> (BaiduMapView.kt:76)"
                        )
                    }
                    // A null content runs nothing; otherwise it is invoked with changed flags 0.
                    contentState.value
                        ?.let {
                            it(p1, 0)
                        }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
            else -> {
                if ((p2 and 0xb) != 2 || !p1.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2108794862,
                            p2,
                            -1,
                            "com.dalvoro.voyagerevealedandroid.map.tencent.TencentMapView.<anonymous>.<anonymous>.<anonymous> (TencentMapView.kt:72)"
                        )
                    }
                    contentState.value
                        ?.let {
                            it(p1, 0)
                        }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
