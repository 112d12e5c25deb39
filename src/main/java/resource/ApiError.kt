package resource

import com.lanlatix.frame.base.AppError

/**
 * A server call failed without a more precise error, such as a session refresh whose every
 * attempt came back without a token.
 */
class ApiError : AppError()
