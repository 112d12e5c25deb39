package startup

/**
 * One step of app start-up. A task runs once every task named in [dependencies] that was added to
 * the same dispatcher has finished; a dependency that was not added is not waited for.
 */
abstract class StartUpTask {

    open fun dependencies(): List<Class<out StartUpTask>> = emptyList()

    abstract fun run()
}
