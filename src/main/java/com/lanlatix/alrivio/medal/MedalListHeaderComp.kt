/*
 * Builds the medal list header: a grid of equipped medals that can be reordered by dragging, and a
 * tab row that switches between medal types. onCreate sets up the adapter, drag helper and tabs
 * first, then connects MedalViewModel, whose LiveData replaces the grid items and span count.
 * viewModel stays null until initViewModel succeeds, so every callback reaches it through safe
 * calls and does nothing before then. Each bound equipped item adds a matching background view to
 * flEquippedBg, and the list observer clears those views before every rebind.
 */
package com.lanlatix.alrivio.medal

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R as Rd
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.medal.adapter.MedalGridLayoutManger
import com.lanlatix.alrivio.medal.databinding.MedalListHeaderBinding
import com.lanlatix.alrivio.medal.databinding.MedalTabBinding
import com.lanlatix.alrivio.medal.viewbinder.MedalPlaceholderViewBinder
import com.lanlatix.alrivio.medal.viewbinder.MyEquippedMedalItemViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.google.android.material.tabs.TabLayout
import drag.DragSortCallback
import medalitem.EquippedMedal
import items.MedalPlaceholderItem

/**
 * 勋章列表头部组件 - 标题、装备的佩戴栏、列表栏（包含勋章分类和拖动排序）
 */
class MedalListHeaderComp(
    lifecycleOwner: LifecycleOwner,
    val binding: MedalListHeaderBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Tab position is used directly as an index into this list, so the list order decides tab
     * order and which type starts selected.
     */
    companion object {
        // -1: 成就勋章, 9: 活动勋章
        private val medalTypes = lazy { listOf(-1L, 9L) }
    }

    private var viewModel: MedalViewModel? = null

    private fun getLayoutDirection2() = binding.root.layoutDirection

    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var dragHelper: DragSortCallback
    var adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun onCreate() {
        super.onCreate()
        initAdapterAndTabs()
        initViewModel()
    }

    private fun initAdapterAndTabs() {
        adapter.register(MedalPlaceholderItem::class.java, MedalPlaceholderViewBinder())
        // The binder reports each bound item's bounds and position label. A background view is
        // placed at the same offsets in flEquippedBg, so the backgrounds line up with the grid.
        adapter.register(EquippedMedal::class.java, MyEquippedMedalItemViewBinder { vLeft, vTop, vRight, vBottom, position ->
            val context = getContext() ?: return@MyEquippedMedalItemViewBinder
            // 先添加背景到装备栏中
            val imageView = LayoutInflater.from(context).inflate(R.layout.layout_equipped_medal_item_bg, binding.flEquippedBg, false)
            // Size comes from the item bounds: vLeft 10 and vRight 110 give a width of 100.
            val params = FrameLayout.LayoutParams(vRight - vLeft, vBottom - vTop)
            // Only the left and top margins are set, which places the view at absolute coordinates
            // inside the FrameLayout.
            params.setMargins(vLeft, vTop, 0, 0)
            imageView.layoutParams = params
            imageView.findViewById<AppCompatTextView>(R.id.tv_position)?.text = position
            // When only one item is shown (the placeholder or a single medal), its background is
            // enlarged to 1.6 by 1.4.
            if (adapter.itemCount == 1) {
                imageView.scaleX = 1.6f
                imageView.scaleY = 1.4f
            } else {
                imageView.scaleX = 1f
                imageView.scaleY = 1f
            }
            // Backgrounds pile up with every bind. The equipped-list observer removes them all
            // before notifyDataSetChanged rebinds the items.
            binding.flEquippedBg.addView(imageView)
        })

        binding.rvEquippedMedal.adapter = adapter

        // This span count of 3 is only the starting value. The equipped-list observer replaces the
        // layout manager on every update.
        binding.rvEquippedMedal.layoutManager = MedalGridLayoutManger(3, getLayoutDirection2())

        dragHelper = DragSortCallback(
            {
                val equippedList = viewModel?.equippedMedals
                equippedList?.isEmpty() == false
            },
            object : DragSortCallback.DragListener {
                override fun onDragStarted() {
                    viewModel?.setAllItemSelected(true)
                }

                // A cancelled drag clears selection, makes every item shown again and sends the
                // current equipped order to the network.
                override fun onDragCancelled() {
                    viewModel?.setAllItemSelected(false)
                    viewModel?.setAllItemShown()
                    viewModel?.updateEquippedMedalToNet()
                }

                override fun onDragCompleted() {
                    viewModel?.setAllItemSelected(false)
                }

                // Only the view model is told about the move. The adapter's notifyItemMoved comes
                // from the positionChangeLiveData observer.
                override fun onMoved(from: Int, to: Int) {
                    viewModel?.adjustEquippedMedalPosition(from, to)
                }
            }
        )
        itemTouchHelper = ItemTouchHelper(dragHelper)
        itemTouchHelper.attachToRecyclerView(binding.rvEquippedMedal)

        // 加载勋章分类
        binding.tabMedalType.removeAllTabs()
        medalTypes.value.forEachIndexed { index, medalType ->
            val tab = binding.tabMedalType.newTab()
            bindTabView(tab, index == 0, medalType)
            // The first tab is selected as it is added, before the listener below is registered.
            // That initial selection therefore neither calls selectMedalListByType nor triggers
            // bindTabView a second time.
            binding.tabMedalType.addTab(tab, index == 0)
        }
        binding.tabMedalType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // A position outside medalTypes is ignored, with no rebinding and no list request.
                var medalType = medalTypes.value.getOrNull(tab.position) ?: return
                bindTabView(tab = tab, true, medalType = medalType)
                viewModel?.selectMedalListByType(medalType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                var medalType = medalTypes.value.getOrNull(tab.position) ?: return
                bindTabView(tab = tab, false, medalType = medalType)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun initViewModel() {
        val activity = getActivity() ?: return
        viewModel = ViewModelProvider(activity)[MedalViewModel::class.java]
        // These observers are tied to the activity's lifecycle, not to the lifecycleOwner given to
        // this component.
        viewModel?.equippedMedalsLiveData?.observe(activity) { medalList ->
            if (medalList.isEmpty()) {
                adapter.items = listOf(MedalPlaceholderItem())
                binding.tvTips.setText(R.string.my_medal_not_equipped)
            } else {
                adapter.items = medalList
                binding.tvTips.setText(R.string.my_medal_drag_tips)
            }
            // Three columns are used only when there are two or more items. A single medal or the
            // placeholder gets one column, so it fills the row.
            if (medalList.isNotEmpty() && medalList.size > 1) {
                binding.rvEquippedMedal.layoutManager = MedalGridLayoutManger(3, getLayoutDirection2())
            } else {
                binding.rvEquippedMedal.layoutManager = MedalGridLayoutManger(1, getLayoutDirection2())
            }
            binding.flEquippedBg.removeAllViews()
            adapter.notifyDataSetChanged()
        }
        viewModel?.positionChangeLiveData?.observe(activity) {
            // The pair holds the (from, to) positions of the moved item.
            adapter.notifyItemMoved(it.first, it.second)
        }
    }

    /**
     * The tab's existing custom view is reused when present. A MedalTabBinding is inflated and
     * attached only on the first call for a tab.
     */
    private fun bindTabView(tab: TabLayout.Tab?, isSelected: Boolean, medalType: Long) {
        tab ?: return
        val context = getActivity() ?: return
        var binding = tab.customView?.let {
            MedalTabBinding.bind(it)
        }
        if (binding == null) {
            binding = MedalTabBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = binding.root
            val layoutParams = binding.root.layoutParams as LinearLayout.LayoutParams
            binding.root.layoutParams = layoutParams
        }
        // Only type 9 gets the activity label. Every other value, including -1, shows the
        // achievement label.
        binding.tvTabName.text = if (medalType == 9L) {
            ResourceUtils.getString(R.string.medal_type_activity)
        } else {
            ResourceUtils.getString(R.string.medal_type_achievement)
        }
        // A selected tab gets dark text, a gradient background and both side lines. An unselected
        // tab gets translucent text, no background and hidden lines.
        if (isSelected) {
            binding.tvTabName.setTextColor(ResourceUtils.getColor(Rd.color.color_FF643700))
            binding.tabBg.setBackgroundResource(Rd.drawable.common_fbf0ca_to_8e6c3d_radius_8_bg)
            binding.ivStartLine.show()
            binding.ivEndLine.show()
        } else {
            binding.tvTabName.setTextColor(ResourceUtils.getColor(Rd.color.color_66FFFFFF))
            binding.tabBg.background = null
            binding.ivStartLine.hide()
            binding.ivEndLine.hide()
        }
    }
}
