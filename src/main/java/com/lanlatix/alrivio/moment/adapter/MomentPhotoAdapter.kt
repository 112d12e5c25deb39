/*
 * Binds photo URLs into a moment's photo area, with the layout chosen by displayType. Type 1 loads
 * through a Fresco controller whose listener resizes the cell to the image's aspect ratio once the
 * final image arrives. Types 2 and 3 force square cells sized for a three-column grid and load
 * directly, while any other value only sets the placeholder. The square side is computed from the
 * screen width and cached in the companion object, shared by all instances. Clicks report
 * layoutPosition to the optional listener.
 */
package com.lanlatix.alrivio.moment.adapter

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.R
import com.facebook.drawee.backends.pipeline.Fresco as ControllerFactory
import databinding.MomentPhotoItemBinding
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.controller.BaseControllerListener as ControllerListener
import unitconvert.UnitConverter

class MomentPhotoAdapter(
    private val displayType: Int,
    private val clickListener: MomentPhotoAdapter.OnPhotoClickListener?
) : ItemViewBinder<String, BindingViewHolder<MomentPhotoItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MomentPhotoItemBinding>, item: String) {

        // The placeholder is reset on every bind before any load, so a recycled cell shows the
        // default picture until the new image arrives.
        holder.binding.nivPhoto.hierarchy.setPlaceholderImage(R.drawable.moment_pic_default_ic)

        when (displayType) {
            1 -> {
                loadPhoto(item, holder.binding.nivPhoto, holder)
            }
            2 -> {
                resizeItem(holder)
                holder.binding.nivPhoto.setImageUrl(item)
            }
            3 -> {
                resizeItem(holder)
                holder.binding.nivPhoto.setImageUrl(item)
            }
        }

        holder.binding.root.setOnClickListener {
            clickListener?.onPhotoClick(holder.layoutPosition)
        }
    }

    /**
     * An empty url clears the controller and resets the hierarchy, so a recycled view does not
     * keep the previous image. The listener captures holder, and the resize lands on whichever
     * item that holder shows when the image finishes.
     */
    fun loadPhoto(url: String, view: NetworkImageView, holder: BindingViewHolder<MomentPhotoItemBinding>) {
        val controllerListener =  object : ControllerListener<ImageInfo>() {
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {

            }

            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Without image info the cell keeps its current size.
                if (imageInfo == null) {
                    return
                }
                val height = imageInfo.getHeight().toFloat()
                val width = imageInfo.getWidth().toFloat()
                // The full row width is three square sides plus the scaled 16 spacing.
                val itemWidth = (getItemSize() * 3).toInt() + UnitConverter.scaleIntToInt(16)
                if (displayType == 1) {
                    // 图片信息动态修改宽高
                    val lp = holder.binding.root.layoutParams
                    // Portrait images get a fixed scaled height of 317. The width is that height
                    // times width/height, but never below a third. For example, 600x1200 gives 0.5
                    // and half the height, while 300x1200 gives 0.25 and is clamped to
                    // floatToInt(317 / 3).
                    if (height > width) { // 竖屏图片
                        lp.height = UnitConverter.scaleIntToInt(317)
                        // 根据比例计算宽度
                        val multiplier = width / height
                        if (multiplier < 1 / 3.0f) {
                            lp.width = UnitConverter.floatToInt(317 * (1 / 3.0f))
                        } else {
                            lp.width = (UnitConverter.scaleIntToInt(317) * multiplier).toInt()
                        }
                        holder.binding.root.setLayoutParams(lp)
                    } else { // 横屏图片
                        // Landscape and square images take the full row width. The height is that
                        // width times height/width, floored at two thirds. For example, 1600x800
                        // gives 0.5 and is raised to 2/3 of itemWidth, while 1000x900 gives 0.9 of
                        // itemWidth.
                        val multiplier = height / width
                        lp.width = itemWidth
                        // 根据比例计算高度
                        if (multiplier < 2 / 3.0f) {
                            lp.height = (itemWidth * (2 / 3.0f)).toInt()
                        } else {
                            lp.height = (itemWidth * multiplier).toInt()
                        }
                        holder.binding.root.setLayoutParams(lp)
                    }
                }
            }

            override fun onFailure(id: String, throwable: Throwable) {
                // A failed load is only printed. The cell keeps its placeholder and its size.
                throwable.printStackTrace()
            }
        }
        if (url.isNotEmpty()) {
            val builder = ControllerFactory.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .setUri(url).build()
            view.controller = builder
        } else {
            view.controller = null
            view.hierarchy.reset()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentPhotoItemBinding> {
        val binding = MomentPhotoItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Makes the cell a square whose side is getItemSize truncated to an Int.
     */
    fun resizeItem(holder: BindingViewHolder<MomentPhotoItemBinding>) {
        val lp = holder.binding.root.layoutParams
        val size = getItemSize().toInt()
        lp.height = size
        lp.width = size
        holder.binding.root.layoutParams = lp
    }

    interface OnPhotoClickListener {
        fun onPhotoClick(index: Int)
    }

    companion object {
        /**
         * A value of 0 means not yet computed. Once set, it is never recomputed, even if the
         * screen width changes.
         */
        private var cachedItemSize: Float = 0.0f

        // 三列图片，扣除间距后的单个图片边长
        fun getItemSize(): Float {
            return if (cachedItemSize > 0) {
                cachedItemSize
            } else {
                val photoSpacing = UnitConverter.scaleIntToFloat(16)
                val columnCount = 3f
                // Spacing is subtracted once per column. For example, a 1080 px screen with 48 px
                // of scaled spacing gives (1080 - 144) / 3 = 312.
                val itemWidth = (ScreenUtils.screenWidth() - photoSpacing * columnCount) / columnCount
                cachedItemSize = itemWidth
                cachedItemSize
            }
        }
    }
}
