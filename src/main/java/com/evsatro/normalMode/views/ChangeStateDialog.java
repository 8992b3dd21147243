/*
 * Shows a check dialog that collects a text reason and camera-uploaded photos before the user's
 * online or offline state changes, and hands both to a registered IChangeState listener. initViews
 * picks the title and warning from the global user's state and wires a reason watcher and a photo
 * grid. Photo URLs live in selectPicList, which the upload callbacks and the delete action change,
 * each followed by a grid refresh. The update button passes a copy of the reason and photos to the
 * listener. Dismissing the dialog clears both, so a reused instance opens empty.
 */
package com.evsatro.normalMode.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.global.GlobalVariables;
import com.evsatro.image.imageUploader.IImageUploader;
import com.evsatro.image.imageUploader.ImageUploader;
import com.evsatro.pic.OnPicSelectListener;
import com.evsatro.pic.PicAdapter;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.DisplayUtils;
import com.evsatro.util.DisplayUtilsKt;
import com.evsatro.util.PicUtils;
import com.evsatro.views.MyGridView;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeStateDialog extends BaseDialogFragment implements View.OnClickListener {

    private IChangeState listener;
    private TextView tvTitle, tipContent, tvCancel, tvUpdate, tvTips;
    private EditText etReason;
    private MyGridView gvImages;
    private PicAdapter picAdapter;
    /**
     * The same list object is handed to PicAdapter and changed in place here, so every add, remove
     * or clear must be followed by picAdapter.notifyDataSetChanged() or the grid shows stale
     * pictures.
     */
    private ArrayList<String> selectPicList = new ArrayList<>();
    private ImageUploader imageUploader = new ImageUploader();

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is configured before content is inflated, and the transparent background lets
        // the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches don't close the dialog, so the cancel button's
        // dismiss() is the close path in this class.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        view = inflater.inflate(R.layout.dialog_change_state, container);
        tvTitle = view.findViewById(R.id.tv_title);
        tipContent = view.findViewById(R.id.tipContent);
        etReason = view.findViewById(R.id.et_reason);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTips = view.findViewById(R.id.tv_tips);
        tvCancel.setOnClickListener(this);
        tvUpdate = view.findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(this);

        String tips;
        String state;
        gvImages = view.findViewById(R.id.gv_pic);
        // Objects.equals tolerates a null state, so only the exact value "-1" picks the
        // online-check title and the stricter warning; null or any other value picks the offline
        // check.
        if (Objects.equals(GlobalVariables.INSTANCE.getUser().getState(), "-1")) {
            state = "上线检测";
            tips = "未拍照检测则禁止上线，若检测不符合团队要求可能受到惩罚";
        } else {
            state = "下线检测";
            tips = "若未拍照或检测不符合团队要求可能受到惩罚";
        }
        tvTitle.setText(state);
        tipContent.setText(tips);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows only when the trimmed-free text length is exactly 50. At 49 or any
                // other length it is hidden, and INVISIBLE keeps its space so the layout doesn't
                // jump.
                if (s.toString().length() == 50) {
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.INVISIBLE);
                }
            }
        });

        picAdapter = new PicAdapter(requireContext(), selectPicList, new OnPicSelectListener() {
            @Override
            public void openImageBrowser(int position) {
                PicUtils.Companion.openImageBrowser(requireContext(), selectPicList, gvImages, position);
            }

            @Override
            public void deletePic(int position) {
                // The position comes from the adapter, so it indexes this same list; the refresh
                // keeps later positions aligned.
                selectPicList.remove(position);
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void selectPics() {
                // onStart and onFinish bracket the upload with the progress dialog, and only
                // onSuccess adds a URL.
                imageUploader.uploadImageFromCamera(requireContext(), new IImageUploader() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String url) {
                        selectPicList.add(url);
                        picAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed upload only shows the message; the picture list is left
                        // unchanged.
                        CommonUtils.toast(msg);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
        });
        picAdapter.setUploadImgRes(R.drawable.upload_pic_white);
        gvImages.setAdapter(picAdapter);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The width is the screen width minus 40dp with wrap-content height, set on each
            // resume. Any exception, such as a missing window, is only printed, and the default
            // size stays.
            getDialog().getWindow().setLayout(DisplayUtils.INSTANCE.getScreenWidth() - DisplayUtilsKt.dp2px(40),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_update:
                if (listener != null) {
                    // The reason is trimmed but may be empty, since nothing checks it here. A new
                    // list is passed so the listener keeps its own photos after onDismiss clears
                    // selectPicList. The dialog stays open, so closing it is up to the caller.
                    listener.onChange(etReason.getText().toString().trim(),new ArrayList<String>(selectPicList));
                }
                break;

        }
    }


    public interface IChangeState {
        void onChange(String reason, ArrayList<String> picList);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Resetting before super.onDismiss means the next showing of this same fragment starts
        // with no reason and no pictures.
        etReason.setText("");
        selectPicList.clear();
        picAdapter.notifyDataSetChanged();
        super.onDismiss(dialog);
    }

    public void setIChangeState(IChangeState listener) {
        this.listener = listener;
    }
}
