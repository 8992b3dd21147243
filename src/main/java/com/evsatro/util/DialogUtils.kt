/*
 * Collects helpers that build and show app dialogs and pop-ups: a generic two-button dialog, a
 * real-name verification status prompt, the agreement consent dialog and a bottom menu of phone
 * numbers. Each helper builds its UI, wires button callbacks and shows it at once on the given
 * host. The callbacks start activities, save a consent flag or run caller lambdas. Unless a state
 * is passed in, the verification prompt reads the current user's auth status and team phone from
 * GlobalVariables. The agreement dialog's callbacks open AgreementActivity by matching
 * agreement_type.
 */
package com.evsatro.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.runfastpeisong.R
import com.evsatro.activity.AgreementActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Agreement
import com.evsatro.pop.CommonMenuPop
import com.evsatro.views.AgreementDialog
import com.evsatro.views.SimpleDialog

object DialogUtils {
    

    /**
     * Every parameter is optional. A title or message is set only when it is non-null, and each
     * button is added only when its listener is given, so a positiveButton text without a
     * positiveListener gives no positive button. The dialog is shown on each host that is
     * non-null, and on none if both are null.
     */
    fun show(
        fragment: Fragment? = null,
        fragmentActivity: FragmentActivity? = null,
        title: String? = null,
        message: String? = null,
        negativeButton: String? = null,
        positiveButton: String? = null,
        negativeListener: ((DialogFragment) -> Unit)? = null,
        positiveListener: ((DialogFragment) -> Unit)? = null,
    ) {
        val dialog = SimpleDialog.Builder().apply {
            title?.let {
                setTitle(title)
            }
            message?.let {
                setMessage(message)
            }
            negativeListener?.let {
                setNegativeButton(negativeButton) {
                    negativeListener(it)
                }
            }
            positiveListener?.let {
                setPositiveButton(positiveButton) {
                    positiveListener(it)
                }
            }
        }
        fragment?.let {
            dialog.show(fragment)
        }
        fragmentActivity?.let {
            dialog.show(fragmentActivity)
        }
    }

    fun showInsuranceAuditDialog(context: Context, toState: Int = -1, onPositionClick: (() -> Unit)? = null) {
        // The default of -1 means the stored status is read, and a missing user, auth record or
        // status also gives -1. For example, toState = 2 ignores the stored status and shows the
        // not-passed dialog.
        val state = if (toState == -1) GlobalVariables.user?.real_name_auth?.auth_status ?: -1 else toState
        val insBuilder = AlertDialog.Builder(context)

        when (state) {
            0 -> {
                insBuilder.setTitle("认证中")
                insBuilder.setMessage(
                    Html.fromHtml(
                        "<p>实名认证审核中，若有疑问，请联系团队</p>" +
                            "<p>团队电话：<font color='#338FFF'>${GlobalVariables.user.team.contact_tel}</font></p>"
                    )
                )
                insBuilder.setPositiveButton("知道了") {
                        dialog: DialogInterface, _ ->
                    onPositionClick?.invoke()
                    dialog.dismiss()
                }
                insBuilder.show()
            }
            2 -> {
                    insBuilder.setTitle("未通过")
                    // The reason text comes from the user's real_name_auth.desc and is placed into
                    // the HTML, followed by the team phone in a coloured font tag.
                    insBuilder.setMessage(
                        Html.fromHtml(
                            "<p>${GlobalVariables.user.real_name_auth.desc}，如有疑问请联系团队</p>" +
                                "<p>团队电话：<font color='#338FFF'>${GlobalVariables.user.team.contact_tel}</font></p>"
                        )
                    )
                    insBuilder.setPositiveButton("重新认证") {
                            dialog: DialogInterface, _ ->
                        context.startActivity(Intent(context, VerifiedActivity::class.java))
                        dialog.dismiss()
                    }
                    insBuilder.setNegativeButton("稍后认证") {
                            dialog: DialogInterface, _ ->
                        dialog.dismiss()
                    }
                    insBuilder.show()
            }
            3 -> {
                    insBuilder.setTitle("已失效")
                    insBuilder.setMessage(
                        Html.fromHtml(
                            "<p>您的实名认证资料已失效，请重新认证</p>" +
                                "<p>团队电话：<font color='#338FFF'>${GlobalVariables.user.team.contact_tel}</font></p>"
                        )
                    )
                    insBuilder.setPositiveButton("重新认证") {
                            dialog: DialogInterface, _ ->
                        context.startActivity(Intent(context, VerifiedActivity::class.java))
                        dialog.dismiss()
                    }
                    insBuilder.setNegativeButton("稍后认证") {
                            dialog: DialogInterface, _ ->
                        dialog.dismiss()
                    }
                    insBuilder.show()
            }
            else -> {
                    // Any other state, including 1 and the -1 fallback, skips the dialog and opens
                    // VerifiedActivity directly.
                    context.startActivity(Intent(context, VerifiedActivity::class.java))
            }
        }
    }

    
    fun showAgreement(agreements: List<Agreement>, activity: FragmentActivity, isUpdate: Boolean = false, success: (() -> Unit)? = null) {
        val bundle = Bundle()
        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value, and
        // the List interface does not guarantee one.
        val agreementsArrayList = ArrayList<Agreement>().apply { addAll(agreements) }
        bundle.putSerializable("agreementsArrayList", agreementsArrayList)
        val dialog = AgreementDialog.newInstance(bundle).apply {
            this.isUpdate = isUpdate
        }
        dialog.setOnClick(object : AgreementDialog.OnClick {
            override fun onClickUserAgreement() {
                val intent = Intent(activity, AgreementActivity::class.java)
                // If several agreements have type "2", the last one's title and type overwrite the
                // earlier extras. If none matches, AgreementActivity starts with no title or type
                // extras.
                for (agreement in agreements) {
                    if (agreement.agreement_type == "2") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                    }
                }
                activity.startActivity(intent)
            }

            override fun onClickPrivacyPolicy() {
                val intent = Intent(activity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "4") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                    }
                }
                activity.startActivity(intent)
            }

            override fun onClickDisclaimerAgreement() {
                val intent = Intent(activity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "1") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                    }
                }
                activity.startActivity(intent)
            }

            override fun onClickCustomAgreement(data: Agreement?) {
                val intent = Intent(activity, AgreementActivity::class.java)
                // All three extras come from the tapped agreement and are null when data is null.
                intent.putExtra("title", data?.title)
                intent.putExtra("id", data?.id)
                intent.putExtra("type", data?.agreement_type)
                activity.startActivity(intent)
            }
            override fun onAgree() {
                // Saves consent in device config before dismissing, then calls success.
                DeviceConfigUtil.putBoolean("showAgreementDialog", true)
                dialog.dismiss()
                success?.invoke()
            }

            override fun onDisagree() {
                // Declining finishes the host activity rather than dismissing the dialog.
                activity.finish()
            }
        })
        dialog.show(activity.supportFragmentManager, "AgreementDialog")
    }

    fun telBottomPop(context: Context, tels: String?) {
        val telList = ArrayList<ItemCommonMenuBean>()
        try {
            // Splits on commas and drops trailing empty pieces; empty pieces in the middle are
            // filtered below. For example, "123,,456," gives ["123", "", "456"], which becomes two
            // menu items. A null tels is treated as an empty string and yields no numbers.
            val strings = (tels?:"").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (tel in strings) {
                if (tel != "") {
                    telList.add(ItemCommonMenuBean(tel, R.color.main, null, null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (telList.size == 0) {
            ToastUtils.toast("团队未设置联系电话")
        } else {
            // The header item is inserted at index 0 only after the emptiness check, so it never
            // counts as a phone number.
            telList.add(0, ItemCommonMenuBean("联系电话"))
            CommonMenuPop(context, telList, TelBottomPopCallback(context)).show()
        }
    }
}
