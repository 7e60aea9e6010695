/*
 * Context helpers that read the app's label, check whether the active network is Wi-Fi, and start
 * the system installer for an APK path, showing a toast if launching fails.
 */
package com.lanvotix.ktv.extension

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import java.io.File

/**
 * @desc 获取APP名称
 */


val Context.appName: String
    get() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return (packageInfo?.applicationInfo?.loadLabel(packageManager)).toString()
    }

fun Context.isWifiConnected(): Boolean {
   val cm =   this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
  // With no active network or no connectivity service the chain yields null, so the result is
  // false.
  return  cm?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
}

fun Context.installApk(apkPath: String?) {
    if (apkPath.isNullOrEmpty()) return
    try {
        FilesUtils.setFileJurisdiction(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(apkPath)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri =
                FileProvider.getUriForFile(this, "$packageName.fileProvider", apkFile)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.parse("file://$apkPath"),
                "application/vnd.android.package-archive"
            )
        }
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        MyToastUtils.showToast("安装失败，请稍后重试")
    }
}
