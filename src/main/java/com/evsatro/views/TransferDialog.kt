/*
 * Dialog that asks for a transfer fee amount, using the transfer_count and courier_transfer_fee
 * values from transferData. A count of "0" locks the field to the fee and shows a hint; any other
 * count leaves the amount editable, starting at 0, with add and subtract buttons. A text watcher
 * caps the amount at 50 and shows tvTips when it does. Confirm passes the raw text to
 * transferListener, then hides the keyboard and dismisses. transferData is read only in
 * onViewCreated, so it must be set before the dialog is shown.
 */
package com.evsatro.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogTransferBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.util.DecimalDigitsInputFilter

class TransferDialog : BaseDialogViewBindFragment<DialogTransferBinding>() {

    var transferData: JSONObject? = null
    var transferListener: ((String) -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null transferData or a missing key falls back to "0", which leads to the locked path
        // below.
        val transferCount = transferData?.getString("transfer_count") ?: "0"
        binding.tvCount.text = if (transferCount == "-1") "不限次数" else transferCount
        val courierTransferFee = transferData?.getString("courier_transfer_fee") ?: "0"
        if (transferCount == "0") {
            //不能转单
            binding.ivAdd.alpha = 0f
            binding.ivSub.alpha = 0f
            binding.editTextNumber.isEnabled = false
            binding.tvCount.visibility = View.GONE
            binding.tvCountTitle.visibility = View.GONE
            // The fee is placed in the disabled field, so Confirm sends the fee amount.
            binding.editTextNumber.setText(courierTransferFee)
            binding.tvHint.text = "当前您的转单次数已用尽，需要支付${courierTransferFee}元转单费，转单成功后转单费用从资金里扣除"
        } else {
            binding.editTextNumber.setText("0")
            binding.editTextNumber.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 1))
            binding.editTextNumber.setOnClickListener {
                binding.editTextNumber.isCursorVisible = true
                binding.editTextNumber.isFocusableInTouchMode = true
            }
            binding.ivAdd.setOnClickListener {
                // Empty or unparsable text counts as 0, and Float.toString writes a decimal, so
                // "0" becomes "1.0".
                var currentNumber = binding.editTextNumber.text.toString().toFloatOrNull() ?: 0f
                currentNumber += 1
                binding.editTextNumber.setText(currentNumber.toString())
            }
            binding.ivSub.setOnClickListener {
                var currentNumber = binding.editTextNumber.text.toString().toFloatOrNull() ?: 0f
                // The value is decreased only while it is above zero, so pressing subtract at "0"
                // leaves the text as it is.
                if (currentNumber > 0) {
                    currentNumber -= 1
                    binding.editTextNumber.setText(currentNumber.toString())
                }
            }
        }
        // Added after the setText calls above, so the starting values don't pass through this cap.
        binding.editTextNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()
                if (!content.isNullOrEmpty()) {
                    val inputValue = content.toFloat()
                    if (inputValue > 50) {
                        // This setText runs the watcher again; 50 is not above 50, so the nested
                        // call hides tvTips, and the line after setSelection shows them again.
                        binding.editTextNumber.setText("50.0")
                        // setText puts the cursor back at the start, so it is moved to the end of
                        // "50.0".
                        binding.editTextNumber.setSelection(binding.editTextNumber.text.length)
                        binding.tvTips.visibility = View.VISIBLE
                    } else {
                        binding.tvTips.visibility = View.GONE
                    }
                }
            }
        })
        binding.tvCancel.setOnClickListener {
            closeKeyboard()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The text is passed as typed and not checked, so it may be empty.
            val str = binding.editTextNumber.text.toString()
            transferListener?.invoke(str)
            closeKeyboard()
            dismiss()
        }
    }

    private fun closeKeyboard() {
        // The token is null once the field is detached from its window, and then there is no
        // keyboard to hide.
        if (binding.editTextNumber.windowToken != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(binding.editTextNumber.windowToken, 0)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTransferBinding = DialogTransferBinding.inflate(inflater, container, false)
}
