package guideconfig

/** Builds the tips of a guide on its screen: GuideManager[session].add(builder).show(). */
object GuideManager {
    operator fun get(session: GuideSession): Adder = Adder(session)

    class Adder internal constructor(private val session: GuideSession) {
        fun add(builder: GuideBuilder): GuideConfig = GuideConfig(session, builder)
    }
}
