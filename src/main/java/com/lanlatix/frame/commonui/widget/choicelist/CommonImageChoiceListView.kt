/*
 * Shows ImageChoiceModel items in a three-column grid and keeps their isChecked flags in
 * single-choice or multi-choice mode. Each ImageChoiceItemDelegate reports clicks to
 * itemClickFunction by item id. The lambda mutates the models in choiceModelList, refreshes the
 * adapter and passes the checked models to the listener given through setOnCheckChangeListener.
 * The mode is read once from the choice_type attribute in init, before the adapter exists.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonChoiceListBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.drakeet.multitype.MultiTypeAdapter

class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {

    private val binding = LayoutCommonChoiceListBinding.inflate(LayoutInflater.from(context), this)  //视图绑定对象

    private lateinit var choiceAdapter: MultiTypeAdapter

    //列表数据
    var choiceModelList: ArrayList<ImageChoiceModel> = arrayListOf()
        set(value) {
            // The given list is stored by reference, so later clicks change the caller's models.
            // choiceAdapter is set in init, which runs before any outside caller can reach this
            // setter.
            field = value
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }

    //选择类型：0 单选，1 多选
    private var choiceType: Int = 0
        set(value) {
            // Values other than 0 become 1; for example, an attribute value of 3 gives
            // multi-choice.
            field = when (value) {
                0 -> 0
                else -> 1
            }
        }

    //选中监听
    private var onCheckChangeListener: OnImageChoiceCheckChangeListener? = null
    /**
     * The listener is private, so this method is the only way to set it or clear it with null.
     */
    fun setOnCheckChangeListener(listener: OnImageChoiceCheckChangeListener?) { onCheckChangeListener = listener }

    //subView 触发事件方法
    private val itemClickFunction = { itemId: Int ->
        choiceModelList.firstOrNull { it.id == itemId }?.also {
            val isChecked = it.isChecked
            if (choiceType == 1) {
                it.isChecked = !isChecked
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else {
                // Clicking the already-checked item under single-choice does nothing, with no
                // callback, so there is always at most one way out of a selection: picking another
                // item. Every model whose id matches is checked, and all others are cleared.
                if (!it.isChecked) {
                    choiceModelList.forEach { item ->
                        item.isChecked = item.id == itemId
                    }
                    choiceAdapter.notifyDataSetChanged()
                    dispatchCheckChange()
                }
            }
        }
        Unit
    }

    /**
     * This runs after itemClickFunction is initialized above it, so the delegate receives a
     * non-null lambda.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CommonImageChoiceListView).also {
                choiceType = it.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0)
                it.recycle()
            }
        }
        setupRecyclerView()
    }

    /**
     * 获取当前选中的Item的ItemId的列表
     */
    val checkedItemIdList: ArrayList<Int> get() {
        return ArrayList<Int>().apply {
            choiceModelList.forEach {
                if (it.isChecked) {
                    add(it.id)
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().apply {
            register(ImageChoiceModel::class.java, ImageChoiceItemDelegate(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            layoutManager = GridLayoutManager(this.context, 3, GridLayoutManager.VERTICAL, false)
            // The decoration's span count of 3 matches the GridLayoutManager, and its two spacing
            // values are each 5dp converted to pixels.
            addItemDecoration(GridSpacingItemDecoration(3, DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), false))
        }
    }

    /**
     * 派发选中状态改变监听
     */
    private fun dispatchCheckChange(){
        // Builds a new list on each call, with the checked models in list order.
        val checkedList = ArrayList<ImageChoiceModel>()
        choiceModelList.forEach {
            if (it.isChecked){
                checkedList.add(it)
            }
        }
        onCheckChangeListener?.onCheckChange(checkedList)
    }

}
