/*
 * Displays the calc details of a MerchantCalcDesc and a RunCalcDesc, received as the Serializable
 * arguments "merchantCalcDesc" and "runCalcDesc". initViews inflates the layout and sizes the
 * window, and initVariables reads both arguments. fetchData then appends generated TextViews to
 * ll_content, so it depends on both earlier steps. Each description that is present gets a bold
 * title followed by one block per CalcDetail; the cancel button only dismisses.
 */
package com.evsatro.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.model.CalcDetail;
import com.evsatro.model.MerchantCalcDesc;
import com.evsatro.model.RunCalcDesc;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;

public class LevelCalcDialog extends BaseDialogFragment {
    private LinearLayout llContent;
    private Button btnCancel;

    private MerchantCalcDesc merchantCalcDesc;
    private RunCalcDesc runCalcDesc;

    /**
     * The bundle should carry the two keys read in initVariables; a missing key gives null, and
     * fetchData skips that section.
     */
    public static LevelCalcDialog newsInstance(Bundle arg){
        LevelCalcDialog dialog = new LevelCalcDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_level_calc, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // A 15dp side padding on a MATCH_PARENT window leaves a margin on each side, and the
        // height wraps the generated rows.
        window.getDecorView().setPadding(CommonUtils.dp2px(15f), 0, CommonUtils.dp2px(15f), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        llContent= (LinearLayout) view.findViewById(R.id.ll_content);
        btnCancel= (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void initVariables() {
        // Either value may be null; fetchData checks each one before building its section.
        merchantCalcDesc = (MerchantCalcDesc) getArguments().getSerializable("merchantCalcDesc");
        runCalcDesc = (RunCalcDesc) getArguments().getSerializable("runCalcDesc");
    }

    @Override
    protected void fetchData() {
        // Each section adds one bold 16sp title, then three views for each CalcDetail: a bold 14sp
        // name, a regular 14sp description and an empty 14sp TextView that works as a blank spacer
        // line. With two details, the merchant section adds 1 + 2 × 3 = 7 views.
        if (merchantCalcDesc != null) {
            TextView textViewMchTitle = new TextView(mActivity);
            textViewMchTitle.setText("商户发单计价");
            textViewMchTitle.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
            textViewMchTitle.setTypeface(Typeface.DEFAULT_BOLD);
            textViewMchTitle.setTextSize(16f);
            llContent.addView(textViewMchTitle);
            for (CalcDetail calcDetail : merchantCalcDesc.getCalc_detail()) {
                TextView textViewTitle = new TextView(mActivity);
                textViewTitle.setText(calcDetail.getCalc_name());
                textViewTitle.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
                textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
                textViewTitle.setTextSize(14f);
                llContent.addView(textViewTitle);

                TextView textViewContent = new TextView(mActivity);
                textViewContent.setText(calcDetail.getCalc_desc());
                textViewContent.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
                textViewContent.setTypeface(Typeface.DEFAULT);
                textViewContent.setTextSize(14f);
                llContent.addView(textViewContent);

                TextView textViewOther = new TextView(mActivity);
                textViewOther.setTextSize(14f);
                llContent.addView(textViewOther);
            }
        }

        // This spacer between the two sections is added unconditionally, so it appears even when
        // one or both descriptions are null.
        TextView textView = new TextView(mActivity);
        textView.setTextSize(14f);
        llContent.addView(textView);

        // Built the same way as the merchant section, under its own title and with the same three
        // views per detail.
        if (runCalcDesc != null) {
            TextView textViewRunTitle = new TextView(mActivity);
            textViewRunTitle.setText("跑腿发单计价");
            textViewRunTitle.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
            textViewRunTitle.setTypeface(Typeface.DEFAULT_BOLD);
            textViewRunTitle.setTextSize(16f);
            llContent.addView(textViewRunTitle);
            for (CalcDetail calcDetail : runCalcDesc.getCalc_detail()) {
                TextView textViewTitle = new TextView(mActivity);
                textViewTitle.setText(calcDetail.getCalc_name());
                textViewTitle.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
                textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
                textViewTitle.setTextSize(14f);
                llContent.addView(textViewTitle);

                TextView textViewContent = new TextView(mActivity);
                textViewContent.setText(calcDetail.getCalc_desc());
                textViewContent.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
                textViewContent.setTypeface(Typeface.DEFAULT);
                textViewContent.setTextSize(14f);
                llContent.addView(textViewContent);

                TextView textViewOther = new TextView(mActivity);
                textViewOther.setTextSize(14f);
                llContent.addView(textViewOther);
            }
        }
    }
}
