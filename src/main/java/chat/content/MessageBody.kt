/*
 * Gson model of a chat message body: a numeric type, a raw content string and optional title, url,
 * link, subtype and image list. The content string may hold JSON, which the parse methods decode
 * on first call into image, link, extra, card or share-activity objects and cache in mutable
 * fields. getDisplayText turns type, and for type 5 also subtype, into the text shown for the
 * message. equals, hashCode and toString cover only the eight constructor fields, so the cached
 * parse results never affect equality or hashing.
 */
package chat.content

import app.AppHolder
import app.view.ResourceUtils
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.lanlatix.alrivio.module.message.datasource.ShareActivityContent
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class MessageBody(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("urlDesc")
    @GsonNullable
    val urlDesc: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("subtype")
    @GsonNullable
    val subtype: Int? = null,
    @SerializedName("imageList")
    @GsonNullable
    val imageList: List<String>? = null
) {

    // 由 content 解析并缓存的图片内容
    var imageContent: ImageContent? = null
    // 由 content 解析并缓存的链接内容
    var linkContent: LinkContent? = null
    // 由 content 解析并缓存的拓展内容
    var extraContent: ChatMessageContent? = null

    // 卡片内容
    var cardContent: CardContent? = null

    /**
     * Decodes content once and stores the result in shareActivityContent. A parse exception is
     * logged and leaves the field null, so every later call tries to parse again. A null content
     * makes Gson return null without throwing, which also leaves the cache empty.
     */
    fun parseShareActivityContent(): ShareActivityContent? {
        if (shareActivityContent == null) {
            shareActivityContent = try {
                getGson().fromJson<ShareActivityContent>(content, object : TypeToken<ShareActivityContent>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return shareActivityContent
    }

    // 分享的活动内容
    var shareActivityContent: ShareActivityContent? = null

    // 按消息类型返回展示文本
    fun getDisplayText(): CharSequence {
        // Types 0 and 2 show content itself, or an empty string when it is null. Types 1, 3, 4, 6
        // and 99999 show a fixed localized string, and type 5 picks a string by subtype. A null
        // type or any other value shows the unknown-message text.
        return when (type) {
            0 -> {
                content ?: ""
            }

            1 -> {
                TextUtil.toCharSequence(ResourceUtils.getString(R.string.message_follow))
            }

            4 -> {
                ResourceUtils.getString(R.string.message_video)
            }

            3 -> {
                ResourceUtils.getString(R.string.message_image)
            }

            6 -> {
                ResourceUtils.getString(R.string.message_share_room_info)
            }

            2 -> {
                content ?: ""
            }

            5 -> {
                // Any result other than the four listed CP subtypes falls back to the
                // unknown-message text.
                when (CPMessageSubType.fromType(subtype)) {
                    CPMessageSubType.MARRIAGE_PROPOSAL -> ResourceUtils.getString(R.string.message_marriage_proposal)
                    CPMessageSubType.WEDDING_INVITATION -> ResourceUtils.getString(R.string.message_wedding_invitation)
                    CPMessageSubType.CP_PARTY_PROPOSAL -> ResourceUtils.getString(R.string.message_cp_party_proposal)
                    CPMessageSubType.CP_PARTY_INVITATION -> ResourceUtils.getString(R.string.message_cp_party_invitation)
                    else -> ResourceUtils.getString(R.string.message_unknown)
                }
            }

            99999 -> {
                ResourceUtils.getString(R.string.message_share_activity_info)
            }

            else -> ResourceUtils.getString(R.string.message_unknown)
        }
    }

    /**
     * Follows the same decode-once pattern as parseShareActivityContent, caching into linkContent.
     * A failure is logged and returns null without being cached. The extra, card and image parsers
     * below work the same way on the same content string.
     */
    fun parseLinkContent(): LinkContent? {
        if (linkContent == null) {
            linkContent = try {
                getGson().fromJson<LinkContent>(content, object : TypeToken<LinkContent>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return linkContent
    }

    fun parseExtraContent(): ChatMessageContent? {
        if (extraContent == null) {
            extraContent = try {
                getGson().fromJson<ChatMessageContent>(content, object : TypeToken<ChatMessageContent>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return extraContent
    }

    fun parseCardContent(): CardContent? {
        if (cardContent == null) {
            cardContent = try {
                getGson().fromJson<CardContent>(content, object : TypeToken<CardContent>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cardContent
    }

    /**
     * All three ImageContent fields are required, so content must carry url, width and height for
     * this decode to be meaningful.
     */
    fun parseImageContent(): ImageContent? {
        if (imageContent == null) {
            imageContent = try {
                getGson().fromJson<ImageContent>(content, object : TypeToken<ImageContent>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return imageContent
    }

    /**
     * Compares only the eight serialized fields and leaves out the cached parse fields. Two bodies
     * built from the same JSON are therefore equal whether or not either one has been parsed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBody) return false
        return type == other.type
                && content == other.content
                && title == other.title
                && url == other.url
                && urlDesc == other.urlDesc
                && link == other.link
                && subtype == other.subtype
                && imageList == other.imageList
    }

    /**
     * Combines the same eight fields in the same order as equals, multiplying by 31 at each step
     * and treating null as 0, so equal bodies produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlDesc?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (subtype?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageBody(type=$type, content=$content, title=$title, url=$url, urlDesc=$urlDesc, link=$link, subtype=$subtype, imageList=$imageList)"
    }

    companion object MessageBodyFactory {
        /**
         * Builds a body with only type set and every other field null; for example create(3) gives
         * a body whose getDisplayText is the image string.
         */
        fun create(type: Int) = MessageBody(type = type)
    }
}
