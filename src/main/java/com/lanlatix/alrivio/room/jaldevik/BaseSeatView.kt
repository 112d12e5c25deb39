/*
 * Hosts a seat's avatar and its decoration components, sized from styled attributes and screen
 * width. Construction reads scale and base size, sets the minimum height, lets a subclass read its
 * own attributes, builds the dynamic layers and then asks the subclass to set up decors, in that
 * order. attachDecor adds a decor to the layers and indexes it under each interface name that
 * directly extends DecorComponent, so getDecorSet can look decors up by that interface.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.room.data.LuckyGameLayout
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent
import java.util.LinkedList

/**
 * Seat view, also it's a base class for other seat view.
 */
abstract class BaseSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorHost {
    // 座位信息
    var jaldeVikInfo: JaldeVikInfo? = null

    // 缩放比例，默认为1
    var scale = 1f
    // 组件边长
    open var baseSize = (ScreenUtils.getScreenWidth() * 0.14666666f * scale).coerceAtLeast(LuckyGameLayout.primarySize * scale)
        .coerceAtMost(LuckyGameLayout.secondarySize * scale).toInt()
    // 当前座位在麦位上的index
    var index = MicIndex.OWNER

    // className to seatComponent
    private val decorsByClassName = hashMapOf<String, MutableSet<DecorComponent>>()
    /**
     * Assigned in init before setupDecors runs, because attachDecor reads it.
     */
    val dynamicLayers: DecorDynamicLayers

    init {
        // 读取属性
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BaseSeatView
        )
        // The property initializer above ran while scale was still 1, so baseSize is recomputed
        // below when the attribute gives another scale.
        scale = ta.getFloat(R.styleable.BaseSeatView_scale, 1f)
        val customBaseSize = ta.getDimensionPixelSize(R.styleable.BaseSeatView_base_size, 0)
        // A positive base_size overrides the computed default. On a 1080 px screen, that default
        // starts near 158 times scale before clamping.
        baseSize = if (customBaseSize > 0) customBaseSize else if (scale == 1f) baseSize else (ScreenUtils.getScreenWidth() * 0.14666666f * scale)
            .coerceAtLeast(LuckyGameLayout.primarySize * scale)
            .coerceAtMost(LuckyGameLayout.secondarySize * scale).toInt()
        // 设置每个座位最小高度
        minHeight = (baseSize * 1.92f).toInt()

        // Lets decor children draw outside this seat's bounds.
        clipChildren = false
        // 读取属性
        readAttributes(ta)
        // Recycled after readAttributes, so subclasses must copy any values they need rather than
        // keep the TypedArray.
        ta.recycle()
        // 构建动态装饰层级
        dynamicLayers = createDynamicLayers()
        // 注册装饰组件
        setupDecors()
    }

    // 清除头像
    override fun clearImage() = super.clearImage()

    // 构建关系map
    fun registerDecor(className: String, component: DecorComponent) {
        // Each name maps to a set, so one component registered twice under the same name is stored
        // once, while different components can share a name.
        decorsByClassName.getOrPut(className, { hashSetOf() }).add(component)
    }

    // 读取自定义属性
    open fun readAttributes(typedArray: TypedArray) = Unit

    // 获取头像view
    override fun getAvatarView() = super.getAvatarView()

    // 设置头像
    override fun setImageUrl(url: String) = super.setImageUrl(url)

    // 设置空状态下的图标
    override fun setAvatarEmptyResId(@DrawableRes resId: Int) = super.setAvatarEmptyResId(resId)

    // 设置锁图标
    override fun setAvatarLockResId(@DrawableRes resId: Int) = super.setAvatarLockResId(resId)

    abstract override fun setCoinsDecorVisibility(visibility: Int)
    abstract override fun setDiamondsDecorVisibility(visibility: Int)

    // 构建动态装饰层级
    abstract fun createDynamicLayers(): DecorDynamicLayers

    // 装饰组件注册
    abstract fun setupDecors()

    // 装饰组件注册
    fun attachDecor(decorView: BaseDecorView<*>) {
        dynamicLayers.registerDecor(decorView)
        // Only interfaces whose own direct super-interfaces include DecorComponent qualify;
        // DecorComponent itself, if implemented directly, is not indexed.
        collectSupertypes(decorView::class.java).toTypedArray()
            .filter { it.interfaces.contains(DecorComponent::class.java) }
            .forEach { cls ->
                registerDecor(cls.name, decorView)
            }
        // A decor that becomes ready later is not attached here.
        if (decorView.isReady && !decorView.isViewAttached()) {
            // 已就绪但尚未挂载时立即挂载
            decorView.attach()
        }
    }

    // 收集类及其父类实现的所有接口
    fun collectSupertypes(clazz: Class<*>): Set<Class<*>> {
        // Walks the class and its superclasses breadth-first, gathering each one's directly
        // declared interfaces; super-interfaces of those interfaces are not followed.
        return buildSet() {
            val queue = LinkedList<Class<*>>()
            queue.add(clazz)
            while (queue.isNotEmpty()) {
                val currentType = queue.poll()
                addAll(currentType.interfaces)
                // The walk stops before Any, and ends once a class has no superclass.
                currentType.superclass?.takeIf { it != Any::class.java }?.let { queue.add(it) }
            }
        }
    }

    /**
     * Returns null when no decor was indexed under that interface's name.
     */
    fun <T : DecorComponent> getDecorSet(decorApiClazz: Class<T>): Set<T>? =
        decorsByClassName[decorApiClazz.name] as? Set<T>?

    companion object
}
