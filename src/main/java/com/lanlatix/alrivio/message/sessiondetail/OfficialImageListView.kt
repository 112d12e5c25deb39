/*
 * Shows a list of image URLs in one of three layouts, picked by how many URLs there are. An empty
 * list hides the whole view, one URL fills a single large image, exactly three fill a fixed row of
 * three, and any other count goes into a two-column grid. Each call to setImageList shows one
 * layout and hides the other two. Tapping an image opens ImagePreviewRouter with the whole list.
 * The row and the grid also pass the tapped index; for the grid, that index comes back from the
 * item binder as the adapter position.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.layoutInflater
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import app.helpers.ImagePreviewRouter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import message.binding.ItemMessageOfficialImageBinding
import message.binding.OfficialListImageBinding
import com.lanlatix.frame.util.dp

class OfficialImageListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflates into this view and attaches to it. The first access happens in init, so the layout
     * exists before any setImageList call.
     */
    private val binding: OfficialListImageBinding by lazy {
        OfficialListImageBinding.inflate(layoutInflater(), this, true)
    }

    /**
     * The click lambda receives the adapter position of the tapped grid cell and uses it as the
     * start index for the preview.
     */
    private val gridImageAdapter by lazy {
        MultiTypeListAdapter<String>().apply {
            register(String::class.java, OfficialImageItemViewBinder {
                // If no activity is on top, the tap does nothing.
                val activity = AppUtil.getTopActivity() ?: return@OfficialImageItemViewBinder
                // Preview whatever list the grid adapter currently shows
                @Suppress("UNCHECKED_CAST")
                val codeImageList = (binding.images.adapter as? MultiTypeListAdapter<String>)?.currentList ?: emptyList()
                ImagePreviewRouter.previewImages(activity, ArrayList(codeImageList), it)
            })
        }
    }

    init {
        binding.images.adapter = gridImageAdapter
        // Two columns, so five images make three rows and the last row holds one image.
        binding.images.layoutManager = GridLayoutManager(context, 2)
        // No item animator, so cells do not animate when a new list is submitted.
        binding.images.itemAnimator = null
        binding.images.addItemDecoration(GridSpacingItemDecoration(2, 9.dp, 9.dp, false))
    }

    fun setImageList(imageList: List<String>) {
        if (imageList.isEmpty()) {
            binding.root.gone()
            return
        }
        // With no top activity the method returns before making the root visible. The view then
        // keeps whatever visibility and content it had before.
        val activity = AppUtil.getTopActivity() ?: return
        binding.root.visible()

        // Counts of two, four or more fall through to the grid branch.
        if (imageList.count() == 1) {
            binding.singleImage.visible()
            binding.images.gone()
            binding.threeImageLayout.gone()
            val singleImageUrl = imageList.first()
            binding.singleImage.setImageURI(Uri.parse(singleImageUrl), true)
            binding.singleImage.setOnClickListener {
                // No index is passed here, so the preview opens without a chosen start position.
                ImagePreviewRouter.previewImages(activity, ArrayList(imageList))
            }
        } else if (imageList.count() == 3) {
            binding.singleImage.gone()
            binding.images.gone()
            binding.threeImageLayout.visible()

            binding.image1.setImageUrl(imageList.getOrNull(0))
            binding.image2.setImageUrl(imageList.getOrNull(1))
            binding.image3.setImageUrl(imageList.getOrNull(2))

            binding.image1.setOnClickListener {
                ImagePreviewRouter.previewImages(activity, ArrayList(imageList), 0)
            }
            binding.image2.setOnClickListener {
                ImagePreviewRouter.previewImages(activity, ArrayList(imageList), 1)
            }
            binding.image3.setOnClickListener {
                ImagePreviewRouter.previewImages(activity, ArrayList(imageList), 2)
            }
        } else {
            binding.singleImage.gone()
            binding.threeImageLayout.gone()
            binding.images.visible()
            // Only the grid gets its content through the adapter. The single and three-image
            // layouts set their images directly.
            gridImageAdapter.submitItems(imageList)
        }
    }

    class OfficialImageItemViewBinder(val clickCallback: (Int) -> Unit) : ItemViewBinder<String, BindingViewHolder<ItemMessageOfficialImageBinding>>() {
        override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageOfficialImageBinding>, item: String) {
            holder.binding.ivImage.setImageUrl(item)
            holder.binding.root.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it matches where
                // the item sits at that moment.
                clickCallback(holder.bindingAdapterPosition)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageOfficialImageBinding> {
            val binding = ItemMessageOfficialImageBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }
    }
}
