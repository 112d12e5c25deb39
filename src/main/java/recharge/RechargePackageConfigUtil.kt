package recharge

object RechargePackageConfigUtil {
    /** The same recharge package: same id, type, key and image. */
    fun isSameConfig(old: RechargePackageItem, new: RechargePackageItem): Boolean = old == new
}
