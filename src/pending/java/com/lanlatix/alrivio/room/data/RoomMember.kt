/*
 * Holds one room member's profile fields and passes them between components as a Parcelable.
 * areContentsTheSame compares the displayed fields against another member, and areItemsTheSame
 * keeps the DiffItem default. createForUid builds a placeholder that carries only a uid, and
 * isFull reports it as incomplete because its shortId is 0.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.profile.data.UserRole
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import e.a.b.f0.h.DiffItem
import e.g.d.s.c_2
import e.g.d.s.d_2
import e.g.d.s.e_2

@c_2(ExtReflectiveTypeAdapterFactory::class)
data class RoomMember(
    @d_2
    @e_2("uid")
    val uid: Long,

    @e_2("avatar_url")
    val avatarUrl: String,

    @e_2("name")
    val name: String,

    @e_2("short_id")
    val shortId: Long,

    @e_2("sex")
    val sex: Int,

    @e_2("role")
    val role: Int,

    @e_2("level")
    val level: Int,

    @e_2("vipLevel")
    val vipLevel: Int,

    @e.g.d.s.b_2
    @e_2("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null
): DiffItem, Parcelable {
    /**
     * Casts newItem to RoomMember, so any other DiffItem type throws ClassCastException. shortId
     * and role are left out, so members differing only there match. goodIdInfo is compared through
     * uid, goodId and expire, and two null goodIdInfo values match.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val otherMember = newItem as RoomMember
        return uid == otherMember.uid &&
                avatarUrl == otherMember.avatarUrl &&
                name == otherMember.name &&
                sex == otherMember.sex &&
                level == otherMember.level &&
                vipLevel == otherMember.vipLevel &&
                // GoodIdInfo
                goodIdInfo?.uid == otherMember.goodIdInfo?.uid &&
                goodIdInfo?.goodId == otherMember.goodIdInfo?.goodId &&
                goodIdInfo?.expire == otherMember.goodIdInfo?.expire
    }

    /**
     * Identity is left to the DiffItem default instead of being decided here.
     */
    override fun areItemsTheSame(newItem: DiffItem) = super.areItemsTheSame(newItem)

    /**
     * shortId > 0 表示成员信息完整
     */
    val isFull: Boolean
        get() = shortId > 0

    /**
     * 是否是官方账号
     */
    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role

    override fun describeContents(): Int = 0

    /**
     * The write order is fixed, and createFromParcel must read it back in exactly the same order,
     * so adding a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(avatarUrl)
        parcel.writeString(name)
        parcel.writeLong(shortId)
        parcel.writeInt(sex)
        parcel.writeInt(role)
        parcel.writeInt(level)
        parcel.writeInt(vipLevel)
        parcel.writeParcelable(goodIdInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomMember> = object : Parcelable.Creator<RoomMember> {
            // avatarUrl and name are asserted non-null, matching writeToParcel; goodIdInfo is read
            // with this class's loader and may be null.
            override fun createFromParcel(parcel: Parcel): RoomMember = RoomMember(
                uid = parcel.readLong(),
                avatarUrl = parcel.readString()!!,
                name = parcel.readString()!!,
                shortId = parcel.readLong(),
                sex = parcel.readInt(),
                role = parcel.readInt(),
                level = parcel.readInt(),
                vipLevel = parcel.readInt(),
                goodIdInfo = parcel.readParcelable(RoomMember::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<RoomMember?> = arrayOfNulls(size)
        }

        /**
         * Example: createForUid(7) gives uid 7, empty strings, shortId 0 (so isFull is false), the
         * FEMALE sex code, the NORMAL role, zero levels and no goodIdInfo.
         */
        fun createForUid(uid: Long): RoomMember {
            return RoomMember(
                uid,
                "",
                "",
                0L,
                Gender.FEMALE.gender,
                UserRole.NORMAL.role,
                0,
                0,
                null
            )
        }
    }
}
