/*
 * Holds one user backpack item as Gson reads it from JSON under the keys named in each
 * SerializedName, and makes it Parcelable so it can travel through an Android Parcel.
 * writeToParcel emits the fields in constructor order, and CREATOR reads them back in that same
 * order, passing them positionally to the constructor. Nullable numbers, the Boolean and the
 * nested GoodsExtraConfig each get a leading int flag, while strings rely on Parcel's own null
 * handling. Any field added, removed or reordered must change the writer and the reader
 * identically, or every later value is read from the wrong offset.
 */
package com.lanlatix.alrivio.module.backpack

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserPackageInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    @GsonNullable
    val name: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("linkId")
    val linkId: Int,
    @SerializedName("value")
    val value: Long,
    @SerializedName("num")
    val num: Int,
    @SerializedName("img")
    val img: String,
    @SerializedName("goodsType")
    @GsonNullable
    val goodsType: Int?,
    @SerializedName("intimacyType")
    val intimacyType: Int = 0,
    @SerializedName("extraConfigInfo")
    @GsonNullable
    val extraConfigInfo: String?,
    @SerializedName("resourceEffect")
    val resourceEffect: String?,
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String?,
    @SerializedName("newDynamicResourceUrl")
    @GsonNullable val newDynamicResourceUrl: String? = null,
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
    @SerializedName("ringDesc")
    @GsonNullable val ringDesc: String? = null,
    @SerializedName("scaleRatio")
    @GsonNullable
    val scaleRatio: Float,
    @SerializedName("userLevelType")
    @GsonNullable
    val userLevelType: Int? = null,
    @SerializedName("userLevelMin")
    @GsonNullable
    val userLevelMin: Int? = null,
    @SerializedName("enableSend")
    @GsonNullable
    val enableSend: Boolean? = null,
    @SerializedName("goodIdLengthBegin")
    @GsonNullable
    val goodIdLengthBegin: Int? = null,
    @SerializedName("goodIdLengthEnd")
    @GsonNullable
    val goodIdLengthEnd: Int? = null,
    @SerializedName("createTime")
    @GsonNullable
    val createTime: Long? = null,
    @SerializedName("expireTime")
    val expireTime: Long
) : Parcelable {
    // Returns null unless both bounds are set; equal bounds give one number (5 and 5 give "5"),
    // otherwise both are joined with a slash (5 and 8 give "5/8").
    fun goodIdLengthDesc(): String? {
        if (goodIdLengthBegin == null || goodIdLengthEnd == null) return null
        if (goodIdLengthBegin == goodIdLengthEnd) return goodIdLengthBegin.toString()
        return "$goodIdLengthBegin/$goodIdLengthEnd"
    }

    // True only when type equals the type code of PackageItemType.CUSTOM_ID; no other field is
    // consulted.
    fun isCustomId() : Boolean {
        return type == PackageItemType.CUSTOM_ID.type
    }

    // Zero means the parcelled contents carry no special objects such as file descriptors.
    override fun describeContents(): Int { return 0 }

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(type)
        out.writeInt(linkId)
        out.writeLong(value)
        out.writeInt(num)
        out.writeString(img)
        // goodsType is an Int?, so writeInt cannot take it directly; the flag lets the reader
        // rebuild null.
        if (goodsType == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(goodsType) }
        out.writeInt(intimacyType)
        out.writeString(extraConfigInfo)
        out.writeString(resourceEffect)
        // The nested config is written inline with its own writeToParcel rather than as a tagged
        // Parcelable, so the reader must call GoodsExtraConfig.CREATOR directly after the flag.
        if (extraConfig == null) out.writeInt(0) else { out.writeInt(1); extraConfig.writeToParcel(out, flags) }
        out.writeString(dynamicResourceUrl)
        out.writeString(newDynamicResourceUrl)
        out.writeInt(newAnimType)
        out.writeString(ringDesc)
        out.writeFloat(scaleRatio)
        if (userLevelType == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(userLevelType) }
        if (userLevelMin == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(userLevelMin) }
        // Parcel has no Boolean slot here, so the value becomes an int: null writes 0, true writes
        // 1 then 1, false writes 1 then 0.
        if (enableSend == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (enableSend) 1 else 0) }
        if (goodIdLengthBegin == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(goodIdLengthBegin) }
        if (goodIdLengthEnd == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(goodIdLengthEnd) }
        if (createTime == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(createTime) }
        // expireTime is always the final value, matching the last constructor argument the reader
        // consumes.
        out.writeLong(expireTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * mechanism locates it.
         */
        @JvmField
        val CREATOR: Creator<UserPackageInfo> = object : Creator<UserPackageInfo> {
            override fun createFromParcel(parcel: Parcel): UserPackageInfo {
                // Arguments are positional, so even defaulted parameters such as intimacyType
                // receive the parcelled value rather than their default.
                return UserPackageInfo(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GoodsExtraConfig.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readLong()
                )
            }

            // Supplies an empty, null-filled array of the requested size for the framework to fill
            // when unparcelling arrays.
            override fun newArray(size: Int): Array<UserPackageInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
