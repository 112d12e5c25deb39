/*
 * Carries a lucky-game ranking notification, mapped from JSON keys by Gson annotations, and moves
 * it across Android Parcels by hand. writeToParcel emits the fields in a fixed order and
 * LuckyGameRankNotifyCreator reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both sides together. Lists of primitives go out as a count
 * followed by the elements, and nullable values get a leading 0/1 presence flag. Each rank entry
 * is embedded inline through LuckyGameUserRankData's own writer and CREATOR.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LuckyGameRankNotifyData(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("lastDates")
    val lastDates: List<Long>,
    @SerializedName("boardRankInfos")
    val boardRankInfos: List<LuckyGameUserRankData>?,
    @SerializedName("userRankInfo")
    val userRankInfo: LuckyGameUserRankData?,
    @SerializedName("userReward")
    val userReward: Boolean,
    @SerializedName("activityRewardType")
    val activityRewardType: Int,
    @SerializedName("boardRankingJackpot")
    val boardRankingJackpot: Int,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("serverTime")
    val serverTime: Long,
    @SerializedName("gameChannel")
    val gameChannel: String,
    @SerializedName("betCurrencyTypes")
    val betCurrencyTypes: List<Int>,
    @SerializedName("openBusinessTypes")
    val openBusinessTypes: List<String>,
    @SerializedName("beLocalTime")
    val beLocalTime: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (show) 1 else 0)
        // The count tells the reader how many longs follow: for two dates the parcel gets 2 and
        // then two longs, and an empty list writes only 0.
        parcel.writeInt(lastDates.size)

        for (date in lastDates) {
            parcel.writeLong(date)
        }


        // The 0/1 flag keeps a null list apart from an empty one: null writes just 0, while an
        // empty list writes 1 and then a count of 0.
        if(boardRankInfos == null){
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(boardRankInfos.size);
            for (data in boardRankInfos) {
                // Entries are written with no flag or length of their own, so the reader must
                // consume each one with LuckyGameUserRankData.CREATOR at this same position.
                data.writeToParcel(parcel, flags);

            }
        }

        if (userRankInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            userRankInfo.writeToParcel(parcel, flags);
        }

        parcel.writeInt(if (userReward) 1 else 0)
        parcel.writeInt(activityRewardType)
        parcel.writeInt(boardRankingJackpot)
        parcel.writeLong(endTime)
        parcel.writeLong(serverTime)
        parcel.writeString(gameChannel)
        parcel.writeInt(betCurrencyTypes.size)

        for (type in betCurrencyTypes) {
            parcel.writeInt(type)
        }

        // writeStringList writes its own length, which createStringArrayList consumes on the read
        // side.
        parcel.writeStringList(openBusinessTypes)
        parcel.writeInt(beLocalTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyGameRankNotifyData> = LuckyGameRankNotifyCreator()
    }

    class LuckyGameRankNotifyCreator : Parcelable.Creator<LuckyGameRankNotifyData> {
        override fun createFromParcel(parcel: Parcel): LuckyGameRankNotifyData {
            // The reads mirror writeToParcel step for step; reading one field out of order shifts
            // every value after it.
            val show = parcel.readInt() != 0

            val lastDatesSize = parcel.readInt()
            val lastDates = ArrayList<Long>(lastDatesSize)
            for (i in 0 until lastDatesSize) {
                lastDates.add(parcel.readLong())
            }

            val boardRankInfos: ArrayList<LuckyGameUserRankData>?;
            // Flag 0 means null was written and no count follows, so nothing more is read for this
            // field.
            if(parcel.readInt() == 0) {
                boardRankInfos = null;

            } else {
                val boardRankInfosSize = parcel.readInt();
                boardRankInfos = ArrayList(boardRankInfosSize)
                for (i in 0 until boardRankInfosSize) {
                    boardRankInfos.add(LuckyGameUserRankData.CREATOR.createFromParcel(parcel))
                }
            }


            // The presence flag decides whether a nested rank entry follows; with 0 the next int
            // read is userReward.
            val userRankInfo: LuckyGameUserRankData? = if (parcel.readInt() != 0) {
                LuckyGameUserRankData.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val userReward = parcel.readInt() != 0
            val activityRewardType = parcel.readInt()
            val boardRankingJackpot = parcel.readInt()
            val endTime = parcel.readLong()
            val serverTime = parcel.readLong()
            // The non-null assertion throws if the parcel holds a null string here; writeToParcel
            // writes gameChannel, which is declared non-null.
            val gameChannel = parcel.readString()!!

            val betCurrencyTypesSize = parcel.readInt()
            val betCurrencyTypes = ArrayList<Int>(betCurrencyTypesSize)
            for (i in 0 until betCurrencyTypesSize) {
                betCurrencyTypes.add(parcel.readInt())
            }

            val openBusinessTypes = parcel.createStringArrayList()!!
            val beLocalTime = parcel.readInt()

            return LuckyGameRankNotifyData(
                show, lastDates, boardRankInfos, userRankInfo, userReward, activityRewardType,
                boardRankingJackpot, endTime, serverTime, gameChannel, betCurrencyTypes, openBusinessTypes, beLocalTime
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<LuckyGameRankNotifyData?> {
            return arrayOfNulls(size)
        }
    }
}
