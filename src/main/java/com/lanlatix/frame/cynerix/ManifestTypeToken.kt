/*
 * Wraps ManifestCheckResult in a Gson TypeToken so its full type reaches runtime parsing.
 */
package com.lanlatix.frame.cynerix

import com.google.gson.reflect.TypeToken
import app.cynerix.manifest.ManifestCheckResult

class ManifestTypeToken : TypeToken<ManifestCheckResult>()
