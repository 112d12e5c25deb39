/*
 * Shows a list of photo URLs in an inflated RecyclerView, choosing the layout from the photo
 * count. One photo gets a vertical list at the inflated width, four get a two-column grid, and any
 * other count gets a three-column grid, both grids with 8dp spacing. setPhotoInfo replaces the
 * stored list and calls applyLayout, which swaps decorations, registers a photo adapter for the
 * column count and pushes the list into it. Taps come back through onPhotoClick and open a preview
 * from the host activity.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImagePreviewRouter
import app.moment.databinding.MomentNinePhotoBinding
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.moment.adapter.MomentPhotoAdapter
import unitconvert.UnitConverter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

/**
 * 动态图片视图：根据图片数量选择 RecyclerView 的布局方式
 */
class MomentNinePhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MomentPhotoAdapter.OnPhotoClickListener{

    private val photoUrls = ArrayList<String>()


    private val photoAdapter by lazy { MultiTypeListAdapter<String>() }


    var binding: MomentNinePhotoBinding

    private val spacingPx = UnitConverter.dpToPx(8)
    private val twoColumnDecoration = GridSpacingItemDecoration(2, spacingPx, spacingPx, false)
    private val threeColumnDecoration = GridSpacingItemDecoration(3, spacingPx, spacingPx, false)

    /**
     * Runs before singlePhotoWidth's initializer because Kotlin initializes properties in
     * declaration order, so binding is already inflated when that width is read.
     */
    init {
        binding = MomentNinePhotoBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * Width of the photo list as inflated, used again for the single-photo layout.
     */
    private val singlePhotoWidth = binding.rvPhotos.layoutParams.width

    /**
     * 根据图片数量决定布局
     */
    private fun applyLayout() {
        // Both decorations are removed first, so a repeated setPhotoInfo call never keeps or
        // doubles an earlier grid's spacing.
        binding.rvPhotos.removeItemDecoration(twoColumnDecoration)
        binding.rvPhotos.removeItemDecoration(threeColumnDecoration)
        // Only one and four photos get their own layouts; zero, two, three and five or more all
        // fall to the three-column branch.
        val layoutMgr = when (photoUrls.size) {
            1 -> {
                // 单张图片时使用 LinearLayoutManager
                photoAdapter.register(String::class.java, MomentPhotoAdapter(1,this))
                // Only the width is restored here; the height keeps whatever an earlier grid
                // layout set.
                binding.rvPhotos.layoutParams.width = singlePhotoWidth
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            4 -> {
                binding.rvPhotos.addItemDecoration(twoColumnDecoration)
                photoAdapter.register(String::class.java, MomentPhotoAdapter(2,this))
                binding.rvPhotos.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.rvPhotos.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                GridLayoutManager(context, 2)
            }
            else -> {
                binding.rvPhotos.addItemDecoration(threeColumnDecoration)
                photoAdapter.register(String::class.java, MomentPhotoAdapter(3,this))
                binding.rvPhotos.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.rvPhotos.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                GridLayoutManager(context, 3)
            }
        }
        binding.rvPhotos.itemAnimator = null
        binding.rvPhotos.layoutManager = layoutMgr
        binding.rvPhotos.adapter = photoAdapter
        photoAdapter.updateItems(photoUrls)
    }

    override fun onPhotoClick(position: Int) {
        // 跳转到图片预览页面
        findBaseActivity()?.let {
            // Passes the whole list with the tapped index rather than the single tapped URL.
            ImagePreviewRouter.openImagePreview(it, photoUrls,position,  0L)
        }
    }

    /**
     * 设置图片列表
     */
    fun setPhotoInfo(photos: List<String>?) {
        // A null or empty list leaves photoUrls empty, and applyLayout still runs, giving an empty
        // three-column grid.
        photoUrls.clear()
        if (!photos.isNullOrEmpty()) {
            photoUrls.addAll(photos)
        }
        applyLayout()
    }
}
