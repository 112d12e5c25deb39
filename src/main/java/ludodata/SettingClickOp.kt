package ludodata

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData

/** A tap on the room Ludo game's setting button: the room page opens the game room's settings. It carries no fields. */
class SettingClickOp : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingClickOp> = object : Parcelable.Creator<SettingClickOp> {
            override fun createFromParcel(parcel: Parcel): SettingClickOp = SettingClickOp()

            override fun newArray(size: Int): Array<SettingClickOp?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
