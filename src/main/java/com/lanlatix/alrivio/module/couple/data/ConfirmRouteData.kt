/*
 * Parcels a type string, a path and an optional Bundle of parameters, with the companion naming
 * the two type values activity and fragment. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ConfirmRouteData(
    var type: String,
    var path: String,
    var params: Bundle? = null
) : Parcelable {
    companion object {
        const val TYPE_ACTIVITY = "activity"
        const val TYPE_FRAGMENT = "fragment"

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmRouteData> = ConfirmRouteDataCreator()
    }

    class ConfirmRouteDataCreator: Parcelable.Creator<ConfirmRouteData> {
        override fun createFromParcel(parcel: Parcel): ConfirmRouteData {
            // type and path are read with !!, so a parcel that holds null in either slot throws
            // instead of building an object.
            return ConfirmRouteData(
                type = parcel.readString()!!,
                path = parcel.readString()!!,
                params = parcel.readBundle(ConfirmRouteData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ConfirmRouteData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order type, path, params must match the reads in createFromParcel, or the values
        // land in the wrong fields.
        out.writeString(type)
        out.writeString(path)
        out.writeBundle(params)
    }
}
