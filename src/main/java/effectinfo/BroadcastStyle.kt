package effectinfo

/**
 * The channels that broadcast effects are queued in (the `priority` of a BaseEffectInfo, the
 * `traceId` of a global room broadcast): effects of one channel play one after another.
 */
object BroadcastStyle {
    const val DEFAULT = "default"
    const val RED_PACKET = "red_packet"
    const val SELF = "self"
    const val OTHER = "other"

    @JvmStatic fun defaultPriority(): String = DEFAULT
    @JvmStatic fun getDefaultPriority(): String = DEFAULT
    @JvmStatic fun defaultStyle(): String = DEFAULT
    @JvmStatic fun defaultTraceId(): String = DEFAULT
    @JvmStatic fun traceId(): String = DEFAULT
    @JvmStatic fun redPacketTraceId(): String = RED_PACKET

    /** Effects the user sent himself. */
    @JvmStatic fun getSelfStyle(): String = SELF

    /** Effects other users sent. */
    @JvmStatic fun getOtherStyle(): String = OTHER
}
