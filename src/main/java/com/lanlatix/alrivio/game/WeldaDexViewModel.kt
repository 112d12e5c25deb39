package com.lanlatix.alrivio.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.TaskListener
import app.download.types.GameResType
import app.weldadex.NewUserInviteConfig
import app.weldadex.WeldaDexConfig
import app.weldadex.WeldaDexItemInfo
import app.weldadex.WeldaDexItemVersionData
import app.weldadex.WeldaDexListInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.game.data.GameDownloadError
import com.lanlatix.alrivio.game.data.GameDownloadingError
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.dirPath
import com.lanlatix.alrivio.ui.home.util.downloadTaskId
import com.lanlatix.alrivio.ui.home.util.resourceZipPath
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ZipUtil
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import zalvovo.GameApi

/**
 * The game tab (game hub): the games the server lists for it, in its sort order, the download
 * state of each game that runs from a downloaded package, and the new-user game invitation.
 */
class WeldaDexViewModel : BaseViewModel() {

    private val gameApi by lazy { App.instance.networkService.create(GameApi::class.java) }

    private val listLiveData = MutableLiveData<WeldaDexListInfo>()

    /** One entry per game that needs its package; a game with a package on disk shows as done. */
    private val itemInfoLiveDataMap: Map<Game, MutableLiveData<WeldaDexItemInfo>> =
        Game.entries.filter { it.needDownloadResource }.associateWith { game ->
            val path = dirPath(game)
            MutableLiveData(WeldaDexItemInfo(null, null, path).apply {
                if (FileUtils.exists(path)) progress = DOWNLOADED_PROGRESS
            })
        }

    fun getListLiveData(): LiveData<WeldaDexListInfo> = listLiveData

    fun getItemInfoLiveDataMap(): Map<Game, LiveData<WeldaDexItemInfo>> = itemInfoLiveDataMap

    /**
     * Loads the tab's games. Types no [Game] knows are left out; a failed request keeps the list
     * shown so far and the failure is handed back.
     */
    fun requestData(): LiveData<Resource<WeldaDexListInfo>> {
        val result = MutableLiveData<Resource<WeldaDexListInfo>>()
        scope.launch {
            when (val res = gameApi.getWeldaDexData()) {
                is Resource.Success -> {
                    val games = res.data.data?.tabs.orEmpty().sortedBy { it.sort }
                        .mapNotNull { Game.fromType(it.type) }.distinct()
                    val info = WeldaDexListInfo(false, games)
                    emit(listLiveData, info)
                    emit(result, Resource.Success(info))
                }
                is Resource.Failure -> emit(result, res)
            }
        }
        return result
    }

    /** The new-user invitation; nothing is handed back when the server has none. */
    fun getNewUserGameLiveData(): LiveData<Resource<NewUserInviteConfig>> {
        val result = MutableLiveData<Resource<NewUserInviteConfig>>()
        scope.launch {
            when (val res = gameApi.getNewUserInviteConfig()) {
                is Resource.Success -> res.data.data?.let { emit(result, Resource.Success(it)) }
                is Resource.Failure -> emit(result, res)
            }
        }
        return result
    }

    /** The games whose package is being fetched (from the version request to the unzip). */
    private val downloading = HashSet<Game>()

    /**
     * A tap on [game]'s card: Success when the game can open (it needs no package, or its package is in its folder).
     * Otherwise its package is fetched: the server's version of it, the zip at its resourceUrl through the app's
     * download service (the progress into the game's item), unzipped into the game's folder. A tap meanwhile gives
     * [GameDownloadingError]; a failed fetch [GameDownloadError], and the card can be tapped again.
     */
    fun downloadGame(game: Game): LiveData<Resource<Game>> {
        val result = MutableLiveData<Resource<Game>>()
        val item = itemInfoLiveDataMap[game]
        when {
            item == null || item.value?.isOverLimit() == true -> result.value = Resource.Success(game)
            !downloading.add(game) -> result.value = Resource.Failure(GameDownloadingError())
            else -> scope.launch {
                val version = (gameApi.getWeldaDexItemVersion(WeldaDexConfig(game.type)) as? Resource.Success)?.data?.data
                val done = version != null && withContext(Dispatcher.io()) { downloadZip(game, version, item) && unzip(game) }
                downloading.remove(game)
                emit(item, WeldaDexItemInfo(null, version, dirPath(game)).apply { if (done) progress = DOWNLOADED_PROGRESS }, false)
                if (!done) emit(result, Resource.Failure(GameDownloadError()))
            }
        }
        return result
    }

    /** Downloads [game]'s zip to its resourceZipPath under its task id; true when it is saved. */
    private suspend fun downloadZip(game: Game, version: WeldaDexItemVersionData, item: MutableLiveData<WeldaDexItemInfo>): Boolean =
        suspendCancellableCoroutine { cont ->
            fun report(percent: Int?, downloaded: Long, total: Long) = emit(item, WeldaDexItemInfo(null, version, dirPath(game))
                .apply { progress = percent; downloadedSize = downloaded; totalSize = total }, false)
            val task = Task(downloadTaskId(game), version.resourceUrl, resourceZipPath(game), TaskPriority.toValue(TaskPriority.HIGH), GameResType())
            task.addListener(object : TaskListener {
                override fun onStart(task: Task) = report(0, 0L, 0L)

                // The task reports the bytes downloaded and the total in the last two arguments.
                override fun onProgress(task: Task, percent: Int?, speed: Long, leftMill: Long) = report(percent, speed, leftMill)

                override fun onSuccess(task: Task) {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(task: Task, error: DownloadError) {
                    if (cont.isActive) cont.resume(false)
                }
            })
            App.instance.downloadService.addTask(task)
        }

    /** Unpacks [game]'s zip into a fresh folder, then deletes the zip; true when the folder holds its index.html. */
    private fun unzip(game: Game): Boolean {
        val directory = File(dirPath(game))
        FileUtils.deleteDirectory(directory)
        FileUtils.mkdirs(directory)
        val done = ZipUtil.unzip(File(resourceZipPath(game)), directory) && File(directory, "index.html").exists()
        FileUtils.deleteFile(resourceZipPath(game))
        if (!done) FileUtils.deleteDirectory(directory)
        return done
    }

    companion object {
        /** Above 100: WeldaDexItemInfo.isOverLimit(), the package is complete. */
        private const val DOWNLOADED_PROGRESS = 101
    }
}
