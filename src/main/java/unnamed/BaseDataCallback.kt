package unnamed

/** A request's answer parsed into its model (null when the body was empty). */
interface BaseDataCallback {
    /**
     * data is null for an empty body; callers cast it to the model they expect.
     */
    fun onResult(data: Any?)
}
