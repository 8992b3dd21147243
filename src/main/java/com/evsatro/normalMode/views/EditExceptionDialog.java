/*
 * Shows a dialog for reporting an order exception: the user picks one of two preset reasons or
 * types one, then confirms. Choosing the first preset first asks the listener for a meal-out check
 * through CheckMealOutCallBack. When that check reports status false, its description is shown and
 * kept in checkMealOut, which then blocks confirmation. Confirmation also needs a non-empty
 * reason, and only then passes it to IEditException.onConfirm.
 */
package com.evsatro.normalMode.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.normalMode.activities.main.CheckMealOut;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.ToastCenterUtils;

public class EditExceptionDialog extends BaseDialogFragment implements View.OnClickListener {

    private IEditException listener;
    private TextView tvTitle, tvButton1, tvButton2;
    private EditText etReason;
    private Button btnConfirm;
    private TextView checkMealOutDesc;
    private LinearLayout llCheckMealOutDesc;
    private CheckMealOut checkMealOut;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated only when the inherited view field is still null, so a kept view
        // is reused and only its children are looked up again.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_edit_exception, container);
        }
        tvTitle = view.findViewById(R.id.tv_title);
        etReason = view.findViewById(R.id.et_reason);
        tvButton1 = view.findViewById(R.id.tv_button_1);
        checkMealOutDesc = view.findViewById(R.id.checkMealOutDesc);
        llCheckMealOutDesc = view.findViewById(R.id.llCheckMealOutDesc);
        tvButton1.setOnClickListener(this);
        tvButton2 = view.findViewById(R.id.tv_button_2);
        tvButton2.setOnClickListener(this);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initVariables() {
        // setCheckMealOutDesc touches the description views, so it relies on initViews having
        // bound them first. Passing null hides the description and clears any stored check result.
        setCheckMealOutDesc(null);
    }

    /**
     * Only positions 0 and 1 are valid. Both buttons are first reset to the grey outline, then the
     * chosen one is highlighted, and its text replaces whatever the user typed in the reason
     * field.
     */
    private void changeBg(int position) {
        for (TextView textView : new TextView[]{tvButton1, tvButton2}) {
            textView.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
            textView.setBackgroundResource(R.drawable.bg_corner_3dp_stroke_grey);
        }
        new TextView[]{tvButton1, tvButton2}[position].setTextColor(CommonFuncKt.colorResources(R.color.white));
        new TextView[]{tvButton1, tvButton2}[position].setBackgroundResource(R.drawable.bg_corner_3dp_gradient_main);
        etReason.setText(new TextView[]{tvButton1, tvButton2}[position].getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button_1:
                // The listener must be set before clicks. The first button is highlighted only
                // once the callback answers; on success or failure it is selected either way, and
                // a failed request simply shows no description.
                listener.checkMealOut(new CheckMealOutCallBack() {
                    @Override
                    public void onSuccess(CheckMealOut result) {
                        setCheckMealOutDesc(result);
                        changeBg(0);
                    }

                    @Override
                    public void onFail() {
                        // 请求出餐失败不展示
                        setCheckMealOutDesc(null);
                        changeBg(0);
                    }
                });
                break;
            case R.id.tv_button_2:
                setCheckMealOutDesc(null);
                changeBg(1);
                break;
            case R.id.btn_confirm:
                // Boolean.FALSE.equals treats a null status as not failed, so only an explicit
                // false from the last check blocks submission.
                if (checkMealOut != null && Boolean.FALSE.equals(checkMealOut.getCheckStatus())) {
                    ToastCenterUtils.INSTANCE.toast("提交失败");
                    return;
                }

                // The text isn't trimmed, so a reason made only of spaces still passes this check.
                if (etReason.getText().toString().isEmpty()) {
                    CommonUtils.toast("请填写异常原因");
                    return;
                }

                listener.onConfirm(etReason.getText().toString());
                break;
        }
    }

    private void setCheckMealOutDesc(CheckMealOut result) {
        // The result is stored in both branches, so a passing result (status true or null) is kept
        // but hidden, and it does not block confirmation.
        if (result != null && Boolean.FALSE.equals(result.getCheckStatus())) {
            this.checkMealOut = result;
            llCheckMealOutDesc.setVisibility(View.VISIBLE);
            checkMealOutDesc.setText(result.getDesc());
        } else {
            this.checkMealOut = result;
            llCheckMealOutDesc.setVisibility(View.GONE);
            checkMealOutDesc.setText("");
        }
    }

    public interface IEditException {
        void onConfirm(String reason);

        void checkMealOut(CheckMealOutCallBack callBack);
    }

    public interface CheckMealOutCallBack {
        void onSuccess(CheckMealOut result);

        void onFail();
    }

    public void setOnExceptionListener(IEditException listener) {
        this.listener = listener;
    }
}
