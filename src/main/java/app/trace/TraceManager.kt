package app.trace

/**
 * Trace 管理器：懒加载 [Tracer] 实现，并将 Trace 调用转发给它。
 */
object TraceManager {

    @Volatile
    private var tracer: Tracer? = null

    private val noOpProvider: TraceProvider = NoOpTraceProvider()

    /**
     * 获取 Tracer 实例，首次调用时创建。
     */
    fun getTracer(): Tracer {
        // The first call creates the instance, and later calls reuse it.
        if (tracer == null) {
            synchronized(TraceManager::class.java) {
                if (tracer == null) {
                    tracer = TracerImpl()
                }
            }
        }
        // The non-null assertion holds because tracer is assigned just above and is never set back
        // to null here.
        return tracer!!
    }

    /**
     * 开始一段 Trace 追踪区间。
     */
    @JvmStatic
    fun beginSection(name: String) {
        // Every static entry point goes through getTracer, so whichever one is called first
        // creates the tracer.
        getTracer().beginSection(name)
    }

    /**
     * 结束当前 Trace 追踪区间。
     */
    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    /**
     * 是否正在追踪中。
     */
    @JvmStatic
    fun isTracing(): Boolean {
        return getTracer().isTracing()
    }

    /**
     * Trace 提供者标记接口。
     */
    interface TraceProvider {
        // No methods, just a marker interface
    }

    /**
     * 空操作 TraceProvider 实现。
     */
    class NoOpTraceProvider : TraceProvider

    /**
     * Trace 接口，定义 Trace 操作的契约。
     */
    interface Tracer {
        fun beginSection(sectionName: String)
        fun endSection()
        fun isTracing(): Boolean
    }
}
