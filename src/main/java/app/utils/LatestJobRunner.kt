/*
 * Runs suspend blocks one at a time on the main dispatcher. Blocks submitted while one is running
 * replace each other, and the newest one starts when the current block ends. Example: A runs, then
 * B and C arrive; C runs after A, and B is dropped.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LatestJobRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var activeJob: Job? = null
    private var pendingBlock: (suspend () -> Unit)? = null

    fun runLatest(block: suspend () -> Unit) {
        val currentJob = activeJob
        if (currentJob != null && currentJob.isActive) {
            pendingBlock = block
            return
        }

        lateinit var newJob: Job

        newJob = scope.launch {
            try {
                block()
            } finally {
                // The identity check means only the job still recorded as active clears the state
                // and hands off the pending block.
                if (activeJob === newJob) {
                    activeJob = null

                    val nextBlock = pendingBlock
                    pendingBlock = null

                    if (nextBlock != null) {
                        runLatest(nextBlock)
                    }
                }
            }
        }

        activeJob = newJob
    }
}
