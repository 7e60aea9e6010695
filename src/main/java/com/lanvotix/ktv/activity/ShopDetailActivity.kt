/*
 * Shows one shop item passed as a serialized ShopDetailEntity: its name, its current price, its
 * original price struck through, a QR code built from its qrcode field and a vertical list of its
 * images. startActivity puts the entity into the intent, and initView reads it back once and fills
 * every view from it, passing text through StrUtils.getNotNullParam.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.databinding.ActivityShopDetailBinding
import com.lanvotix.ktv.ui.view.adapter.ShopDetailAdapter
import com.lanvotix.ktv.ui.view.shop.entity.ShopDetailEntity
import com.lanvotix.ktv.utils.QrCodeUtils
import com.dorrenor.base.BaseActivity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.StrUtils
import org.koin.java.KoinJavaComponent

class ShopDetailActivity : BaseActivity<ActivityShopDetailBinding>() {

  companion object {
    const val SHOP_DETAIL_DATA = "SHOP_DETAIL_DATA"

    fun startActivity(context: Context?, data: ShopDetailEntity?) {
      val intent = Intent(context, ShopDetailActivity::class.java)
      intent.putExtra(SHOP_DETAIL_DATA, data)
      context?.startActivity(intent)
    }
  }

  private var mShopDetailEntity: ShopDetailEntity? = null
  private val mShopDetailAdapter : ShopDetailAdapter by lazy { ShopDetailAdapter(this,1) }
  private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

  override fun initView(savedInstanceState: Bundle?) {
    // A missing extra gives null here; every later read uses safe calls, so both prices fall back
    // to 0 and the adapter receives a null image list.
    mShopDetailEntity = intent.getSerializableExtra(SHOP_DETAIL_DATA) as ShopDetailEntity?
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    mBinding.apply {
      if(Constant.isMLXYPrivate()){
        tvCameraDesc.text= StrUtils.getNotNullParam(getString(R.string.we_chat_camera_mlxy_go))
      }
      tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
      tvTitle.text=StrUtils.getNotNullParam(mShopDetailEntity?.name)
      // Prices are divided by 100 with integer division, so a price of 1999 shows as 19.
      tvNowPrice.text=StrUtils.getNotNullParam(((mShopDetailEntity?.price?.toInt()?:0)/100).toString())
      tvOriginalPrice.text=StrUtils.getStrBuilder().append("原价:").append(StrUtils.getNotNullParam(((mShopDetailEntity?.originalprice?.toInt()?:0)/100).toString())).toString()
      val qrCode = QrCodeUtils.createQRCode(
          mShopDetailEntity?.qrcode, (124.0 * mScreenManager.getWidthRadio()).toInt())
      if (qrCode != null) {
        ivQrCode.setImageBitmap(qrCode)
      }
      recyclerView.layoutManager = layoutManager
      recyclerView.adapter = mShopDetailAdapter
      mShopDetailAdapter.refreshAdapter(mShopDetailEntity?.images)
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_shop_detail

  override fun transparentStatusBar(): Boolean = true
}
