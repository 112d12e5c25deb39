package listener

/** An image prefetched into the memory cache: its URL, or the failure. */
interface ImageListener {
    fun onSuccess(url: String)

    fun onFailure()
}
