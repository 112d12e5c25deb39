/*
 * Ties one SVGA request to one SvgaContainer. initialize sets the id, cache key and data-source
 * supplier; onAttach2 cancels any pending deferred release and calls submitRequest2, which serves
 * a valid memory-cache hit synchronously or subscribes to a fresh DataSource on the UI executor.
 * Results pass through onNewResult, which builds an SVGADrawable, keeps the newest entity
 * reference, closes the previous one and hands the drawable to the container once the source is
 * finished. onDetach2 schedules release through the shared DeferredReleaser, and release then
 * clears the container and all fetch state.
 */
package com.opensource.svgaplayer.control

import android.graphics.drawable.Animatable2.AnimationCallback
import com.facebook.drawee.components.DeferredReleaser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSourceSubscriber
import com.facebook.common.internal.Supplier as ChannelCallback
import com.opensource.svgaplayer.producer.ProducerListener
import app.svga.WenextSvgaEntity as SvgaEntityHolder
import app.svga.SvgaInfo
import app.log.Logger
import com.facebook.common.references.CloseableReference as SvgaRef

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class SvgaDraweeController : DeferredReleaser.Releasable {
    companion object {

        /**
         * One releaser shared by all controllers; detach schedules release through it, while
         * attach and re-initialization cancel that, so a quick detach and reattach keeps the
         * loaded entity.
         */
        val attachments: DeferredReleaser = DeferredReleaser.getInstance()
    }

    private var id: String? = null
    /** Lifecycle state  */
    private var isAttached = false
    /**
     * Set once a request is in flight or a cached result was served, and blocks duplicate
     * submissions; cleared by any progress or failure callback and by releaseFetch2.
     */
    private var isRequestSubmitted = false
    private var hasFailed = false

    /**
     * Entity reference that backs the current drawable; this controller closes it when a different
     * result replaces it or in releaseFetch2.
     */
    private var previousResult: SvgaRef<SvgaEntityHolder>? = null
    private var drawable: SVGADrawable? = null
    private var cacheKey: SvgaMemoryCacheKey? = null
    private var listener: SearchActiveChangeListener? = null
    private var drawableSupplier: ChannelCallback<SVGADynamicEntity>? = null
    private var dataSourceSupplier: ChannelCallback<DataSource<SvgaRef<SvgaEntityHolder>>>? = null

    /**
     * The in-flight source; null when none exists or after it finished, which isSameDataSource
     * treats as matching a null incoming source.
     */
    private var dataSource: DataSource<SvgaRef<SvgaEntityHolder>>? = null
    private var listeners: MutableSet<ProducerListener>? = null
    private var drawableContainer: SvgaContainer? = null
    /**
     * Cleared by the first initialize, so every later initialization cancels a pending deferred
     * release first.
     */
    private var isNew = true
    fun getCachedResult() = cacheKey?.let { SVGAManager.getMemoryCache().get(it) }

    /**
     * Asks the supplier on every call, so each submission gets a new data source.
     */
    fun getDataSource() = dataSourceSupplier?.get()

    /**
     * Builds width, height, frame count and FPS for the listener callbacks; null when the
     * reference or its entity is absent.
     */
    fun createEntityInfo(result: SvgaRef<SvgaEntityHolder>?): SvgaInfo? {
        val entity = result?.get()?.entity ?: return null
        return SvgaInfo(entity.videoSize.width, entity.videoSize.height, entity.frames, entity.FPS)
    }

    @Synchronized
    fun getCompositeListener(): ProducerListener? {
        // Returns null rather than an empty composite when no listeners are registered.
        return if (listeners.isNullOrEmpty()) null else CompositeProducerListener(listeners)
    }

    fun initialize(id: String, cacheKey: SvgaMemoryCacheKey?, dataSourceSupplier: ChannelCallback<DataSource<SvgaRef<SvgaEntityHolder>>>) {
        Logger.info("[SVGA]_drawee_controller", "init, id:$id, cacheKey:$cacheKey")
        if (!isNew) {
            attachments.cancelDeferredRelease(this)
        }
        isNew = false
        isAttached = false

        // Closing the old source and result before the new id is stored means a late callback from
        // the old source no longer matches and is discarded.
        releaseFetch2()
        this.id = id
        this.cacheKey = cacheKey
        this.dataSourceSupplier = dataSourceSupplier
    }

    fun reinitialize(id: String, cacheKey: SvgaMemoryCacheKey?, dataSourceSupplier: ChannelCallback<DataSource<SvgaRef<SvgaEntityHolder>>>) {
        // initialize already clears isNew, so this call behaves exactly like initialize.
        initialize(id, cacheKey, dataSourceSupplier)
        isNew = false
    }

    /**
     * Matches when both sources are null, as on the cache-hit path, or when the id is equal and
     * the source is the very same instance; for example, after re-initializing to id B, a callback
     * for A's source returns false.
     */
    fun isSameDataSource(newId: String?, newDataSource: DataSource<SvgaRef<SvgaEntityHolder>>?): Boolean {
        return if (newDataSource == null && dataSource == null) {
            true
        } else newId == id && newDataSource === dataSource
    }

    fun onAttach2(drawableContainer: SvgaContainer) {
        Logger.info("[SVGA]_drawee_controller", "onAttach(id:$id), mIsRequestSubmitted:$isRequestSubmitted")
        // Cancelling first stops a release that a recent detach scheduled from wiping the state
        // being attached.
        attachments.cancelDeferredRelease(this)
        this.drawableContainer = drawableContainer
        isAttached = true
        submitRequest2()
    }

    fun onDetach2() {
        Logger.info("[SVGA]_drawee_controller", "onDetach(id:$id)")
        isAttached = false
        // Release is deferred rather than done now, so reattaching before it runs keeps the
        // drawable and reference.
        attachments.scheduleDeferredRelease(this)
    }

    fun onFailure(id: String?, dataSource: DataSource<SvgaRef<SvgaEntityHolder>>?, throwable: Throwable?, isFinished: Boolean) {
        // Failures from a stale source only close that source.
        if (!isSameDataSource(id, dataSource)) {
            dataSource?.close()
            return
        }
        // Intermediate failures are ignored; only a final one clears the source and notifies the
        // listener.
        if (isFinished) {
            Logger.info("[SVGA]_drawee_controller", "(id:$id)get svag failed msg = ${throwable?.message}")
            this.dataSource = null
            hasFailed = true
            listener?.onFailure(this.id, throwable)
        }
    }

    @Synchronized
    fun onSubmitStart(id: String?) {
    }

    fun onNewResult(id: String?, dataSource: DataSource<SvgaRef<SvgaEntityHolder>>?, result: SvgaRef<SvgaEntityHolder>?, progress: Int,
                    isFinished: Boolean, wasImmediate: Boolean) {
        Logger.info("[SVGA]_drawee_controller",
                "onNewResultInternal(mId:${this.id}), id:$id, dataSource:$dataSource, entity:${result?.get()}, " +
                        "progress:$progress, isFinished:$isFinished, wasImmediate:$wasImmediate")

        // A stale result is closed together with its source so its reference is not leaked.
        if (!isSameDataSource(id, dataSource)) {
            Logger.info("[SVGA]_drawee_controller", "ignore_old_datasource(id:$id)")
            closeResult(result)
            dataSource?.close()
            return
        }
        // createDrawable throws for an invalid reference; the result is then closed and passed to
        // onFailure, which reports it only if the source is finished.
        val newDrawable = try {
            createDrawable(result)
        } catch (exception: Exception) {
            closeResult(result)
            onFailure(id, dataSource, exception, isFinished)
            return
        }
        // The new reference is stored before the old one is closed in finally, so the old one is
        // released even if a listener or the container throws; an identical reference is kept
        // open.
        val oldResult = previousResult
        previousResult = result
        drawable = newDrawable
        try {
            // Intermediate results update drawable and previousResult without showing them; only a
            // finished result reaches the container, between onWillSetDrawable and
            // onDidSetDrawable.
            if (isFinished) {
                this.dataSource = null
                val entityInfo = createEntityInfo(result)
                listener?.onWillSetDrawable(id, entityInfo)
                drawableContainer?.setSvgaDrawable(newDrawable)
                listener?.onDidSetDrawable(id, entityInfo)
            }
        } finally {
            if (oldResult != null && oldResult != result) {
                closeResult(oldResult)
            }
        }
    }

    fun releaseContainer2() {
        Logger.info("[SVGA]_drawee_controller", "releaseContainer(id:$id)")
        drawableContainer?.setSvgaDrawable(null)
        drawableContainer = null
    }

    fun submitRequest2() {
        Logger.info("[SVGA]_drawee_controller", "submitRequest(id:$id)")
        val cachedResult = getCachedResult()  //获取从缓存获取
        // A cache hit skips the isRequestSubmitted check and is replayed synchronously with
        // progress 100 on every submission.
        if (cachedResult?.isValid == true) { //数据从缓存获取成功
            Logger.info("[SVGA]_drawee_controller", "get cache from memory Immediately")
            dataSource = null
            isRequestSubmitted = true
            hasFailed = false
            listener?.onSubmit(id)
            onSubmitStart(id)
            // dataSource was just set to null, so isSameDataSource accepts this call through the
            // both-null rule.
            onNewResult(id, dataSource, cachedResult, 100, true, true)
            return
        }
        if (isRequestSubmitted) {  //已请求
            Logger.info("[SVGA]_drawee_controller", "submitRequest(id:$id) return, for request is submitted")
            return
        }
        listener?.onSubmit(id)
        isRequestSubmitted = true
        hasFailed = false  //每次请求将hasFailed修改为false
        dataSource = getDataSource()
        // The id is captured now so the callbacks report the id of this request; this throws if
        // initialize has not set one.
        val requestId = id!!
        val wasImmediateFinal = dataSource?.isImmediate ?: false
        val dataSubscriber = object : DataSourceSubscriber<SvgaRef<SvgaEntityHolder>>() {
            override fun onProgressUpdate(dataSource: DataSource<SvgaRef<SvgaEntityHolder>>) {
                // Any progress clears the flag, so a later submitRequest2 can start a new request.
                isRequestSubmitted = false
                val isFinished = dataSource.isFinished
                val progress = dataSource.progress
                dataSource.result?.let { result ->
                    this@SvgaDraweeController.onNewResult(requestId, dataSource, result, progress, isFinished, wasImmediateFinal)
                } ?: kotlin.run {
                    // A finished source with no result is reported as a final failure carrying a
                    // NullPointerException.
                    if (isFinished) {
                        this@SvgaDraweeController.onFailure(requestId, dataSource, NullPointerException(), true)
                    }
                }
            }

            override fun onFailure(dataSource: DataSource<SvgaRef<SvgaEntityHolder>>) {
                isRequestSubmitted = false
                this@SvgaDraweeController.onFailure(requestId, dataSource, dataSource.failureCause, true)
            }

            override fun onCancellation(dataSource: DataSource<SvgaRef<SvgaEntityHolder>>) {
                //ignore
            }
        }
        // Callbacks are delivered on the UI executor from SVGAManager, where the container is
        // updated.
        dataSource?.subscribe(dataSubscriber, SVGAManager.getExecutors().uiExecutor)
    }

    fun closeResult(result: SvgaRef<SvgaEntityHolder>?) {
        SvgaRef.closeSafely(result)
    }

    fun releaseFetch2() {
        Logger.info("[SVGA]_drawee_controller", "releaseFetch(id:$id)")
        // The value is saved before resetting it so that onRelease reaches the listener only when
        // a request had been submitted.
        val wasRequestSubmitted = isRequestSubmitted
        isRequestSubmitted = false
        hasFailed = false
        dataSource?.close()
        dataSource = null
        drawable = null
        previousResult?.let {
            closeResult(it)
            previousResult = null
        }
        if (wasRequestSubmitted) {
            listener?.onRelease(id)
        }
    }

    @Synchronized
    fun setAnimationCallback(callback: AnimationCallback?) {
    }

    fun setDrawableSupplier(supplier: ChannelCallback<SVGADynamicEntity>?) {
        drawableSupplier = supplier
    }

    fun createDrawable(entityRef: SvgaRef<SvgaEntityHolder>?): SVGADrawable? {
        // A null or invalid reference throws IllegalStateException, which onNewResult turns into a
        // failure.
        val isValid = SvgaRef.isValid(entityRef)
        if (!isValid) {
            error("Check failed.")
        }
        return entityRef?.get()?.entity?.let { entity ->
            val dynamicEntity = drawableSupplier?.get()
            if (dynamicEntity == null) SVGADrawable(entity) else SVGADrawable(entity, dynamicEntity)
        }
    }

    /**
     * Runs from the DeferredReleaser after a detach that was not cancelled, dropping the container
     * and then the fetch state.
     */
    override fun release() {
        Logger.info("[SVGA]_drawee_controller", "releaseContainer(id:$id)")
        releaseContainer2()
        releaseFetch2()
    }

    fun setListener(listener: SearchActiveChangeListener?) {
        this.listener = listener
    }
}
