/*
 * Shows a consent dialog that cannot be dismissed by outside taps or the back key. Its body text
 * links "用户协议", "隐私政策" and "关系说明", plus any agreements of type "5" passed in the arguments.
 * initViews sizes the window and finds the views, then calls initView, which sets up a two-stage
 * flow: agree or decline first, then exit or go back to agree. initVariables builds the linked
 * text with getAgreementsTitle and checkCustomAgreement. Every button and link tap is forwarded to
 * the OnClick listener, which must be set before the user taps anything.
 */
package com.evsatro.views;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.model.Agreement;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

public class AgreementDialog extends BaseDialogFragment {

    /**
     * tvPositive is looked up in initView, not in initViews.
     */
    private TextView tvContent, tvDisagree, tvNegative, tvPositive;
    private OnClick onClick;

    public static AgreementDialog newInstance(Bundle bundle) {
        AgreementDialog fragment = new AgreementDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled from the "agreementsArrayList" argument in initVariables. It stays null when there
     * are no arguments, and each reader checks for that.
     */
    private ArrayList<Agreement> agreementList;
    /**
     * Must be set before initView runs for the title to switch to the updated-terms text.
     */
    public boolean isUpdate = false;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_agreement, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // 30dp of side padding on the decor view keeps the full-width dialog inset from the screen
        // edges.
        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so back cannot close the dialog.
        getDialog().setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        tvContent = view.findViewById(R.id.tv_content);
        tvDisagree = view.findViewById(R.id.tv_disagree);
        tvNegative = view.findViewById(R.id.tv_negative);

        initView();
    }

    /**
     * Puts the dialog in its first stage, showing the content with "不同意"/"同意", and binds both
     * buttons. The second stage's positive button calls it again to undo the switch. The negative
     * listener reads tvPositive only when clicked, and by then the lookup further down has
     * assigned it.
     */
    private void initView() {
        // Declining hides the content and shows the disagree text. It also replaces both
        // listeners: negative now calls onDisagree, and positive reruns initView and initVariables
        // to restore the first stage and its linked text.
        tvNegative.setOnClickListener(view -> {
            tvContent.setVisibility(View.GONE);
            tvDisagree.setVisibility(View.VISIBLE);
            tvNegative.setText("退出应用");
            tvNegative.setOnClickListener(view1 -> onClick.onDisagree());
            tvPositive.setOnClickListener(view1 -> {
                initView();
                initVariables();
            });
            tvPositive.setText("去同意");
        });

        tvPositive = view.findViewById(R.id.tv_positive);
        tvPositive.setOnClickListener(view -> onClick.onAgree());
        if (isUpdate) {
            TextView tv_dialogTitle = view.findViewById(R.id.tv_title);
            tv_dialogTitle.setText("服务协议和隐私政策已更新");
        }
        tvContent.setVisibility(View.VISIBLE);
        tvDisagree.setVisibility(View.GONE);
        tvNegative.setText("不同意");
        tvPositive.setText("同意");
    }

    @Override
    protected void initVariables() {
        // Without arguments, agreementList keeps its earlier value (null at first) and only the
        // three fixed links are added.
        if (getArguments() != null) {
            agreementList = (ArrayList<Agreement>) getArguments().getSerializable("agreementsArrayList");
        }

        // Needs tvContent, so initViews must have run first.
        String agreementsTitle = getAgreementsTitle();
        Boolean checkCustomAgreement = checkCustomAgreement();

        SpannableString spannableString = new SpannableString(agreementsTitle);
        // The fixed links use lastIndexOf because a term can occur earlier in the text. For
        // example, "隐私政策" first appears in "“隐私政策”各条款", so lastIndexOf lands on the copy in the
        // link list near the end. Each fixed term is four characters, hence the +4 end.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onClick.onClickUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0A8FFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, agreementsTitle.lastIndexOf("用户协议"), agreementsTitle.lastIndexOf("用户协议") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onClick.onClickPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0A8FFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, agreementsTitle.lastIndexOf("隐私政策"), agreementsTitle.lastIndexOf("隐私政策") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onClick.onClickDisclaimerAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0A8FFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, agreementsTitle.lastIndexOf("关系说明"), agreementsTitle.lastIndexOf("关系说明") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each type "5" agreement gets a link over the first occurrence of its title, found with
        // indexOf. The title is always present because getAgreementsTitle appended it, but if it
        // also occurs earlier in the text, the link lands on that earlier copy.
        if (agreementList != null && !agreementList.isEmpty() && checkCustomAgreement) {
            for (int i = 0; i < agreementList.size(); i++) {
                Agreement agreement = agreementList.get(i);
                if (Objects.equals(agreement.getAgreement_type(), "5")) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            onClick.onClickCustomAgreement(agreement);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor("#0A8FFF"));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, agreementsTitle.indexOf(agreement.getTitle()), agreementsTitle.indexOf(agreement.getTitle()) + agreement.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tap highlight on a link.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(CommonFuncKt.colorResources(android.R.color.transparent));
        tvContent.setText(spannableString);
    }

    /**
     * Builds the full body text. Type "5" titles are appended in list order after the fixed terms,
     * each preceded by "、". With one such agreement titled "A", the list part becomes
     * "用户协议、隐私政策、关系说明、A".
     */
    private String getAgreementsTitle() {
        StringBuilder customAgreementStringBuilder = new StringBuilder();
        if (agreementList != null && !agreementList.isEmpty()) {
            for (int i = 0; i < agreementList.size(); i++) {
                Agreement agreement = agreementList.get(i);
                if (Objects.equals(agreement.getAgreement_type(), "5")) {
                    String title = agreement.getTitle();
                    customAgreementStringBuilder.append("、" + title);
                }
            }
        }
        String custom = "用户协议、隐私政策、关系说明" + customAgreementStringBuilder.toString();
        return "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款、包括但不限于：为了向你提供即时通讯、" +
                "内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权" +
                "。你可阅读" + custom + "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
    }

    /**
     * Returns true when any agreement has type "5". The loop keeps scanning after a match, and a
     * null or empty list gives false. The boxed result is unboxed where it is tested.
     */
    private Boolean checkCustomAgreement() {
        if (agreementList != null && !agreementList.isEmpty()) {
            boolean isCustomAgreement = false;
            for (int i = 0; i < agreementList.size(); i++) {
                Agreement agreement = agreementList.get(i);
                if (Objects.equals(agreement.getAgreement_type(), "5")) {
                    isCustomAgreement = true;
                }
            }
            return isCustomAgreement;
        } else {
            return false;
        }
    }

    /**
     * onClickCustomAgreement receives the Agreement whose title was tapped.
     */
    public interface OnClick {
        void onAgree();

        void onDisagree();

        void onClickUserAgreement();

        void onClickPrivacyPolicy();

        void onClickDisclaimerAgreement();

        void onClickCustomAgreement(Agreement agreement);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void fetchData() {

    }
}
