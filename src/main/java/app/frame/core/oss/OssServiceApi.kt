package app.frame.core.oss

import app.frame.core.oss.callback.OssCallback
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.data.UploadFile

/** An object storage engine: puts a file into its bucket and gets an object ("bucket/key") into a local file. */
interface OssServiceApi {
    /** Success holds the object's URL (or "bucket/key"); [callback] hears the progress too. */
    suspend fun uploadFile(file: UploadFile, callback: OssCallback? = null): Resource<String>

    /** Success holds [objectName] once the object is saved at [filePath]. */
    suspend fun downloadFile(objectName: String, filePath: String, callback: OssCallback? = null): Resource<String>
}
