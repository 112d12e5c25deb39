/*
 * Turns a download error into a family-specific error type based on its server code. Each
 * recognised code gets a new error instance, and any other code returns the original error
 * unchanged. The mapped errors do not carry over fields from the input.
 */
package family

import com.lanlatix.alrivio.family.constant.FamilyAlreadyHadError
import com.lanlatix.alrivio.family.constant.FamilyDuplicateNameError
import com.lanlatix.alrivio.family.constant.FamilyLevelLimitError
import com.lanlatix.alrivio.family.constant.FamilyMemberLimitError
import com.lanlatix.alrivio.family.constant.InvalidParamError
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.DownloadError

fun mapError(error: DownloadError): DownloadError {
    var newError = error
    // The server codes are compared one by one; a code matching none of the branches leaves
    // newError as the input object.
    when (error.serverCode) {
        ServerCode.NO_EXIST.code -> {
            newError = NotExistFamilyError()
        }

        ServerCode.FAMILY_ALREADY_HAD.code -> {
            newError = FamilyAlreadyHadError()
        }

        ServerCode.FAMILY_MEMBER_OVER_LIMIT.code -> {
            newError = FamilyMemberLimitError()
        }

        ServerCode.FAMILY_DUPLICATE_NAME.code -> {
            newError = FamilyDuplicateNameError()
        }

        ServerCode.FAMILY_LEVEL_LIMIT.code -> {
            newError = FamilyLevelLimitError()
        }

        ServerCode.INVALID_PARAM.code -> {
            newError = InvalidParamError()
        }
    }
    return newError
}
