package effectcallback

/** Hears one queued effect (a BaseEffectInfo played by an EffectView) end, fail or be cancelled. */
interface EffectCallback {
    fun onPlayStart() {}

    /** The effect played to its end. */
    fun onComplete() {}

    fun onError(code: Int) {}

    /** The effect was stopped before its end (EffectView.stop/reset, or its timeout ran out). */
    fun onCancel() {}

    /** All that the effect shows is over (after its result, where it shows one). */
    fun onFinish() {}

    /** The effect loops on and on: it will not complete by itself. */
    fun onInfiniteLoop() {}
}
