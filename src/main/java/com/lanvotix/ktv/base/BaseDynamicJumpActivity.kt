/*
 * Base activity that turns a home-area item into navigation: jumpPage reads the item's type code
 * and opens the matching screen, doing nothing for a null item, an empty type or a tap flagged as
 * a fast double click.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.activity.ShopDetailControllerActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VarietyDetailActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.KLogger
import com.dorrenor.utils.StrUtils
import androidx.databinding.ViewDataBinding

/**
 * 动态页面
 */
abstract class BaseDynamicJumpActivity<VB : ViewDataBinding>() : BaseActivity<VB>(), KLogger
{
    fun jumpPage(data: HomeBodyAreaListDetailEntity?)
    {
        // Returns before any navigation when BaseConstants flags this tap as a fast double click.
        if (BaseConstants.isFastDoubleClick())
            return
        if (data != null)
        {
            val type = data.type
            if (!StrUtils.isEmpty(type))
            {
                // Type codes not listed here, and "3", open nothing.
                when (type)
                {
                    "0" ->
                    {
                        // Under type "0", a treeTopics_type of "5" opens the variety detail by
                        // treeTopics_code; any other value, including empty, opens the song list
                        // with mode 3 and the same code.
                        if (!StrUtils.isEmpty(data.treeTopics_type) && data.treeTopics_type == "5")
                            VarietyDetailActivity.startActivity(this, data.treeTopics_code)
                        else
                            SongListActivity.startActivity(this, 3, data.treeTopics_code, null, "", "")
                    }
                    "1" ->
                    {
                        // Type "1" opens the video screen by song_code, passing the item's name
                        // and an empty third argument.
                        VideoDetailControllerActivity.startActivity(this, data.song_code, data.name, "")
                    }
                    "2" ->
                    {
                        VarietySingerMoreActivity.startActivity(this, data.topicsIndex_id)
                    }
                    "3" ->
                    {
                    }
                    "4" ->
                    {
                        //店铺美化
                        ShopDetailControllerActivity.startActivity(this, data.link)
                    }
                }
            }
        }
    }
}
