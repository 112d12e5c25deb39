package com.lanlatix.alrivio.network.data

/**
 * 服务端错误码
 */
enum class ServerCode(val code: Int) {
    /**
     * 操作失败
     */
    COMMON_OP_ERROR(500),
    /**
     * token过期
     */
    TOKEN_EXPIRE(501),
    /**
     * 无权限
     */
    NO_PERMISSION(502),
    /**
     * 没有注册
     */
    NOT_REGISTER(503),
    /**
     * 重复创建房间
     */
    ROOM_ALREADY_CREATE(505),
    /**
     * 参数错误
     */
    INVALID_PARAM(506),
    /**
     * 服务器异常
     */
    SERVER_EXCEPTION(507),
    /**
     * 不在房间中
     */
    NOT_IN_ROOM(508),
    /**
     * 没有房间
     */
    USER_NO_ROOM(510),
    /**
     * 房间号失效
     */
    INVALID_ROOM_ID(511),
    /**
     * 房间禁言
     */
    ROOM_CHAT_MUTE(513),
    /**
     * 麦位不可用
     */
    ROOM_MIC_UNABLE(514),
    /**
     * 礼物已失效
     */
    GIFT_INVALID(517),
    /**
     * 货币不足
     */
    CURRENCY_NOT_ENOUGH(518),
    /**
     * 没有更多新消息了
     */
    MESSAGE_NO_MORE_NEW(524),
    /**
     * 无效的uid
     */
    INVALID_UID(525),
    /**
     * 登录频繁
     */
    LOGIN_REGISTER_LIMIT(527),
    /**
     * 没有配置
     */
    UN_CONFIG(528),
    /**
     * 不存在
     */
    NO_EXIST(531),
    /**
     * 不能邀请自己
     */
    INVITE_YOURSELF(533),
    /**
     * 重复邀请
     */
    INVITE_REPEAT(536),
    /**
     * 用户被封禁
     */
    USER_BANNED(538),
    /**
     * 关注中不能拉黑
     */
    FOLLOW_BE_BLACK(539),
    /**
     * 物品过期
     */
    GOODS_EXPIRED(540),
    /**
     * 在使用中
     */
    ALREADY_IN_USE(546),
    /**
     * 敏感词
     */
    HAS_SENSITIVE_WORD(542),
    /**
     * 非法图片
     */
    ILLEGAL_PICTURE(543),
    /**
     * 操作过于频繁
     */
    OPERATION_LIMIT(544),
    /**
     * 非下注时间
     */
    NO_IN_BETTING_TIME(560),
    /**
     * 押注人数太少
     */
    GAME_PEOPLE_LIME(561),
    /**
     * 已经押注，取消当前游戏
     */
    BETTING_IS_WEED_OUT(562),
    /**
     * vip麦位限制
     */
    VIP_MIC_LIMIT(562),
    /**
     * vip礼物需要有对应vip等级才允许送出
     */
    VIP_GIFT_LIMIT(564),
    /**
     * 操作次数达到上限
     */
    OP_COUNT_LIMIT(565),
    /**
     * 修改正在生效中
     */
    MODIFY_IN_PROGRESS(569),
    /**
     * 房间密码错误
     */
    ROOM_PASSWORD_VERIFY_FAILED(702),
    /**
     * 没有更多密码尝试机会
     */
    ROOM_NO_MORE_PASSWORD_CHANCE(706),
    /**
     * 需要密码
     */
    ROOM_JOIN_NEED_PASSWORD(707),
    /**
     * 惩罚主播
     */
    PUNISH_ANCHOR(711),
    /**
     * 惩罚高级用户
     */
    PUNISH_HIGH_LEVEL_USER(712),
    /**
     * 超过惩罚上限
     */
    PUNISH_OVER_LIMIT(713),
    /**
     * 亲属关系超过CP上限
     */
    INTIMACY_OVER_CP(715),
    /**
     * 亲属关系超过FRIEND上限
     */
    INTIMACY_OVER_FRIEND(716),
    /**
     * 玩家已有家庭，不可再创建/加入新家族
     */
    FAMILY_ALREADY_HAD(721),
    /**
     * 家族人已满
     */
    FAMILY_MEMBER_OVER_LIMIT(722),
    /**
     * 家族重名
     */
    FAMILY_DUPLICATE_NAME(723),
    /**
     * 家族达未升级到要求等级
     */
    FAMILY_LEVEL_LIMIT(724),
    /**
     * 受私信拉黑限制无法发送
     */
    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),
    /**
     * 对方受拉黑限制，可选择发送给好友
     */
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),
    /**
     * 由于等级不足无法发送消息
     */
    MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND(804),
    /**
     * 无法抢红包
     */
    RED_PACKET_GRAB_UNABLE(910),
    /**
     * 红包已领完
     */
    RED_PACKET_GRAB_COMPLETE(911),
    /**
     * 抢过红包后再次抢
     */
    RED_PACKET_HAS_GRABBED(912),
    /**
     * 商品已被购买
     */
    GOOD_ALREADY_SOLD(915),
    /**
     * shop_id 商品不存在
     */
    GOOD_INVALID(916),
    /**
     * 靓号已被占用
     */
    GIFT_GOOD_ID_OCCUPY(917),
    /**
     * 验证码错误
     */
    INVALID_VERIFY_CODE(920),
    /**
     * 操作过于频繁，请稍后再试
     */
    DEVICE_OPERATION_LIMIT(921),
    /**
     * 密码错误
     */
    PASSWORD_ERROR(922),
    /**
     * 密码错误次数过多
     */
    PASSWORD_ERROR_TOO_FREQUENTLY(923),
    /**
     * 功能被拦截
     */
    FUNCTION_BLOCK(553),
    /**
     * 验证码获取超过限制
     */
    VERIFY_CODE_LIMIT(924),
    /**
     * 请先设置标签再来匹配
     */
    MUST_SET_LABEL_BEFORE_MATCH(926),
    /**
     * 您已无匹配机会
     */
    NO_CHANCE_TO_MATCH(927),
    /**
     * 付费订单已完成,无需取消匹配
     */
    MATCH_ORDER_COMPLETED(928),
    /**
     * 剩余免费匹配次数不足
     */
    NO_FREE_MATCH_TIMES(929),
    /**
     * 非签约主播
     */
    NOT_SIGNED_ANCHOR(950),
    /**
     * 保存无变化,无需修改
     */
    ACTIVITY_NOTHING_CHANGED(959),
    /**
     * 活动时间重复
     */
    ACTIVITY_CREATE_TIME_REPEAT(960),
    /**
     * 箭头红钻兑换次数上限
     */
    NO_ARROW_DIAMOND_EXCHANGE_TIME(964),
    /**
     * 添加主题过于频繁
     */
    ADD_THEME_TIME_LIMIT(966),
    /**
     * 当日金币消费超过限额
     */
    COIN_CONSUME_TOO_MUCH_TODAY(1000),
    /**
     * 游戏玩法冲突
     */
    GAME_PLAY_CONFLICT(3001),
    /**
     * 消息已被主播回复
     */
    ANCHOR_MESSAGE_REPLIED(3005),
    /**
     * 设备被其他主播占用
     */
    DEVICE_OTHER_ANCHOR_INUSE(3006),
    /**
     * 您已成为主播
     */
    ALREADY_ANCHOR(3007),
    /**
     * 设备id非法
     */
    LOGIN_WITH_INVALID_DEVICE_ID(3010),
    /**
     * 该APK为虚拟APK
     */
    LOGIN_WITH_VIRTUAL_APK(3011),
    /**
     * 商品转为靓号失败
     */
    CANT_EXCHANGE_GOOD_ID(3012),
    /**
     * 活动未开始
     */
    ACTIVITY_NOT_START(3036),
    /**
     * CP分队人数未满
     */
    ACTIVITY_CANNOT_START_AS_NO_CP_GROUP(3037),
    /**
     * CP分队成员未全部报名
     */
    ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP(3038),
    /**
     * 房间只允许邀请上麦
     */
    ROOM_MIC_ONLY_PERMIT_INVITE(3041),
    /**
     * 房间只允许麦上用户和管理员发言
     */
    ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER(3044),
    /**
     * 未上榜
     */
    NO_RANKING(3047),
    /**
     * 无法踢出vip用户
     */
    CANT_KICK_ANTIKICK_VIP(3049),
    /**
     * 隐身用户禁止操作
     */
    INVISIABLE_FORBIDDEN(3051),
    /**
     * 敏感词过多，功能自动限制
     */
    FUNCTION_LIMIT_FOR_SENSITIVE_WORD(3060),
    /**
     * 您已接受PK
     */
    PK_ACCEPTED(3071),
    /**
     * PK结束
     */
    PK_OVER(3072),
    /**
     * 正在PK中
     */
    IN_PKING(3073),
    /**
     * 没有处于匹配中，无法取消
     */
    NOT_IN_MATCHING_CANT_CANCEL(3074),
    /**
     * 正在PK中的用户无法做其他操作
     */
    CANT_INVITE_PKING(3075),
    /**
     * PK邀请受限，请勿频繁邀请
     */
    PK_INVITE_LIMIT(3076),
    /**
     * 发送消息失败
     */
    SEND_CHATGPT_MSG_FAILED(3080),
    /**
     * 还有未结束的聊天
     */
    HAS_INCOMPLETE_CHATGPT_MSG(3081),
    /**
     * 发送AI聊天消息受限
     */
    SEND_CHAT_AI_MSG_LIMIT(3082),
    /**
     * 上麦申请被拒绝次数过多
     */
    ON_MIC_APPLY_REJECT_TOO_MUCH(4005),
    /**
     * 操作失败需要刷新列表
     */
    OP_FAIL_SHOULD_REFRESH_LIST(4009),
    /**
     * 无法关闭房间内游戏创建者
     */
    CANNOT_CLOSE_GAME_CREATOR_IN_ROOM(4045),
    /**
     * 限时礼物过期不能发送
     */
    LIMIT_TIME_GIFT_INVALID(10100),
    /**
     * CP守护值不足
     */
    RESCODE_CP_PROTECT_VAL_NOT_ENOUGH(4086),
    /*
     * The codes below are used by the callers but their numbers were not in the tree: these values
     * were chosen, unused by any other code, and the server must return the same ones.
     */
    /**
     * 账号已注销
     */
    ACCOUNT_DELETE(930),
    /**
     * 邮箱未注册
     */
    EMAIL_UNREGISTER(931),
    /**
     * Google 授权失败
     */
    GOOGLE_AUTHOR_FAILED(932),
    /**
     * 私信对方在黑名单中
     */
    SEND_IM_BLACKLIST(805),
    /**
     * 不同地区不能私信
     */
    SEND_IM_NOT_IN_REGION(806),
    /**
     * 游戏币不足
     */
    GAME_COIN_NOT_ENOUGH(3002),
    /**
     * 游戏进行中
     */
    GAME_IN_PROGRESS(3003),
    /**
     * 游戏已开始
     */
    RESCODE_GAME_STARTED(3004),
    /**
     * 正在匹配中
     */
    IN_MATCHING(3077);
}
