/*
 * Tests money flows against the server state. It covers withdrawals and their refusals, the
 * deposit asked for by the work-status switch and its online payment, and the collection-code
 * settings. Tests change the courier on the server (balance, account, deposit flags) while a
 * screen is open, so the outcome shows whether the screen goes by its own copy or by the server's
 * answer. texts, shows, next, centre and entry come from CentreTest.kt in the same package.
 */
package com.evsatro.centre

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evsatro.TestServer
import com.evsatro.activity.ApplyWithdrawNewActivity
import com.evsatro.activity.CodeReceiptActivity
import com.evsatro.activity.DepositActivity
import com.evsatro.activity.PayOnlineActivity
import com.evsatro.activity.SaveQRCodeActivity
import com.evsatro.activity.WithdrawSettingActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.views.SimpleDialog
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.State
import java.math.BigDecimal

/** Money: withdrawal, the deposit and its online payment, the collection codes. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    /**
     * A getter, so each read finds the courier in the state seeded for the running test.
     */
    private val courier get() = CourierServer.state().courier(State.COURIER_PHONE)

    @Before
    fun setUp() = TestServer.start()


    /**
     * The courier's team requires a deposit that is not yet paid; tests set both flags before
     * opening any screen.
     */
    private fun owesDeposit() {
        courier.team.need_deposit = 1
        courier.deposit_paid = false
    }

    @Test
    fun theCentreWithdrawsAnAmount() {
        val withdraw = TestServer.open(ApplyWithdrawNewActivity::class.java, centre().entry("申请提现", ApplyWithdrawNewActivity::class.java))
        TestServer.waitUntil { withdraw.shows("可提现金额￥268.5") }
        withdraw.findViewById<EditText>(R.id.et_withdraw).setText("100")
        // Entering 100 shows 98.00 arriving, two less than the amount asked.
        assertEquals("￥98.00", withdraw.findViewById<TextView>(R.id.tv_arrival_amount).text)
        withdraw.findViewById<View>(R.id.btn_confirm).performClick()
        TestServer.waitUntil { withdraw.isFinishing }
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        // BigDecimal.equals compares scale too, so the expected value is written with two
        // decimals: 268.5 minus 100 is 168.50.
        assertEquals(BigDecimal("168.50"), courier.balance)
    }

    @Test
    fun aWithdrawalIsRefusedEmptyAboveTheBalanceOrWithoutAnAccount() {
        TestServer.signIn()
        val withdraw = TestServer.open(ApplyWithdrawNewActivity::class.java, Intent().putExtra("courier_withdraw_type", "1"))
        TestServer.waitUntil { withdraw.shows("可提现金额￥268.5") }
        val amount = withdraw.findViewById<EditText>(R.id.et_withdraw)
        val confirm = withdraw.findViewById<View>(R.id.btn_confirm)
        // With the field empty, the confirm button stays disabled.
        assertFalse(confirm.isEnabled)
        amount.setText("300")
        // 300 is above the shown 268.5, so the screen itself refuses and keeps confirm disabled.
        assertEquals("提现金额超过可提现金额", withdraw.findViewById<TextView>(R.id.tv_overstep).text)
        assertFalse(confirm.isEnabled)
        amount.setText("5")
        // 5 is below the smallest amount allowed, shown as a second message in the same view.
        assertEquals("提现金额不满足起提金额", withdraw.findViewById<TextView>(R.id.tv_overstep).text)
        // the balance fell meanwhile: the server refuses
        courier.balance = BigDecimal("50")
        amount.setText("100")
        confirm.performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "提现金额超过可提现金额" }
        assertFalse(withdraw.isFinishing)
        // The refused request leaves the balance untouched.
        assertEquals(BigDecimal("50"), courier.balance)
        // no account yet: sent to the withdrawal settings
        courier.withdraw_account = ""
        // A new screen, so it reads the emptied account from the server and offers the settings
        // through a dialog.
        val again = TestServer.open(ApplyWithdrawNewActivity::class.java, Intent().putExtra("courier_withdraw_type", "1"))
        TestServer.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val setting = TestServer.open(WithdrawSettingActivity::class.java, next(WithdrawSettingActivity::class.java))
        // Accepting the dialog closes the withdrawal screen as it starts the settings.
        assertTrue(again.isFinishing)
        assertTrue(setting.shows("支付宝账号"))
        setting.findViewById<View>(R.id.btn_save).performClick()
        // Saving with both fields empty only toasts, and the screen stays open.
        assertEquals("请填写收款账号和真实姓名", ShadowToast.getTextOfLatestToast())
        setting.findViewById<EditText>(R.id.et_account).setText("wang@example.com")
        setting.findViewById<EditText>(R.id.et_real_name).setText("王小明")
        setting.findViewById<View>(R.id.btn_save).performClick()
        TestServer.waitUntil { setting.isFinishing }
        // The saved account reaches the courier on the server.
        assertEquals("wang@example.com", courier.withdraw_account)
    }

    @Test
    fun theWorkStatusToggleAsksForTheDepositAndItsPageStartsThePayment() {
        owesDeposit()
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        main.findViewById<View>(R.id.ll_work_status).performClick()
        // Only a showing dialog whose message mentions paying ends the wait, not any other dialog.
        TestServer.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains("缴纳") == true } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deposit = TestServer.open(DepositActivity::class.java, next(DepositActivity::class.java))
        TestServer.waitUntil { deposit.shows("未缴纳") }
        deposit.findViewById<View>(R.id.btn_pay).performClick()
        val pop = ShadowDialog.getLatestDialog()
        pop.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming before the agreement is ticked only toasts, asking the courier to read and
        // agree.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"))
        pop.findViewById<View>(R.id.cl_agreement).performClick()
        Thread.sleep(600)
        pop.findViewById<View>(R.id.tv_confirm).performClick()
        val pay = next(PayOnlineActivity::class.java)
        // The payment screen gets the deposit amount as a two-decimal string.
        assertEquals("200.00", pay.getStringExtra("money"))
        // paid (the test's own call): the payment screen answers OK and the page asks the server again
        courier.deposit_paid = true
        shadowOf(deposit).receiveResult(pay, Activity.RESULT_OK, null)
        TestServer.waitUntil { deposit.shows("已缴纳") }
    }

    @Test
    fun anOnlinePaymentStaysUnpaidUntilThePaymentIsMade() {
        owesDeposit()
        TestServer.signIn()
        // Opened directly with the same amount the deposit page passes.
        val pay = TestServer.open(PayOnlineActivity::class.java, Intent().putExtra("money", "200.00"))
        pay.findViewById<View>(R.id.btn_pay).performClick()
        fun qr() = pay.supportFragmentManager.findFragmentByTag("QrPayDialog") as DialogFragment?
        TestServer.waitUntil { qr()?.view != null }
        // single() holds the test to exactly one payment log, the one the pay tap created; status
        // -1 marks it unpaid.
        val log = CourierServer.state().pay_logs.values.single()
        assertEquals("-1", log.getString("status"))
        // Tapping OK while the log is unpaid opens a SimpleDialog saying the order is not paid.
        qr()!!.requireView().findViewById<View>(R.id.btOk).performClick()
        fun tip() = pay.supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().firstOrNull()
        TestServer.waitUntil { tip()?.view != null }
        assertTrue(texts(tip()!!.requireView()).contains("订单未完成支付"))
        // the payment service's notice
        CourierServer.state().payLogPaid(log.getString("log_id"))
        tip()!!.requireView().findViewById<View>(R.id.tv_positive).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "支付成功" }
        assertTrue(courier.deposit_paid)
    }

    @Test
    fun theCentreOpensACollectionQrAndSavesTheCodeReceipt() {
        val centre = centre()
        val qr = TestServer.open(SaveQRCodeActivity::class.java, centre.entry("支付宝收款码", SaveQRCodeActivity::class.java))
        // Checked right after opening, without a wait; the image only has to hold a drawable.
        assertTrue(qr.shows("支付宝下载收款二维码"))
        assertNotNull(qr.findViewById<ImageView>(R.id.image_view).drawable)
        val receipt = TestServer.open(CodeReceiptActivity::class.java, centre.entry("录码收单方式", CodeReceiptActivity::class.java))
        // Choosing the first option stores 1 as scan_collect_order_type on the server.
        receipt.findViewById<RadioGroup>(R.id.rg_setting).check(R.id.rb_code_receipt_0)
        receipt.findViewById<View>(R.id.btn_save).performClick()
        TestServer.waitUntil { receipt.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, courier.profile.getIntValue("scan_collect_order_type"))
    }
}
