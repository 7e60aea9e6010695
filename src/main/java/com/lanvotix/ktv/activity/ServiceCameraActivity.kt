/*
 * Shows a QR image loaded from the URL held by UserInfoProvider, with a heading and description
 * chosen by the camera type passed in the launch intent. startActivity stores the type under
 * CAMERA_TYPE, and initView reads it back before filling the views.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityServiceCameraBinding
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseActivity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import org.koin.java.KoinJavaComponent

class ServiceCameraActivity : BaseActivity<ActivityServiceCameraBinding>() {

  companion object {
    const val SERVICE_CAMERA = 1
    const val QUESTION_CAMERA = 2

    private const val CAMERA_TYPE = "CAMERA_TYPE"

    /**
     * With a null context the intent is built but nothing starts, because the call uses the
     * safe-call operator.
     */
    fun startActivity(context: Context?, cameraType: Int) {
      val intent = Intent(context, ServiceCameraActivity::class.java)
      intent.putExtra(CAMERA_TYPE, cameraType)
      context?.startActivity(intent)
    }
  }

  private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

  private var mCameraType = SERVICE_CAMERA

  override fun initView(savedInstanceState: Bundle?) {
    // A missing extra falls back to SERVICE_CAMERA, and any value other than SERVICE_CAMERA takes
    // the feedback heading and description.
    mCameraType = intent.getIntExtra(CAMERA_TYPE, SERVICE_CAMERA)
    val qrUrl: String?
    mBinding.apply {
      if (mCameraType == SERVICE_CAMERA) {
        qrUrl = UserInfoProvider.getInstance().getServerCamera()
        tvServiceCamera.text = getString(R.string.service_camera)
        tvCameraDesc.text = getString(R.string.service_camera_desc)
      } else {
        qrUrl = UserInfoProvider.getInstance().getServerCamera()
        tvServiceCamera.text = getString(R.string.question_feed_back)
        tvCameraDesc.text = getString(R.string.submit_desc)
      }
      MyGlideUtils.displayImage(ivImage, qrUrl)
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_service_camera

  override fun transparentStatusBar(): Boolean = true
}
