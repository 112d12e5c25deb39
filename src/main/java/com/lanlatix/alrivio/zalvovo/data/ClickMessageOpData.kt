package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tap on the chat button (the chat list opens), at [position] with the button's [size]. [engine] tells who laid the button out:
 * COCOS when the cocos game reports the tap, NATIVE when a native game page builds it for its own
 * button.
 */
class ClickMessageOpData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize
) : GameToNativeOpData() {
    /** Kept as a flag: a Gson-made instance runs no initialiser, so false (COCOS) is its default. */
    @Transient
    private var nativeEngine: Boolean = false

    var engine: GameEngine
        get() = if (nativeEngine) GameEngine.NATIVE else GameEngine.COCOS
        set(value) {
            nativeEngine = value == GameEngine.NATIVE
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickMessageOpData> = object : Parcelable.Creator<ClickMessageOpData> {
            // Position, size, then the engine: the order writeToParcel uses.
            override fun createFromParcel(parcel: Parcel): ClickMessageOpData = ClickMessageOpData(
                CocosPosition.CREATOR.createFromParcel(parcel),
                CocosViewSize.CREATOR.createFromParcel(parcel)
            ).also { it.nativeEngine = parcel.readInt() == 1 }

            override fun newArray(size: Int): Array<ClickMessageOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
        out.writeInt(if (nativeEngine) 1 else 0)
    }
}
