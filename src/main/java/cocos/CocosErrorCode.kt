package cocos

import app.zalvovo.CocosErrorMapper
import com.lanlatix.frame.base.AppError

/** A Cocos game's failed request as its page shows it: the server codes the game knows become typed errors. */
fun AppError.mapErrorCode(): AppError = CocosErrorMapper.mapServerError(this)
