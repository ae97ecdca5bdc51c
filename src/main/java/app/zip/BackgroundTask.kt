/*
 * Packs several kinds of schedulable work into one class, with each constructor fixing a kind and
 * a delegate. The kinds are a cloud-backup frame writer, plain or delay-returning lambdas, and
 * connection-pool cleanup. runOnce dispatches on kind and returns the nanoseconds until the next
 * run, or -1 for no rescheduling. Pool cleanup counts active and idle connections and evicts the
 * longest-idle one when it has passed keep-alive or more than five are idle. Otherwise it works
 * out when an eviction could next be due.
 */
package app.zip

import concurrent.TaskRunner
import connection.RealConnection
import connection.RealConnectionPool
import java.io.IOException
import net.LowercaseUtil

class BackgroundTask private constructor(
    val name: String,
    val daemon: Boolean,
    private val kind: Int,
    private val delegate: Any?,
) {
    var nextRunAt: Long = -1L
    var connection: TaskRunner? = null

    constructor(
        name: String,
        daemon: Boolean,
    ) : this(name, daemon, kind = 1, delegate = {})

    constructor(
        name: String,
        block: () -> Number?,
    ) : this(name, true, kind = 2, delegate = block)

    constructor(
        name: String,
        daemon: Boolean,
        block: () -> Unit,
    ) : this(name, daemon, kind = 1, delegate = block)

    constructor(pool: RealConnectionPool, name: String)
            : this(name, true, kind = 3, delegate = pool)

    constructor(writer: CloudBackupDownloadEffect)
            : this("${writer.threadName} writer", true, kind = 0, delegate = writer)

    /**
     * 任务自定义的实现。返回下一次延迟执行的纳秒数，或返回 -1L 以表示不需要重新调度。
     */
    fun runOnce(): Long = when (kind) {
        0 /* CLOUD_WRITE */ -> {
            val writer = delegate as CloudBackupDownloadEffect
            try {
                // A return of 0 reruns at once while frames remain, and false ends the task.
                if (writer.writeNextFrame()) 0L else -1L
            } catch (e: IOException) {
                // A write failure is passed to the writer and stops rescheduling.
                writer.fail(e, null)
                -1L
            }
        }

        1 /* PLAIN */ -> {
            (delegate as () -> Unit).invoke()
            -1L
        }

        // A null result becomes -1, so the task stops; a block returning 1000 reruns after 1000
        // ns.
        2 /* DELAY */ -> {
            (delegate as () -> Number?).invoke()?.toLong() ?: -1L
        }

        else /* CONNECTION_POOL */ -> {
            val pool = delegate as RealConnectionPool
            val cutoffNanos = System.nanoTime()

            var activeCount = 0
            var idleCount = 0
            var longestIdleConnection: RealConnection? = null
            var longestIdleDurationNs = Long.MIN_VALUE

            for (conn in pool.connections) {
                // Each connection is locked while its allocations and idle time are read.
                synchronized(conn) {
                    if (pool.pruneAndGetAllocationCount(conn, cutoffNanos) > 0) {
                        activeCount++
                    } else {
                        idleCount++
                        val idleDurationNs = cutoffNanos - conn.idleAtNanos
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleDurationNs = idleDurationNs
                            longestIdleConnection = conn
                        }
                    }
                }
            }

            when {
                longestIdleDurationNs >= pool.keepAliveDuration || idleCount > 5 -> {

                    val toEvict = longestIdleConnection!!

                    val shouldEvict = synchronized(toEvict) {
                        if (toEvict.allocations.isNotEmpty()) {
                            false
                        } else if (toEvict.idleAtNanos + longestIdleDurationNs != cutoffNanos) {
                            false
                        } else {
                            // The connection is marked before removal so no new exchanges start,
                            // and its socket is closed after the lock is released.
                            toEvict.noNewExchanges = true
                            pool.connections.remove(toEvict)
                            true
                        }
                    }

                    if (shouldEvict) {
                        LowercaseUtil.closeQuietly(toEvict.socket!!)
                        if (pool.connections.isEmpty()) {
                            pool.cleanupQueue.trigger()
                        }
                    }

                    // 保持运行
                    0L
                }

                // With a 300 s keep-alive and 100 s longest idle, the task reruns in 200 s, when
                // that connection would expire.
                idleCount > 0 -> pool.keepAliveDuration - longestIdleDurationNs

                // When only busy connections remain, the pool is checked again after one full
                // keep-alive.
                activeCount > 0 -> pool.keepAliveDuration

                else -> -1L // 所有连接都已经关闭
            }
        }
    }

    override fun toString(): String = name
}
