/*
 * Downloads an update APK through FileDownloadUtil and routes its start, progress, completion and
 * error events to one optional listener, writing a log line at each stage. downloadAppOkHttp
 * records the context and destination path, and the private handlers later read that shared state.
 * On success the handler installs the APK unless the context is a finishing activity, and on
 * failure it deletes the partial files. The listener should be set before the download starts, and
 * onDestroy stops the download and drops both the context and the listener.
 */
package com.lanvotix.ktv.update

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.lanvotix.ktv.extension.deleteFile
import com.lanvotix.ktv.extension.installApk
import com.liulishuo.filedownloader.BaseDownloadTask
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils

/**
 * 软件升级管理类
 */
class UpdateAppManager {

    //下载监听
    var mUpdateDownloadAppListener: UpdateDownloadAppListener? = null

    /**
     * downloadAppOkHttp sets this path, the completion handler installs from it, and the error
     * handler deletes it along with its .temp sibling.
     */
    var downloadUpdateApkFilePath: String? = ""

    //是否正在下载
    private var isDownloading = false

    private var isFirstHttp = true

    private var mContext: Context? = null

    private var mDownloadTask: BaseDownloadTask? = null

    /**
     * 下载App安装包
     *
     * @param context
     * @param filePath 软件升级新App存储文件
     * @param apkUrl   软件升级新App下载路径
     */
    fun downloadAppOkHttp(context: Context?, filePath: String?, apkUrl: String?) {
        // The context is stored before the check, so even a rejected call replaces the context
        // that the completion handler uses.
        this.mContext = context
        if (context == null || StrUtils.isEmpty(apkUrl)) {
            return
        }
        this.downloadUpdateApkFilePath = filePath
        FileDownloadUtil.downFile(apkUrl, filePath, "kaimaiktv.apk", {
            downloadStart()
        }, { soFarBytes, totalBytes ->
            downloading(soFarBytes, totalBytes)
        }, {
            downloadComplete()
        }, {
            downloadError(it)
        })
    }

    /**
     * 下载 App安装包
     *
     * @param downloadUpdateApkFilePath 软件升级新App存储文件
     * @param appDownloadUrl            软件升级新App下载路径
     */
    private fun downloadByHttpUrlConnection(downloadUpdateApkFilePath: String?, appDownloadUrl: String?) {
        // The parameter shadows the field, and the handlers still read the field, so whatever path
        // was recorded earlier decides what gets installed or deleted.
        FileDownloadUtil.download(appDownloadUrl, downloadUpdateApkFilePath, "kaimaiktv.apk", {
            downloadStart()
        }, { soFarBytes, totalBytes ->
            downloading(soFarBytes, totalBytes)
        }, {
            downloadComplete()
        }, {
            downloadError(it)
        })
    }

    fun pauseDownload() {
        mDownloadTask?.pause()
    }

    fun exitDownload() {
        FileDownloadUtil.exitDownFile()
    }

    fun continueDownload() {
        mDownloadTask?.pause()
        mDownloadTask?.start()
    }

    /**
     * 下载开始时回调
     */
    private fun downloadStart() {
        isDownloading = true
        mUpdateDownloadAppListener?.onStart()
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("下载中:").append("==HttpUrlConnection下载，downloadStart")
                .append(downloadUpdateApkFilePath).append("文件下载错误").toString())
    }

    /**
     * 下载进度回调
     */
    private fun downloading(soFarBytes: Long, totalBytes: Long) {
        isDownloading = true
        // Floating point avoids Long overflow in the multiplication, so 512 of 2048 bytes gives
        // 25. A zero total with zero bytes gives NaN, which toInt turns into 0.
        val progress: Int = (soFarBytes * 100.0 / totalBytes).toInt()
        // Negative results, such as those from a negative total, are reported as 0.
        mUpdateDownloadAppListener?.onDownload(if (progress < 0) 0 else progress, soFarBytes, totalBytes)
    }

    /**
     * 下载完成时回调
     */
    private fun downloadComplete() {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("下载中:").append("==下载完成，下载地址").append(downloadUpdateApkFilePath).toString())
        isDownloading = false
        mUpdateDownloadAppListener?.onFinish()
        // Installation happens only with a path and a context, and onFinish has already fired even
        // when a finishing activity skips it.
        if (!TextUtils.isEmpty(downloadUpdateApkFilePath) && mContext != null) {
            if (mContext is AppCompatActivity) {
                if ((mContext as AppCompatActivity).isFinishing) {
                    return
                }
            }
            mContext!!.installApk(downloadUpdateApkFilePath)
        }
    }

    /**
     * 下载异常时回调
     */
    private fun downloadError(e: Throwable) {
        isDownloading = false
        mUpdateDownloadAppListener?.onError(e)
        // The destination file and its .temp file are both removed, so a failed download leaves no
        // partial APK behind.
        downloadUpdateApkFilePath.deleteFile()
        ("$downloadUpdateApkFilePath.temp").deleteFile()
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("下载中:").append("==HttpUrlConnection下载失败，下载地址")
                .append(downloadUpdateApkFilePath).append("失败原因:").append(StrUtils.getNotNullParam(e.message)).toString())
    }

    /**
     * 下载新App接口，用于在此注册下载相关回调接口
     */
    interface UpdateDownloadAppListener {
        /**
         * 开始下载
         */
        fun onStart()

        /**
         * 结束下载
         */
        fun onFinish()

        /**
         * 下载过程
         *
         * @param progress    当前下载进度
         * @param currentLength 当前下载长度
         * @param sumLength     下载文件总长度
         */
        fun onDownload(progress: Int, currentLength: Long, sumLength: Long)

        /**
         * 下载异常
         *
         * @param e 异常
         */
        fun onError(e: Throwable)
    }

    /**
     * 注册下载相关回调监听
     *
     * @param updateDownloadAppListener 下载app过程监听
     */
    fun setOnUpdateAppDownloadListener(updateDownloadAppListener: UpdateDownloadAppListener) {
        mUpdateDownloadAppListener = updateDownloadAppListener
    }

    /**
     * 对资源进行回收
     */
    fun onDestroy() {
        exitDownload()
        // With the context cleared, any later completion callback skips installation, and with the
        // listener gone, it notifies no one.
        mContext = null
        mUpdateDownloadAppListener = null
    }
}
