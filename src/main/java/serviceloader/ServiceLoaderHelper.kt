package serviceloader

/**
 * The implementations the app ships for a service interface (the build's service list: the
 * feature modules register their classes by name, as META-INF/services would). Each is made with
 * its no-argument constructor on every lookup; a class that is not there is skipped.
 */
object ServiceLoaderHelper {

    private val SERVICES = mapOf(
        "cache.ICacheBeanHelper" to listOf("com.lanlatix.alrivio.module.profile.data.UserInfoCacheHelper")
    )

    fun <T> getServiceLoader(clazz: Class<T>): List<T?> {
        return SERVICES[clazz.name].orEmpty().map { name ->
            try {
                clazz.cast(Class.forName(name).getDeclaredConstructor().newInstance())
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }
}
