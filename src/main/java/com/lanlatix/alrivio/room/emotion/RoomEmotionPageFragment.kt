/*
 * Shows one page of emotions as a five-column grid and sends the tapped emotion to the current
 * room. The emotion list travels in the fragment arguments built by newInstance. onCreate reads it
 * into emotionsList, and initViews turns it into grid items. A tap logs a click event and then
 * asks the emotion view model to send. observeViewModel watches the send result: on success it
 * tells the activity-scoped room operation view model, otherwise it shows a failure toast.
 */
package com.lanlatix.alrivio.room.emotion

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.room.RoomModule
import app.emotion2.EmotionItemData as EmotionItem
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionService
import app.emotion.binding.EmotionListBinding as FragmentEmotionPageBinding
import com.lanlatix.alrivio.emotion.view.EmotionItemViewBinder
import com.lanlatix.alrivio.emotion.view.EmotionItemViewBinder.OnEmotionClickListener as EmotionClickListener
import stat.CommonEvent as RoomEmotionEvent
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import com.lanlatix.alrivio.room.operation.viewmodel.RoomOperationViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.LazyFactory.create as qlazy
import com.lanlatix.frame.mvvm.view.viewBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.toast2.Toaster as ToastUtil
import com.lanlatix.frame.util.ScreenUtils as DensityUtils

class RoomEmotionPageFragment: BaseFragment(R.layout.fragment_emotion_page) {

    /**
     * Stays null when the arguments carried no list, and then the grid is left empty.
     */
    private var emotionsList: ArrayList<EmotionInfo>? = null

    private val listAdapter by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    private val binding by viewBinding(FragmentEmotionPageBinding::bind)

    /**
     * Every call on this model uses a safe call, so if it yields null, taps send nothing and no
     * send result is observed.
     */
    private val emotionViewModel by qlazy {
        EmotionService.getEmotionViewModel(this@RoomEmotionPageFragment)
    }

    /**
     * Scoped to the activity with the same factory as the panel, so this page and the panel share
     * one instance and its emotion-sent event.
     */
    private val roomOperationViewModel: RoomOperationViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // With no attached activity, the whole setup is skipped, including the adapter, the layout
        // manager and the item list.
        val context = activity ?: return
        listAdapter.register(EmotionItem::class.java, EmotionItemViewBinder(object : EmotionClickListener{
            override fun onEmotionClick(item: EmotionItem) {
                val emotionInfo = item.emotionInfo
                RoomEmotionEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    emotionId.set(emotionInfo.id.toString())
                    send()
                }

                // Outside a room the tap is only logged and nothing is sent.
                val roomId = RoomModule.getRoomId() ?: return
                emotionViewModel?.sendEmotion(roomId, emotionInfo.id, SendEmotionScene.MIC)
            }
        }, SendEmotionScene.MIC, false))
        binding.list.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
            // The 20 dp spacing is turned into pixels here, and the decoration gets the same five
            // columns as the layout manager.
            val right = DensityUtils.dp2px(20f)
            addItemDecoration(GridSpacingItemDecoration(5, 0, right, false))
        }

        // Each EmotionInfo is wrapped with a null second argument, so a page of 10 infos becomes
        // two rows of five.
        emotionsList?.let { listAdapter.updateItems(it.map { info -> EmotionItem(info, null) }) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every result that is not Success, whatever it is, shows the failure toast.
        emotionViewModel?.observeSendResult()?.observe(viewLifecycleOwner, Observer { result ->
            if (result is Resource.Success) {
                // The panel observes this event and dismisses itself.
                roomOperationViewModel.onEmotionSent()
            } else {
                ToastUtil.show(R.string.room_send_emotion_failed, 0)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments?.getParcelableArrayList<EmotionInfo>(KEY_EMOTION_LIST)
        emotionsList = data
    }

    companion object {
        private const val KEY_EMOTION_LIST = "key_emotion_list"
        /**
         * The list goes through arguments rather than a constructor, so a fragment rebuilt by the
         * framework still gets its page.
         */
        fun newInstance(emotionList: ArrayList<EmotionInfo>): RoomEmotionPageFragment {
            val args = Bundle()
            val fragment = RoomEmotionPageFragment()
            args.putParcelableArrayList(KEY_EMOTION_LIST, emotionList)
            fragment.arguments = args
            return fragment
        }
    }

}
