package model

/** State of a cloud-backup request: the connection test and the file list. */
enum class CloudBackupLoadState {
    EMPTY,
    LOADING,
    SUCCESS,
    FAILED,
}
