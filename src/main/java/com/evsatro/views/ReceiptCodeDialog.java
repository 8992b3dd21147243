/*
 * Built through newInstance with an argument Bundle, then given a listener with setIReceiptClick
 * before its buttons are tapped. initViews inflates the layout and sizes the window, and
 * initVariables reads the mode and wires the buttons, both working on the view that initViews
 * stored. Confirming never dismisses the dialog: the host checks the code and either closes it or
 * calls setErrorMessage.
 */
package com.evsatro.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.util.CommonUtils;

/**
 * Asks for the code the customer received before an order counts as delivered (argument
 * "isAlliance": the alliance check code instead, which can't be sent by voice). The host hears of
 * the code, of a request to send it to the customer by voice and of a call to the team; a refused
 * code is shown under the field.
 */
public class ReceiptCodeDialog extends BaseDialogFragment {
    private EditText etCode;
    private TextView tvError;
    private IReceiptCodeClick iReceiptClick;

    public static ReceiptCodeDialog newInstance(Bundle args) {
        ReceiptCodeDialog dialog = new ReceiptCodeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public IReceiptCodeClick getIReceiptClick() {
        return iReceiptClick;
    }

    public void setIReceiptClick(IReceiptCodeClick iReceiptClick) {
        this.iReceiptClick = iReceiptClick;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_receipt_code, container, false);
        // A transparent window background plus 30dp side padding with MATCH_PARENT width leaves
        // the card 30dp from each screen edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(30f), 0, CommonUtils.dp2px(30f), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        etCode = view.findViewById(R.id.et_code);
        tvError = view.findViewById(R.id.tv_error);
    }

    @Override
    protected void initVariables() {
        // No arguments, or no isAlliance key, means customer code mode.
        boolean isAlliance = getArguments() != null && getArguments().getBoolean("isAlliance");
        ((TextView) view.findViewById(R.id.tv_title)).setText(isAlliance ? "请输入联盟校验码" : "请输入顾客的收货码");
        // Only the visibility changes here; the voice listener below is set in both modes.
        view.findViewById(R.id.tv_send_voice).setVisibility(isAlliance ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The code is trimmed, so a code of only spaces counts as empty and shows the error
            // instead of reaching the listener.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                setErrorMessage(isAlliance ? "请输入联盟校验码" : "请输入收货码");
            } else if (iReceiptClick != null) {
                // Without a listener, a confirm tap does nothing.
                iReceiptClick.onConfirm(code);
            }
        });
        view.findViewById(R.id.tv_send_voice).setOnClickListener(v -> {
            if (iReceiptClick != null) iReceiptClick.onSendVoice();
        });
        view.findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (iReceiptClick != null) iReceiptClick.onCall();
        });
    }

    @Override
    protected void fetchData() {
    }

    public void setErrorMessage(String message) {
        // Calls made before initViews has found tvError are ignored.
        if (tvError == null) return;
        // A null or empty message hides the error line, so setErrorMessage(null) clears an earlier
        // refusal.
        tvError.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        tvError.setText(message);
    }

    public interface IReceiptCodeClick {
        void onConfirm(String code);

        void onSendVoice();

        /**
         * Has an empty default, so hosts that offer no team call need implement only onConfirm and
         * onSendVoice.
         */
        default void onCall() {
        }
    }
}
