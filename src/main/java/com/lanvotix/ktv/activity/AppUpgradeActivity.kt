/*
 * Downloads an APK for either an app upgrade or a new app download, shows its progress, and
 * installs it on request. startActivity packs the URL, name and type into the intent. initView
 * reads them, picks the target path for the type, deletes any old file there and starts
 * UpdateAppManager's download. The listener's callbacks switch to the UI thread and move the
 * screen through the downloading, finished and failed states. The exit and reset buttons then
 * install, abandon or restart the download, and the manager is torn down on back and in onDestroy.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityAppUpgradeBinding
import com.lanvotix.ktv.extension.deleteFile
import com.lanvotix.ktv.extension.installApk
import com.lanvotix.ktv.update.UpdateAppManager
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils
import org.koin.java.KoinJavaComponent

class AppUpgradeActivity : BaseActivity<ActivityAppUpgradeBinding>() {

  companion object {

    /**
     * APKUrl
     */
    const val APP_UPGRADE_URL = "APP_UPGRADE_URL"

    /**
     * 应用名称
     */
    const val APP_NAME = "APP_NAME"

    /**
     * 应用类型
     */
    const val APP_TYPE = "APP_TYPE"

    /**
     * 应用升级
     */
    const val APP_UPGRADE_URL_TYPE = 1

    /**
     * 应用下载
     */
    const val APP_DOWN_LOAD_TYPE = 2

    /**
     * When context is null, the intent is built but nothing is started. initView treats any
     * appType other than APP_DOWN_LOAD_TYPE as an upgrade.
     */
    fun startActivity(context: Context?, apkUrl: String?, appName: String?, appType: Int) {
      val intent = Intent(context, AppUpgradeActivity::class.java)
      intent.putExtra(APP_UPGRADE_URL, apkUrl)
      intent.putExtra(APP_TYPE, appType)
      intent.putExtra(APP_NAME, appName)
      context?.startActivity(intent)
    }
  }

  private var mApkUrl: String? = null

  private var mApkName: String? = null

  private var mAppType = 1

  private val mUpdateAppManager: UpdateAppManager by KoinJavaComponent.inject(UpdateAppManager::class.java)

  /**
   * initView replaces this with the path matching mAppType. The same path is then used for
   * deleting, downloading, retrying and installing.
   */
  private var mAppInstallPath: String? = FilesUtils.APP_INSTALL_PATH

  override fun getLayoutId(): Int {
    return R.layout.activity_app_upgrade
  }

  override fun transparentStatusBar(): Boolean {
    return true
  }

  override fun initView(savedInstanceState: Bundle?) {
    mApkUrl = intent.getStringExtra(APP_UPGRADE_URL)
    mApkName = intent.getStringExtra(APP_NAME)
    // A missing type falls back to 1, the upgrade case.
    mAppType = intent.getIntExtra(APP_TYPE, 1)
    // The listener captures this: onDownload sets it to the total size and onFinish reuses it. It
    // stays empty if onFinish arrives before any onDownload.
    var sumSize = ""
    mBinding.apply {
      if (mAppType == APP_DOWN_LOAD_TYPE) {
        mAppInstallPath = FilesUtils.APP_DOWNLOAD_PATH
        tvUpgrade.text = StrUtils.getNotNullParam(mApkName, getString(R.string.app_download))
        tvUpgradeDesc.text = getString(R.string.app_download_desc)
        btvReset.text = getString(R.string.reset_download)
        btvExit.text = getString(R.string.exit_download)
      } else {
        mAppInstallPath = FilesUtils.APP_INSTALL_PATH
      }
    }
    // 再安装到指定目录地址前，先把文件删除了
    mAppInstallPath?.let { it.deleteFile() }
    // The old file at the target path is removed just before this download writes there again, and
    // the listener is attached right after the call.
    mUpdateAppManager.downloadAppOkHttp(this, mAppInstallPath, mApkUrl)
    mUpdateAppManager.setOnUpdateAppDownloadListener(object :
      UpdateAppManager.UpdateDownloadAppListener {
      override fun onStart() {
        runOnUiThread {
          if (mAppType == APP_DOWN_LOAD_TYPE) {
            mBinding.btvExit.text = getString(R.string.exit_download)
          } else {
            mBinding.btvExit.text = getString(R.string.exit_upgrade)
          }
        }
      }

      override fun onDownload(progress: Int, currentLength: Long, sumLength: Long) {
        runOnUiThread {
          with(mBinding) {
            sumSize = StrUtils.byteToMB(sumLength)
            // For example, progress 42 shows "已下载42%", and the byte counts are converted to MB for
            // the size line.
            tvProgress.text =
              StrUtils.getStrBuilder().append("已下载")
                .append(StrUtils.getNotNullParam(progress.toString(), "0"))
                .append("%").toString()
            // secondaryProgress also serves as the completion flag, because the exit button treats
            // 100 as finished and offers install.
            progressBar.secondaryProgress = progress
            tvDesc.text = StrUtils.getStrBuilder()
              .append(StrUtils.byteToMB(currentLength))
              .append("/")
              .append(sumSize)
          }
        }
      }

      override fun onFinish() {
        runOnUiThread {
          with(mBinding) {
            tvProgress.text = StrUtils.getStrBuilder().append("已下载")
              .append("100")
              .append("%").toString()
            tvDesc.text = StrUtils.getStrBuilder()
              .append(sumSize)
              .append("/")
              .append(sumSize)
            btvExit.text = getString(R.string.app_upgrade_install)
            if (mAppType == APP_DOWN_LOAD_TYPE) {
              tvUpgradeDesc.text = getString(R.string.app_download_success_desc)
            } else {
              tvUpgradeDesc.text = getString(R.string.app_upgrade_success_desc)
            }
            progressBar.secondaryProgress = 100
          }
        }
      }

      // A failure shows the retry button, swaps in the failure icon and progress drawable, and
      // relabels the exit button. The reset handler undoes each of these.
      override fun onError(e: Throwable) {
        runOnUiThread {
          with(mBinding) {
            btvReset.visibility = View.VISIBLE
            ivTop.setImageResource(R.drawable.ic_app_upgrade_failed)
            if (mAppType == APP_DOWN_LOAD_TYPE) {
              tvUpgradeDesc.text = getString(R.string.app_download_failed_desc)
            } else {
              tvUpgradeDesc.text = getString(R.string.app_upgrade_failed_desc)
            }
            btvExit.text = getString(R.string.memory_clear_exit)
            progressBar.progressDrawable =
              ContextCompat.getDrawable(this@AppUpgradeActivity, R.drawable.app_upgrade_failed_ground)
          }
        }
      }
    })
    mBinding.btvExit.setOnViewClickListener(object :BorderTextView.OnViewClickListener{
      override fun onViewClick(view: View?) {
        if (BaseConstants.isFastDoubleClick()) return
        // Reaching 100 through either onFinish or a final onDownload counts as done. Otherwise the
        // download is paused and the activity is removed from the stack.
        if (mBinding.progressBar.secondaryProgress == 100) {
          this@AppUpgradeActivity.installApk(mAppInstallPath)
        } else {
          // 手动退出
          mUpdateAppManager.pauseDownload()
          ActivityStacksManager.removeActivity(this@AppUpgradeActivity)
        }
      }
    })
    mBinding.btvReset.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
      override fun onViewClick(view: View?) {
        if (BaseConstants.isFastDoubleClick()) return
        mBinding.apply {
          btvReset.visibility = View.GONE
          progressBar.progressDrawable =
            ContextCompat.getDrawable(this@AppUpgradeActivity, R.drawable.app_upgrade_ground)
          if (mAppType == APP_DOWN_LOAD_TYPE) {
            tvUpgradeDesc.text = getString(R.string.app_download_desc)
            btvExit.text = getString(R.string.exit_download)
          } else {
            tvUpgradeDesc.text = getString(R.string.app_upgrade_desc)
            btvExit.text = getString(R.string.exit_upgrade)
          }
          ivTop.setImageResource(R.mipmap.app_upgrade)
          // Retries with the same path and URL after the screen is restored to its downloading
          // look.
          mUpdateAppManager.downloadAppOkHttp(this@AppUpgradeActivity, mAppInstallPath, mApkUrl)
        }
      }
    })
  }

  override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      // Back releases the manager before the base class handles the key, and onDestroy releases it
      // again when the activity goes away.
      KeyEvent.KEYCODE_BACK -> mUpdateAppManager.onDestroy()
    }
    return super.onCustomKeyDown(keyCode, event)
  }

  override fun onDestroy() {
    mUpdateAppManager.onDestroy()
    super.onDestroy()
  }

}
