/*
 * Wraps one anchor message whose messageBody is a JSON string that can hold one of four card
 * shapes. Four accessors each parse messageBody with the shared gson instance into one shape. Each
 * keeps the result in its own public cache field, so later reads skip parsing. Nothing here checks
 * messageType against the accessor that is called. A parse that throws is logged and yields null.
 */
package anchor.data

import app.AppHolder as FrameContext
import com.lanlatix.frame.data.json.gson
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class AnchorMessage(
    @Must
    @SerializedName("messageId")
    val messageId: Long,

    @Must
    @SerializedName("messageType")
    val messageType: Int,

    @Must
    @SerializedName("templateMessage")
    val templateMessage: Int,

    @Must
    @SerializedName("messageBody")
    val messageBody: String,

    @SerializedName("messageTime")
    private val messageTime: Long
) {
    /**
     * Because these caches are declared in the class body, the data-class equals, hashCode and
     * copy leave them out. As public vars they can be reset to null, which forces a fresh parse on
     * the next access.
     */
    var inviteCache: AnchorInviteMessage? = null
    var templateCache: AnchorTemplateMessage? = null
    var reportedCache: AnchorBeReportedMessage? = null
    var resultCache: AnchorMessageContent? = null

    // 得到反馈卡片
    fun getResult(): AnchorMessageContent? {
        // A failed parse leaves the cache null, so every later call retries the parse and logs the
        // error again.
        if (resultCache == null) {
            resultCache = try {
                val json = messageBody
                gson.fromJson<AnchorMessageContent>(json, object : TypeToken<AnchorMessageContent>() {}.type)
            } catch (e: Exception) {
                FrameContext.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return resultCache
    }

    // 得到邀请卡片
    val inviteMessage: AnchorInviteMessage? get() {
        // Uses the same lazy parse-and-cache steps as getResult, but exposes them as a property
        // getter instead of a function.
        if (inviteCache == null) {
            inviteCache = try {
                val json = messageBody
                gson.fromJson<AnchorInviteMessage>(json, object : TypeToken<AnchorInviteMessage>() {}.type)
            } catch (e: Exception) {
                FrameContext.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return inviteCache
    }

    // 得到模板卡片
    val template: AnchorTemplateMessage? get() {
        if (templateCache == null) {
            templateCache = try {
                val json = messageBody
                gson.fromJson<AnchorTemplateMessage>(json, object : TypeToken<AnchorTemplateMessage>() {}.type)
            } catch (e: Exception) {
                FrameContext.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return templateCache
    }

    // 得到被举报卡片
    val reportedMessage: AnchorBeReportedMessage? get() {
        if (reportedCache == null) {
            reportedCache = try {
                val json = messageBody
                gson.fromJson<AnchorBeReportedMessage>(json, object : TypeToken<AnchorBeReportedMessage>() {}.type)
            } catch (e: Exception) {
                FrameContext.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return reportedCache
    }
}
