package app.backpack

/**
 * A user's couple and friend relations as user/cpProfile returns them. Its couple member
 * (getCoupleInfo) is added with app.backpack.CoupleInfo, which is not in the build yet.
 */
class CpAndFriendInfo
