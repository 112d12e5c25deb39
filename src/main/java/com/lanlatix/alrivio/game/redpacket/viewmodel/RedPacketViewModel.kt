package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

open class RedPacketViewModel : BaseViewModel() {

     //按红包时间排序
    protected class RedPacketTimeComparator(): java.util.Comparator<RedPacketInfo> {
        /**
         * Oldest first by redPacketTime; compareValues places a null time before non-null ones.
         */
        override fun compare(o1: RedPacketInfo, o2: RedPacketInfo): Int {
            return compareValues(o1.redPacketTime, o2.redPacketTime)
        }
    }

}
