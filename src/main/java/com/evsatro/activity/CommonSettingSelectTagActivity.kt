/*
 * Lets the user pick one of two options for a setting described by the CommonSettingSelectBean in
 * the intent, and saves the chosen option's tag in SharedPreferenceUtil under the bean's own tag
 * as key. initView fills the header and the two radio buttons, restores the saved choice (falling
 * back to the first item's tag), and wires the group's change listener. Each selection goes
 * through changeImageViewMatrix and showDescText to show that option's picture and description.
 * Saving reads the tag stored on the checked button, so the tags on rb1 and rb2 must be set before
 * any save can happen.
 */
package com.evsatro.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.view.LayoutInflater
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivitySettingMerchantSiteBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks

class CommonSettingSelectTagActivity : BaseViewBindActivity<ActivitySettingMerchantSiteBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivitySettingMerchantSiteBinding
    = ActivitySettingMerchantSiteBinding.inflate(layoutInflater)

    override fun initView() {

        // Casts without a check, so the intent must carry a CommonSettingSelectBean under this
        // key.
        val commonSelectBean = intent.getSerializableExtra("commonSelectBean") as CommonSettingSelectBean

        binding.rlHead.apply {
            tvTitle.text = commonSelectBean.title
            tvRight.visibility = View.VISIBLE
            tvRight.text = "保存"
            btnBack.throttleClicks {
                finish()
            }
        }

        // Each option's tag is kept on its button, and the save handler reads it back from
        // whichever button is checked.
        binding.rb1.tag = commonSelectBean.itemCommonSettingSelectBean1.tag
        binding.rb2.tag = commonSelectBean.itemCommonSettingSelectBean2.tag
        binding.rb1.text = commonSelectBean.itemCommonSettingSelectBean1.name
        binding.rb2.text = commonSelectBean.itemCommonSettingSelectBean2.name

        binding.rlHead.tvRight.throttleClicks {
            val rb = binding.root.findViewById<RadioButton>(binding.rgRoot.checkedRadioButtonId)
            SharedPreferenceUtil.putString(commonSelectBean.tag, rb.tag.toString())
            shortToast("修改成功")
            finish()
        }

        // With nothing saved yet the first option's tag is the default, so the first button starts
        // checked; a stored tag matching neither option leaves both unchecked and shows no picture
        // or text.
        val tag =
            SharedPreferenceUtil.getString(commonSelectBean.tag, commonSelectBean.itemCommonSettingSelectBean1.tag)
        if (tag == commonSelectBean.itemCommonSettingSelectBean1.tag) {
            binding.rb1.isChecked = true
            changeImageViewMatrix(commonSelectBean.itemCommonSettingSelectBean1.imgRes)
            showDescText(commonSelectBean.itemCommonSettingSelectBean1.desc)
        } else if (tag == commonSelectBean.itemCommonSettingSelectBean2.tag) {
            binding.rb2.isChecked = true
            changeImageViewMatrix(commonSelectBean.itemCommonSettingSelectBean2.imgRes)
            showDescText(commonSelectBean.itemCommonSettingSelectBean2.desc)
        }

        // The second argument is the id of the newly checked button, matched against the two
        // layout ids.
        binding.rgRoot.setOnCheckedChangeListener { radioGroup, pos ->
            when (pos) {
                R.id.rb_1 -> {
                    changeImageViewMatrix(commonSelectBean.itemCommonSettingSelectBean1.imgRes)
                    showDescText(commonSelectBean.itemCommonSettingSelectBean1.desc)
                }

                R.id.rb_2 -> {
                    changeImageViewMatrix(commonSelectBean.itemCommonSettingSelectBean2.imgRes)
                    showDescText(commonSelectBean.itemCommonSettingSelectBean2.desc)
                }
            }
        }
    }

    /**
     * An empty description hides the text view instead of leaving a blank line.
     */
    private fun showDescText(desc: String) {
        if (desc != "") {
            binding.tvDesc.text = desc
            binding.tvDesc.visibility = View.VISIBLE
        } else
            binding.tvDesc.visibility = View.GONE
    }

    /**
     * Sizes the image view so the picture spans the screen width less 40dp at its own aspect
     * ratio. For an 800x400 drawable on a 1080px screen where dp2px(40) is 120, the height is
     * (1080 - 120) * 0.5 = 480px. The resource is set even when no drawable is found, but the
     * height is then left unchanged.
     */
    private fun changeImageViewMatrix(imageRes: Int) {
        val drawable = drawableResources(imageRes)
        binding.imageView.setImageResource(imageRes)
        if (drawable == null) return
        val dStrLat = drawable.intrinsicHeight * 1f / drawable.intrinsicWidth
        val params = binding.imageView.layoutParams as LinearLayout.LayoutParams
        params.height = ((DisplayUtils.screenWidth - dp2px(40)) * dStrLat).toInt()
        binding.imageView.layoutParams = params
    }
}
