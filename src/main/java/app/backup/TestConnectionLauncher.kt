/*
 * Moves the connection test onto the IO dispatcher before running it.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TestConnectionLauncher(val password: String) {
    suspend fun run() = withContext(Dispatchers.IO) { TestConnectionTask(password).run() }
}
