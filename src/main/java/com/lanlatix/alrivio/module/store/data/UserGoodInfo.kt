/*
 * Holds one goods record for a user, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and the nested creator reads them back in exactly that order. Both sides must
 * change together whenever a field is added, removed or reordered. Nullable ints and the extra
 * config go behind a marker int, while nullable strings pass straight through writeString.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserGoodInfo(
    @SerializedName("goodsName") val goodsName: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("goodsId") val goodsId: Long,
    @SerializedName("goodsType") val goodsType: Int,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("status") var status: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @SerializedName("scaleRatio") val scaleRatio: Float,
    @SerializedName("coverUrl") val coverUrl: String,
    @GsonNullable
    @SerializedName("userLevelType") val userLevelType: Int? = null,
    @GsonNullable
    @SerializedName("userLevelMin") val userLevelMin: Int? = null,
    @GsonNullable
    @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("ringDesc") val ringDesc: String? = null,
    @SerializedName("newAnimType") val newAnimType: Int = 0,
    @SerializedName("receiveTimeTimestamp") val receiveTimeTimestamp: Long = 0,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl") val newDynamicResourceUrl: String? = null,
) : Parcelable {
    companion object {
        class UserGoodInfoCreator : Parcelable.Creator<UserGoodInfo> {
            override fun createFromParcel(parcel: Parcel): UserGoodInfo {
                // Each read takes the next value in the order writeToParcel wrote it. The non-null
                // strings are asserted with !!, so a null string in the parcel throws here.
                return UserGoodInfo(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readString()!!,
                    (if (parcel.readInt() == 0) null else parcel.readInt()),
                    (if (parcel.readInt() == 0) null else parcel.readInt()),
                    (if (parcel.readInt() != 0) GoodsExtraConfig.CREATOR.createFromParcel(parcel) else null),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                )
            }

            /**
             * Unparcelling an array of these records uses this, and every slot starts null.
             */
            override fun newArray(size: Int): Array<UserGoodInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserGoodInfo> = UserGoodInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goodsName)
        out.writeLong(expireTime)
        out.writeLong(goodsId)
        out.writeInt(goodsType)
        out.writeString(previewUrl)
        out.writeInt(status)
        out.writeLong(uid)
        out.writeString(url)
        out.writeString(dynamicResourceUrl)
        out.writeFloat(scaleRatio)
        out.writeString(coverUrl)

        // A 1 precedes the value and a 0 stands alone. For userLevelType 5 the parcel gets 1 then
        // 5, and for null only 0. The reader reads the second int only after a nonzero marker.
        userLevelType?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        userLevelMin?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        // The config writes its own fields right after the marker, so GoodsExtraConfig.CREATOR
        // must read exactly what this writes, or every later field shifts.
        extraConfig?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // writeString accepts null, so these nullable strings need no marker.
        out.writeString(ringDesc)
        out.writeInt(newAnimType)
        out.writeLong(receiveTimeTimestamp)
        out.writeString(newDynamicResourceUrl)
    }
}
