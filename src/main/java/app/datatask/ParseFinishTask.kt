/*
 * Shows the toast saying that data parsing has finished.
 */
package app.datatask

import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R

/**
 * 解析完成任务
 */
class ParseFinishTask {
    fun run() {
        ToastHelper.showToast(R.string.data_parse_finish)
    }
}
