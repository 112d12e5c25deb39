/*
 * Combines all the seat decoration listener and callback interfaces into one type, so a single
 * host object can receive every decoration event that individual decor views listen to separately.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.room.jaldevik.decor.ActiveListener
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.CoupleListener
import com.lanlatix.alrivio.room.jaldevik.decor.DecorImageCallback
import com.lanlatix.alrivio.room.jaldevik.decor.DecorateInfoListener
import com.lanlatix.alrivio.room.jaldevik.decor.DecorateInfoUpdateListener
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.DisplayTextListener
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.GenderListener
import com.lanlatix.alrivio.room.jaldevik.decor.GiftListener
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixListener
import com.lanlatix.alrivio.room.jaldevik.decor.LockListener
import com.lanlatix.alrivio.room.jaldevik.decor.ProfileDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.RippleViewListener
import com.lanlatix.alrivio.room.jaldevik.decor.RoomRoleListener
import com.lanlatix.alrivio.room.jaldevik.decor.SeatIndexListener
import com.lanlatix.alrivio.room.jaldevik.decor.SeatStateListener
import com.lanlatix.alrivio.room.jaldevik.decor.ShowNameListener

/**
 * Declares no members of its own. An implementor must supply every abstract member of all nineteen
 * parent interfaces, even though each decor view implements only the few it needs.
 */
interface DecorHost :
    DecorImageCallback,
    ShowNameListener,
    ActiveListener,
    LockListener,
    SeatIndexListener,
    DisplayTextListener,
    RippleViewListener,
    EmotionDecorListener,
    ProfileDecorListener,
    DiamondsDecorListener,
    BriroNixListener,
    RoomRoleListener,
    CoinsDecorListener,
    GiftListener,
    DecorateInfoListener,
    SeatStateListener,
    GenderListener,
    CoupleListener,
    DecorateInfoUpdateListener
