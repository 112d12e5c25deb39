package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * How a customised car shows its rider on entering a room: `avatarBg` frames the avatar (an SVGA
 * when it ends in "svga", else an image) at `avatarBgRatio` of the avatar size (1 when absent),
 * `nickBg` lies under the name, drawn in `nickColor`, placed at `horizontalBias` (centred, 0.5, when absent);
 * `hideEnterTag` shows no entrance banner with the car (JSON names = field names, CHOSEN for the last two).
 */
data class CarCustomizedConfig(
    @SerializedName("avatarBg")
    val avatarBg: String,
    @GsonNullable
    @SerializedName("avatarBgRatio")
    val avatarBgRatio: Float? = null,
    @SerializedName("nickBg")
    val nickBg: String,
    @GsonNullable
    @SerializedName("nickColor")
    val nickColor: String? = null,
    @GsonNullable
    @SerializedName("horizontalBias")
    val horizontalBias: Float? = null,
    @SerializedName("hideEnterTag")
    val hideEnterTag: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatarBg)
        dest.writeValue(avatarBgRatio)
        dest.writeString(nickBg)
        dest.writeString(nickColor)
        dest.writeValue(horizontalBias)
        dest.writeInt(if (hideEnterTag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarCustomizedConfig> {
            override fun createFromParcel(source: Parcel): CarCustomizedConfig = CarCustomizedConfig(
                source.readString().orEmpty(),
                source.readValue(Float::class.java.classLoader) as Float?,
                source.readString().orEmpty(),
                source.readString(),
                source.readValue(Float::class.java.classLoader) as Float?,
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<CarCustomizedConfig?> = arrayOfNulls(size)
        }
    }
}
