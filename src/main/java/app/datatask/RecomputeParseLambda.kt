package app.datatask

import app.dataimport.TileSession
import app.dataimport.convertCoordinates
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import model.CoordSystem

// ── Lambda function types ─────────────────────────────────────────────────────

/**
 * Recomputes the parse result with a different [CoordSystem] filter.
 * Bound to [result].
 * Posts the updated result and clears the [DataImportViewModel.isRecomputingLiveData] flag,
 * each only if the calling coroutine is still active.
 */
internal class RecomputeParseLambda(
    private val result: TileSession,
    private val filter: CoordSystem,
    private val viewModel: DataImportViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val filtered = convertCoordinates(result, filter)
            // Results from a cancelled run are dropped rather than posted.
            if (scope.isActive) {
                viewModel.parseResultLiveData.postValue(filtered)
            }
        } finally {
            // The flag is cleared even when conversion throws, but not once the scope is
            // cancelled.
            if (scope.isActive) {
                viewModel.isRecomputingLiveData.postValue(false)
            }
        }
    }
}
