/*
 * A message dialog with optional negative and positive buttons, configured through its Builder.
 * The builder collects the title, message, button texts, listeners and cancel behaviour. show()
 * then creates the fragment through the private constructor and adds it to an activity or a parent
 * fragment. initViews inflates the layout and sizes the window, and initVariables applies the
 * copied settings to the views. The settings live in instance fields rather than in fragment
 * arguments.
 */
package com.evsatro.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.util.CommonUtils;

public class SimpleDialog extends BaseDialogFragment {
    private String title;
    private CharSequence message;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvNegative;
    private TextView tvPositive;

    private String positiveText;
    private OnClickListener positiveListener;
    private String negativeText;
    private OnClickListener negativeListener;
    private boolean cancelable;
    private OnCancelListener cancelListener;

    /**
     * Copies every builder field, so changes made to the builder afterwards do not reach this
     * dialog.
     */
    private SimpleDialog(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.positiveListener= builder.positiveListener;
        this.negativeText= builder.negativeText;
        this.negativeListener= builder.negativeListener;
        this.cancelable = builder.cancelable;
        this.cancelListener = builder.cancelListener;
    }

    /**
     * Leaves every setting at its default: title, message and listeners are null, and cancelable
     * is false, unlike the builder's default of true.
     */
    public SimpleDialog() {
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.simple_dialog, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // A 40dp side padding on a MATCH_PARENT window leaves a margin on each side, and the
        // height wraps the content.
        window.getDecorView().setPadding(CommonUtils.dp2px(40f), 0, CommonUtils.dp2px(40f), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_positive);
    }

    @Override
    protected void initVariables() {
        // The title is hidden when null or empty, so a dialog without one shows only the message.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvMessage.setText(message);

        // A button is made visible only when its listener is non-null; text set without a listener
        // leaves the visibility as the layout defines it. A click only calls the listener with
        // this dialog, so the listener must dismiss it if that is wanted.
        if (negativeListener != null) {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(negativeText);
            tvNegative.setOnClickListener((v) -> {
                negativeListener.onClick(SimpleDialog.this);
            });
        }

        if (positiveListener != null) {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(positiveText);
            tvPositive.setOnClickListener((v) -> {
                positiveListener.onClick(SimpleDialog.this);
            });
        }

        // Applied to the fragment; when false, the back key and outside taps do not cancel the
        // dialog.
        setCancelable(cancelable);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel listener, when set, replaces the superclass handling rather than running
        // alongside it.
        if (cancelListener != null)
            cancelListener.onCancel(this);
        else
            super.onCancel(dialog);
    }

    public static final class Builder {
        private String title;
        private CharSequence message;

        private String positiveText;
        private OnClickListener positiveListener;

        private String negativeText;
        private OnClickListener negativeListener;

        /**
         * Defaults to true, so a built dialog can be cancelled unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        private OnCancelListener cancelListener;

        public Builder setTitle(String title) {
            this.title = title;
            return  this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener onClickListener) {
            this.positiveText = positiveText;
            this.positiveListener = onClickListener;
            return  this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener onClickListener) {
            this.negativeText = negativeText;
            this.negativeListener = onClickListener;
            return  this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Adds the fragment under the tag "SimpleDialog" with commitAllowingStateLoss, so the call
         * does not throw after the activity has saved its state, though the add may then be lost
         * on restore.
         */
        public SimpleDialog show(FragmentActivity activity) {
            SimpleDialog dialog = new SimpleDialog(this);
            activity.getSupportFragmentManager().beginTransaction().add(dialog, "SimpleDialog").commitAllowingStateLoss();
            return dialog;
        }

        /**
         * Uses the child fragment manager, so the dialog is tied to parentFragment's lifecycle.
         */
        public SimpleDialog show(Fragment parentFragment) {
            SimpleDialog dialog = new SimpleDialog(this);
            parentFragment.getChildFragmentManager().beginTransaction().add(dialog, "SimpleDialog").commitAllowingStateLoss();
            return dialog;
        }

        /**
         * Creates the dialog without adding it to any fragment manager; the caller must show it.
         */
        public SimpleDialog build() {
            return new SimpleDialog(this);
        }
    }

    public interface OnClickListener {
        void onClick(DialogFragment dialog);
    }

    public interface OnCancelListener {
        void onCancel(DialogFragment dialog);
    }
}
