package app.datatask

import model.BackupFile

/**
 * Whether "up" does anything: it closes a shown file, or leaves a folder below the root
 * VoyageRevealed/Primary.
 */
class CanUpToParentTask : suspend (List<String>, BackupFile?) -> Boolean {
    override suspend fun invoke(pathSegments: List<String>, showingFile: BackupFile?): Boolean =
        showingFile != null || pathSegments.size > 2
}
