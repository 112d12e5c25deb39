/*
 * Response that wraps the emotion list.
 */
package app.emotion2

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Gson fills emotionList from the JSON key updateConfigDetais.
 */
data class GetEmotionsRes(
    @SerializedName("updateConfigDetais") @Must var emotionList: List<EmotionInfo>
)
