package medal

/** A medal to show (a picture and, when it moves, its animation). The five import names of MedalInfo point here. */
interface MedalInfo {
    val url: String
    val dynamicUrl: String?
}
