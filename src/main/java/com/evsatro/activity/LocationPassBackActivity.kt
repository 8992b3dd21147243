/*
 * Shows whether real-time location reporting is normal or abnormal, using the tagState and
 * tagRemind extras from the caller, and shows the cause when it is abnormal. The user can check or
 * request GPS and location permission through LocationLogManager, and can open a confirmation
 * popup about submitting the location log.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityLocationPassBackBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.room.LocationLogManager
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks

class LocationPassBackActivity : BaseViewBindActivity<ActivityLocationPassBackBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityLocationPassBackBinding {
        return ActivityLocationPassBackBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing tagState defaults to 0, which shows the normal state. Any non-zero value, for
        // example 2, shows the abnormal state together with the cause.
        val tagState = intent.getIntExtra("tagState", 0)
        val remind = intent.getStringExtra("tagRemind")

        if (tagState == 0){
            binding.tvStatus.text = "正常"
            binding.tvStatus.setTextColor(colorResources(R.color.color_333333))
        }else{
            binding.tvStatus.text = "异常"
            binding.tvStatus.setTextColor(colorResources(R.color.color_ff5f5f))
            // The cause row is made visible only in this branch; in the normal branch it keeps
            // whatever visibility the layout gives it.
            binding.clCause.visibility = View.VISIBLE
            binding.tvCause.text = remind
        }

        binding.vHead.btnBack.throttleClicks{
            finish()
        }

        binding.vHead.tvTitle.text = "实时位置回传"

        binding.tvOpenPermission.throttleClicks{
            // When the GPS and permission check passes, only a toast is shown; otherwise the
            // permission request is started.
            if (LocationLogManager.checkOpenGPSAndLocationPermission(this)) {
                shortToast("您已开启位置权限")
            } else {
                LocationLogManager.requestLocationGPSPermission(this) { }
            }
        }

        binding.tvUploadLog.throttleClicks{
            CommonTipsPop(this, "提示", "我们将获取您最近一段时间位置信息日志，日志仅用于分析回传率低的原因，是否确认提交日志", "确认", "取消", { }, { }).show()
        }
    }

}
