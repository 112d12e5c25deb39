package redpacket

/**
 * Paths of the wedding red packet SVGA assets, one set per red packet level (1..3; callers clamp).
 * Like LevelUtils' level backgrounds these are paths on the app's asset host, which the SVGA views load.
 * getRoleName(level) is the name the room service API gives the headline background of a level.
 */
object RedPacketSvgaUrls {
    private const val DIR = "/wedding/red_packet"

    fun getRoleName(level: Int): String = "$DIR/headline_bg_level_$level.svga"

    fun getHeartUrl(level: Int): String = "$DIR/heart_level_$level.svga"

    fun getProgressTopUrl(level: Int): String = "$DIR/progress_top_level_$level.svga"
}
