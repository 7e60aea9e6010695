/*
 * Downloads one file at a time into a save path and reports start, percent progress, completion
 * and errors to a single UpdateDownloadListener. requestDownload() starts a FileDownloader task.
 * When the server gives no content length, or the task errors, the partial files are deleted and
 * FileDownloadUtil downloads the file again, with its callbacks feeding the same reporting
 * methods. The last URL and path are kept so onPauseDeleteFile() can remove the file later.
 * onDestroy() pauses the task and detaches callbacks, and onPauseDeleteFile() also cancels the
 * fallback and deletes the file.
 */
package com.lanvotix.ktv.manager

import android.util.Log
import com.lanvotix.ktv.extension.deleteFile
import com.lanvotix.ktv.update.FileDownloadUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils
import okhttp3.Call

class DownloaderManager {
    companion object{
        //下载开始
        const val DOWNLOAD_START = 0F
        //下载成功
        const val DOWNLOAD_SUCCESS = 100F
        //下载失败
        const val DOWNLOAD_ERROR = -1F
    }
    private val mTag = "下载管理器"

    /**
     * Lets the unknown-length fallback start once per requestDownload(), which resets it.
     */
    private var isFirstHttp: Boolean = true

    private var mUrl: String? = null

    private var mSavePath: String? = null

    /**
     * 下载任务
     * */
    private var mDownloadTask: BaseDownloadTask? = null

    private var downloadListener:UpdateDownloadListener ? = null

    /** The last fallback download through FileDownloadUtil (cancelling one that ended does nothing). */
    private var mFallbackCall: Call? = null

    fun requestDownload(url: String?, savePath: String = FilesUtils.APP_MUSIC_PATH) {
        // An empty URL is reported as finished right away, with no download and no change to the
        // stored task.
        if(StrUtils.isEmpty(url)){
            downloadComplete()
            return
        }
        // Detaches the previous task's callbacks before the new task replaces it; that task is not
        // paused here.
        mDownloadTask?.setListener(null)
        mUrl = url
        mSavePath = savePath
        isFirstHttp = true
        val task = FileDownloader.getImpl().create(url).setPath(FilesUtils.getMusicUrl(url, savePath))
        mDownloadTask = task
        if (task != null) {
            // Accept-Encoding identity asks the server not to compress the body, so the reported
            // length is the file's size.
            task.addHeader("Accept-Encoding","identity").addHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36").setListener(object : FileDownloadLargeFileListener() {

                override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                    downloadStart()
                    // A negative total means the length is unknown; pausing leads to paused(),
                    // which starts the fallback.
                    if(totalBytes < 0){
                        //unknown content length.
                        this@DownloaderManager.pauseTask(task)
                    }
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                    if(totalBytes < 0){
                        this@DownloaderManager.pauseTask(task)
                    }else{
                        downloading(soFarBytes, totalBytes)
                    }
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                    if(totalBytes < 0){
                        // Only the first unknown-length pause starts the fallback; a pause with a
                        // known length, as from pauseDownload(), does nothing here.
                        if(isFirstHttp){
                            isFirstHttp = false
                            deleteMusic(url,savePath)
                            downloadByHttpUrlConnection(url, savePath, FilesUtils.getSuffixMusicName(url))
                        }
                    }
                }

                override fun completed(task: BaseDownloadTask) {
                    downloadComplete()
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    // Unlike paused(), every error restarts through the fallback, whatever
                    // isFirstHttp holds.
                    deleteMusic(url,savePath)
                    downloadByHttpUrlConnection(url, savePath, FilesUtils.getSuffixMusicName(url))
                }

                override fun warn(task: BaseDownloadTask) {

                }
            }).start()
        }
    }

    /**
     * Removes the target file and the same path with .temp appended; skipped when savePath is
     * empty, as before any requestDownload().
     */
    private fun deleteMusic(url: String?,savePath:String?){
        if(StrUtils.isEmpty(savePath)){
            return
        }
        FilesUtils.getMusicUrl(url, savePath).deleteFile()
        (FilesUtils.getMusicUrl(url, savePath) + ".temp").deleteFile()
    }

    private fun downloadByHttpUrlConnection(url: String?,
                                            filePath:String,
                                            fileName:String?) {
        // The Call is kept so onPauseDeleteFile() can cancel it; its callbacks reach whichever
        // listener is set when they fire.
        mFallbackCall = FileDownloadUtil.download(url
                , filePath
                , fileName
                , { downloadStart() }
                , { soFarBytes, totalBytes -> downloading(soFarBytes, totalBytes) }
                , { downloadComplete() }
                , {downloadError(it)})
    }

    private fun downloadStart(){
        downloadListener?.onStart()
    }

    private fun downloading(soFarBytes: Long, totalBytes: Long) {
        // Computed in double so soFarBytes * 100 cannot overflow a Long; e.g. 512 of 2048 bytes
        // gives 25. A total of 0 gives NaN (0) or Infinity (Int.MAX_VALUE), and only negative
        // values are clamped.
        var progress = (soFarBytes.toDouble() * 100.0 / totalBytes.toDouble()).toInt()
        if(progress < 0){
            progress = 0
        }
        downloadListener?.onDownload(progress, soFarBytes, totalBytes)
    }

    private fun downloadComplete() {
        downloadListener?.onFinish()
    }

    private fun downloadError(error: Throwable){
        // When APP_MUSIC_PATH is not a folder, it is passed to deleteSingleFile before the error
        // is reported.
        if(!FilesUtils.isFolder(FilesUtils.APP_MUSIC_PATH)){
            FilesUtils.deleteSingleFile(FilesUtils.APP_MUSIC_PATH)
        }
        downloadListener?.onError(error)
    }

    fun setUpdateDownloadListener(listener: UpdateDownloadListener?) {
        // Only one listener is kept; a new one replaces the old, and null silences reports.
        downloadListener = listener
    }

    fun onClearListener(){
        downloadListener = null
        // Detaching the task also stops its paused() and error() callbacks from starting the
        // fallback.
        mDownloadTask?.setListener(null)
        mDownloadTask = null
    }

    fun onDestroy() {
        // Pauses before clearing; a running fallback download is not cancelled here.
        pauseDownload()
        onClearListener()
    }

    /**
     * Pauses first (the fallback download too) and detaches callbacks before deleting, so the task
     * cannot report on or recreate the file afterwards.
     */
    fun onPauseDeleteFile(){
        Log.w(mTag,"====")
        pauseDownload()
        mFallbackCall?.cancel()
        onClearListener()
        // Uses the URL and path of the last requestDownload(); with none, mSavePath is null and
        // nothing is deleted.
        deleteMusic(mUrl,mSavePath)
    }


    /**
     * Pauses a task whose length the server does not give; its paused() callback then starts the
     * fallback download.
     */
    private fun pauseTask(task: BaseDownloadTask) {
        task.pause()
    }

    private fun pauseDownload(){
        // Affects only the FileDownloader task; the fallback Call is cancelled separately.
        mDownloadTask?.pause()
    }

    fun onBack(){
        // Same as onDestroy().
        onDestroy()
    }

    interface UpdateDownloadListener {
        /**
         * May be reported twice for one request: once by the task's pending() and again when the
         * fallback starts.
         */
        fun onStart()
        fun onDownload(progress: Int, currentLength: Long, sumLength: Long)
        fun onFinish()
        fun onError(e: Throwable)
    }
}
