package app.gift

/**
 * 礼物列表-活动banner数据
 *
 * @property activityId banner 活动id
 * @property bannerImgUrl banner 图片地址
 * @property bannerName banner 名称
 * @property activityUrl banner 点击跳转url
 */
data class ActivityBannerItemData(
    val activityId: Long,
    val bannerImgUrl: String,
    val bannerName: String,
    val activityUrl: String
) : BaseGiftItemData() {
    /**
     * Identity is the activity id alone, so a banner whose image, name or link changes is still
     * the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ActivityBannerItemData
                && this.activityId == newItem.activityId
    }
}
