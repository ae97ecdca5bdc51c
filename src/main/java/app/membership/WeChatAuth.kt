/*
 * Holds WeChat session state and re-checks membership on a timed schedule after a payment.
 */
package app.membership

import membership.MembershipState
import app.activity.TaskRunnable
import account.fetchMembershipStatus
import app.utils.MainThreadGuard
import com.tencent.mm.opensdk.openapi.IWXAPI

object WeChatAuth {

    var api: IWXAPI? = null

    var unionId = ""

    var lastRefreshTime: Long = 0L

    /** Delays (ms) of the membership re-checks after a WeChat payment. */
    val loginRetryDelays: List<Long> = listOf(3_000L, 10_000L, 30_000L, 60_000L, 120_000L)

    fun flushPending() {
        // The window is ten minutes, 600000 ms. While lastRefreshTime is still 0 the check fails
        // and nothing is scheduled.
        val lastTime = 10 * 60 * 1000L
        val needCopy = System.currentTimeMillis() - lastRefreshTime <= lastTime
        if (!needCopy) return
        val queue: ArrayDeque<Long> = ArrayDeque(loginRetryDelays)
        scheduleQueue(queue)
    }

    fun scheduleQueue(queue: ArrayDeque<Long>) {
        // A confirmed membership stops the schedule before any fetch or post.
        if (MembershipState.isMembership.value) {
            return
        }

        fetchMembershipStatus(false)

        // With the full delay list, the first call fetches at once, then posts a task after 3000
        // ms that holds the four remaining delays.
        if (queue.isEmpty()) return

        // Each scheduled run consumes the next delay from the queue
        val delay = queue.removeFirst()
        val task = TaskRunnable(queue, 11)
        MainThreadGuard.mainHandler.postDelayed(task, delay)
    }
}
