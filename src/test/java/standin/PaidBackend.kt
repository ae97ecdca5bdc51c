package standin

/** The backend stand-in, answering paid when a test sets an expiry; test code only. */
object PaidBackend : BackendStandIn() {
    @Volatile
    var paidExpiresTime: Long = 0L

    override fun membershipExpiresTime(): Long = paidExpiresTime
}
