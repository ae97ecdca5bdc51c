package tasks

/** Receives the result of a finished store task (product or owned-purchase query). */
interface ResultCallback {
    fun onSuccess(result: Any)
}
