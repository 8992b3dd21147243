/*
 * Runs the main screen's top bar. One `renderView` call connects each icon to the screen it opens,
 * and hands the work-status tap back to the caller. After that, the host drives the display
 * through setters for the notice dot, the warning count, the work-status text and the insurance
 * indicator. The insurance indicator's content and its visibility are set separately, so a refresh
 * does not reveal a hidden indicator.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewMainTopBinding
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.util.throttleClicks

class MainTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: ViewMainTopBinding = ViewMainTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The work-status tap does not change the label itself; the caller is expected to update it
     * through `setWorkStatus`.
     */
    fun renderView(workStatusClick: () -> Unit) {
        viewBinding.ivSearch.throttleClicks {
            context.startActivity(Intent(context, SearchOrderActivity::class.java))
        }
        viewBinding.ivMine.throttleClicks {
            context.startActivity(Intent(context, MineCenterActivity::class.java).apply { putExtra("mode", 0) })
        }
        viewBinding.ivNotify.throttleClicks {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
        viewBinding.llWorkStatus.throttleClicks { workStatusClick.invoke() }
        viewBinding.rlWarning.throttleClicks {
            context.startActivity(Intent(context, WarningNewActivity::class.java))
        }
    }

    /**
     * Expects one of the `View` visibility constants and applies it directly to the notice dot.
     */
    fun setNotifyShowStatus(visible: Int) {
        viewBinding.redPoint.visibility = visible
    }

    /**
     * Zero or a negative count hides the label. A count of 150 shows "99+", and 42 shows "42".
     */
    fun setWarningCount(count: Int) {
        viewBinding.tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        viewBinding.tvCount.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Reads the shared global user. If there is no user, or the status is unrecognised, the else
     * branch shows the not-bought label. Three different failure keys share the same red dot and
     * failure label.
     */
    fun refreshInsuredStatus() {
        val insure_status = GlobalVariables.user?.insure_status;
        when (insure_status) {
            InsureEnum.INSURED.key -> {
                viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
                viewBinding.tvInsuranceStatus.text = "保障生效中"
            }
            InsureEnum.FAIL_INSURE.key, InsureEnum.BALANCE_INSURE.key, InsureEnum.REGION_INSURE.key -> {
                viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
                viewBinding.tvInsuranceStatus.text = "保障购买失败"
            }
            else -> {
                viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
                viewBinding.tvInsuranceStatus.text = "保障未购买"
            }
        }
    }

    fun setWorkStatus(isWorking: Boolean) {
        if (isWorking) {
            viewBinding.tvWorkStatus.text = "接单中"
        } else {
            viewBinding.tvWorkStatus.text = "休息中"
        }
    }

    /**
     * Hides the dot and the text together; `showInsuredStatus` reverses this.
     */
    fun goneInsuredStatus() {
        viewBinding.vInsuranceStatus.visibility = View.GONE
        viewBinding.tvInsuranceStatus.visibility = View.GONE
    }
    fun showInsuredStatus() {
        viewBinding.vInsuranceStatus.visibility = View.VISIBLE
        viewBinding.tvInsuranceStatus.visibility = View.VISIBLE
    }


}
