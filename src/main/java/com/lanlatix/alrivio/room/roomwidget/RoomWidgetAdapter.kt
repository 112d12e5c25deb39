/*
 * Shows room widgets in a RecyclerView, choosing a rocket row or a single-PK row by the item's
 * class. getItemViewType maps each item to a view type, onCreateHolder inflates the matching
 * binding and holder, and bindItem hands the item to that holder, which checks the item's type
 * again before drawing. updateWidgets refills the shared list and passes it to the base adapter.
 * Tapping a rocket row opens a routed bottom dialog, and tapping a PK row enters that PK.
 */
package com.lanlatix.alrivio.room.roomwidget

import app.preview.BaseHolderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.room.R
import app.room.binding.RocketWidgetBinding
import app.room.binding.SinglePkComponentsBinding

/**
 * widgetList is the same list object handed to the base adapter, and updateWidgets refills it in
 * place.
 */
class RoomWidgetAdapter(private val widgetList: ArrayList<RoomWidgetItem>): BaseHolderAdapter<RoomWidgetItem, RecyclerView.ViewHolder>(widgetList) {

    companion object {
        private const val WIDGET_ROCKET = 1
        private const val WIDGET_PK = 2
    }
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Items of any other class get the base view type, and onCreateHolder then defers to the
        // base class for them.
        return when(item) {
            is RoomRocketWidget -> WIDGET_ROCKET
            is RoomSinglePKWidget -> WIDGET_PK
            else -> super.getItemViewType(position)
        }
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        data: RoomWidgetItem,
        position: Int,
        type: Int
    ) {
        // Each holder's bind checks the data type itself and leaves the row unchanged on a
        // mismatch.
        when (holder) {
            is RoomRocketViewHolder -> {
                holder.bind(data)
            }
            is GaldeToViewHolder -> {
                holder.bind(data)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            WIDGET_ROCKET -> {
                val binding = RocketWidgetBinding.inflate(inflater, parent, false)
                RoomRocketViewHolder(binding)
            }
            WIDGET_PK -> {
                val binding = SinglePkComponentsBinding.inflate(inflater, parent, false)
                GaldeToViewHolder(binding)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The base adapter keeps its own copy of the items, so the new list goes in through setDatas,
     * which rebinds every row without using the items' diff checks.
     */
    fun updateWidgets(widgets: List<RoomWidgetItem>) {
        // Clearing and refilling keeps widgetList the same object that the constructor passed to
        // the base adapter.
        widgetList.clear()
        widgetList.addAll(widgets)
        setDatas(widgetList)
    }


    class RoomRocketViewHolder(binding: RocketWidgetBinding) : BindingViewHolder<RocketWidgetBinding>(binding) {

        fun bind(data: RoomWidgetItem) {
            if (data !is RoomRocketWidget) {
                return
            }
            binding.rocketEntrance.updateRocket(data.level, data.progress)
            // The listener is set again on every bind, so a recycled holder opens the dialog from
            // its current view.
            binding.rocketEntrance.setOnClickListener {
                openRocketDialog(it)
            }
        }

        private fun openRocketDialog(view: View) {
            val activity = view.getActivity() as? AppCompatActivity
            // If the view is not inside an AppCompatActivity, this returns and no dialog is shown.
            val fm = activity?.supportFragmentManager ?: return
            // The dialog is looked up by route path, and a null result shows nothing.
            val df = Router.getFragment("/game/rocket") as BottomDialogFragment?
            df?.show(fm)
        }
    }

    class GaldeToViewHolder(binding: SinglePkComponentsBinding) : BindingViewHolder<SinglePkComponentsBinding>(binding) {

        fun bind(data: RoomWidgetItem) {
            // Data that is not a PK widget leaves the holder as it was.
            val pkData = data as? RoomSinglePKWidget ?: return
            val status = SinglePKStatus.fromValue(pkData.singlePKInfo.pkStatus)
            val singlePKInfo = pkData.singlePKInfo
            // The listener captures this bind's info, so a tap enters the PK shown when the row
            // was bound.
            binding.root.setOnClickListener {
                onPkClick(singlePKInfo, it)
            }
            // Matching shows the creator on the left and a waiting image on the right, while PKing
            // shows both players; any other status leaves the avatars as last set.
            when(status) {
                SinglePKStatus.Matching -> {
                    binding.rightAvatar.setActualImageResource(R.drawable.room_pk_waiting_avatar)
                    binding.leftAvatar.setImageUrl(singlePKInfo.pkCreator.url)
                }
                SinglePKStatus.PKing -> {
                    binding.leftAvatar.setImageUrl(singlePKInfo.leftPKUserInfo.userInfo?.url)
                    binding.rightAvatar.setImageUrl(singlePKInfo.rightPKUserInfo.userInfo?.url)
                }
                else -> {}
            }
            // Negative seconds are clamped to 0 before conversion to milliseconds, e.g. 90 becomes
            // 90000 and -5 becomes 0.
            binding.countdownTv.text = TimeUtils.formatCountdown(pkData.remainSecond.coerceAtLeast(0) * 1000L)
        }

        private fun onPkClick(singlePKInfo: SinglePKInfo, view: View) {
            // Only the pkId is passed on to PKModule.
            PKModule.enterPk(singlePKInfo.pkId)
        }
    }
}
