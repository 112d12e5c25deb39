package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Salary state of an agency for a month: whether the agency salary was checked and issued, and
 * whether the manager's salary was issued.
 */
data class SalaryVerifyInfo(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("agencySalaryChecked")
    val agencySalaryChecked: Boolean,
    @SerializedName("agencySalaryIssued")
    val agencySalaryIssued: Boolean,
    @SerializedName("managerSalaryIssued")
    val managerSalaryIssued: Boolean
)
