package com.lanlatix.wepary.music.constant

import core.common.framework.result.AppError

/**
 * Carries no fields of its own; callers identify it only by type.
 */
class MusicNoExistError : AppError() {
}
