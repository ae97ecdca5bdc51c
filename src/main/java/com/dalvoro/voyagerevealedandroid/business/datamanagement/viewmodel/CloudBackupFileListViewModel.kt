/*
 * Drives browsing of a cloud backup folder tree, from listing folders to viewing, downloading or
 * deleting a single file. The path starts at two fixed segments that act as the root: choosing a
 * folder appends its name and reloads the list, and choosing a file opens it as showingSingleFile
 * without changing the path. Going up first leaves the single-file view and only then removes a
 * path segment. Loading, downloading and deleting run as tasks launched on the main dispatcher,
 * and each task is given this view model.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datatask.CanUpToParentTask
import app.datatask.DeleteFileTask
import app.datatask.DownloadFileTask
import app.datatask.RefreshFileListTask
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.BackupFile
import model.CloudBackupLoadState

class CloudBackupFileListViewModel : ViewModel() {

    val pathSegments = MutableStateFlow(
        listOf("VoyageRevealed", "Primary")
    )
    val loadState = MutableStateFlow(CloudBackupLoadState.LOADING)
    val fileList = MutableStateFlow<List<BackupFile>>(
        emptyList()
    )
    val showingSingleFile = MutableStateFlow<BackupFile?>(null)
    /**
     * Recomputed by CanUpToParentTask whenever either the path or the shown file changes.
     */
    val canUpToParent: Flow<Boolean> = combine(pathSegments, showingSingleFile, CanUpToParentTask())


    val showDeleteConfirmDialog = MutableStateFlow<Boolean>(false)


    //region
    // upToParent refreshFileList selectNext 几个函数
    fun upToParent() {
        // Closing the single-file view comes first, so this call leaves the path as it is.
        if (showingSingleFile.value != null) {
            showingSingleFile.value = null
            return
        }
        // The first two segments are the root: from [VoyageRevealed, Primary, a] it drops a and
        // reloads, while at [VoyageRevealed, Primary] it does nothing.
        if (pathSegments.value.size <= 2) return
        pathSegments.value = pathSegments.value.dropLast(1)
        refreshFileList()
    }

    fun refreshFileList() {
        // Skipped while a single file is shown; the list is emptied and LOADING is set before
        // launch, so old entries are not shown while the new list loads.
        if (showingSingleFile.value != null) return
        loadState.value = CloudBackupLoadState.LOADING
        fileList.value = listOf()
        viewModelScope.launch(Dispatchers.Main) { RefreshFileListTask(this@CloudBackupFileListViewModel).run() }

    }

    fun selectNext(fileInfo: BackupFile) {
        if (!fileInfo.isDir) {
            showingSingleFile.value = fileInfo
            return
        }
        // For a folder named a, [VoyageRevealed, Primary] becomes [VoyageRevealed, Primary, a],
        // and the list is then reloaded for that path.
        pathSegments.value = pathSegments.value + fileInfo.name
        refreshFileList()
    }
    //endregion


    val localDownloadFile = MutableStateFlow("")
    fun downloadFile(file: BackupFile) {
        if (file.isDir) {
            AppLogger.log("http_request", "downloadFile: is dir, ${file.name}")
            return
        }
        // Cleared before each download starts, so a value left over from an earlier download does
        // not remain.
        localDownloadFile.value = ""
        viewModelScope.launch(Dispatchers.Main) { DownloadFileTask(this@CloudBackupFileListViewModel, file).run() }
    }
    fun clearLocalDownloadFile() {
        localDownloadFile.value = ""
    }

    //region
    // 删除云备份文件
    fun tryToDelete() {
        // Deleting is offered only while one file is open; in the folder list view the dialog
        // never opens.
        if (showingSingleFile.value == null) return
        showDeleteConfirmDialog.value = true
    }

    fun onConfirmDelete() {
        // The file is read at confirm time; if none is shown, the dialog stays open and nothing is
        // deleted.
        val selectedItems = showingSingleFile.value ?: return
        showDeleteConfirmDialog.value = false
        viewModelScope.launch(Dispatchers.Main) { DeleteFileTask(this@CloudBackupFileListViewModel, selectedItems).run() }
    }

    fun dismissDeleteConfirmDialog() {
        showDeleteConfirmDialog.value = false
    }
    //endregion
}
