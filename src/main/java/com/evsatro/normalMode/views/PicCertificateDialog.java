/*
 * A dialog that collects photo proof for an order step, uploads each photo as a base64 data URI,
 * and then posts the comma-joined URLs the server returns, together with the order id and tag. The
 * list localImgs is the shared state. The camera callback appends to it, the grid adapter draws it
 * and deletes from it, and the upload callbacks set each entry's state (0 new, 1 uploaded, 2
 * failed) and path. Every change is written back to a per-order cache, so photos reappear when the
 * dialog reopens. initViews must run before initVariables, which uses the button and grid found
 * there.
 */
package com.evsatro.normalMode.views;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.image.Base64BitmapUtil;
import com.evsatro.image.ImageLoader;
import com.evsatro.pop.PermissionNotifyPop;
import com.evsatro.pop.PermissionNotifyType;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.ImgCacheData;
import com.evsatro.util.ImgCacheUtil;
import com.evsatro.util.PermissionDetailGuide;
import com.evsatro.util.PictureSelectUtils;
import com.evsatro.util.ViewKt;
import com.evsatro.views.MyGridView;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 图片凭证对话框
 */
public class PicCertificateDialog extends BaseDialogFragment {
    /**
     * Replaced in initVariables by the cached list, so the adapter and callbacks always read this
     * field rather than holding their own reference to a list.
     */
    private ArrayList<ImgCacheData> localImgs = new ArrayList<>();    //本地选择图片路径
    /**
     * Entries whose upload request is in flight; repeated confirm clicks skip them, and both
     * upload callbacks remove them so a later click can retry.
     */
    private final List<ImgCacheData> uploading = new ArrayList<>();
    private MyGridView gvPic;
    private PicAdapter adapter;
    private Button btnOverOrder;

    public static PicCertificateDialog newInstance(Bundle args) {
        PicCertificateDialog dialog = new PicCertificateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_pic_certificate, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // With the width set to MATCH_PARENT below, this padding leaves a 20dp margin on each side
        // of the dialog.
        window.getDecorView().setPadding(CommonUtils.dp2px(20), 0, CommonUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        btnOverOrder = view.findViewById(R.id.btn_over_order);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        // Taps are throttled to 500 ms; the uploading list still guards against resending a photo
        // that is already in flight.
        ViewKt.throttleClicks(btnOverOrder, 500, v -> {
            uploadPic();
            return null;
        });
        gvPic = view.findViewById(R.id.gv_pic);
        // Back presses and outside touches no longer close the dialog; only the close icon and a
        // completed or skipped upload dismiss it.
        getDialog().setCancelable(false);
    }

    @Override
    protected void initVariables() {
        // newInstance callers must supply these arguments; a missing buttonName fails at the
        // equals check below.
        order_id = getArguments().getString("order_id");
        tag = getArguments().getString("tag");
        String buttonName = getArguments().getString("buttonName");
        rule = getArguments().getInt("rule");
        btnOverOrder.setText(buttonName);
        if (buttonName.equals("离店配送")) {
            btnOverOrder.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_leave_order));
        } else if (buttonName.equals("确认送达")) {
            btnOverOrder.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_over_order));
        }
        // Restores this order's earlier photos with their states, so uploaded ones keep their
        // remote URLs and failed ones can be retried.
        localImgs = ImgCacheUtil.INSTANCE.getCertImgCacheById(order_id, "order.json");
        adapter = new PicAdapter();
        gvPic.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
    }

    /**
     * 订单流程上报
     */
    private void uploadPic() {
        if (localImgs.isEmpty()) {
            if (rule == 1) {
                CommonUtils.toast("请上传图片凭证");
            } else {
                if (listener != null) {
                    listener.onUploadOver();
                }
                dismiss();
            }
        } else {
            //继续同步图片
            if (isUploadAllSuccess()) {
                // Reached when every photo was uploaded earlier but the proof submission did not
                // succeed, so only the URLs are sent again.
                uploadPictureProof();
            } else {
                // Every picture not yet at state 1 and not already uploading is sent again,
                // including state 0 and state 2 (failed) ones; each upload completes on its own
                // and the last success triggers the proof submission.
                for (int i = 0; i < localImgs.size(); i++) {
                    ImgCacheData imgCacheData = localImgs.get(i);
                    if (imgCacheData.getState() != 1 && !uploading.contains(imgCacheData)) {
                        uploading.add(imgCacheData);
                        // The index is used only synchronously, to fetch the entry before the
                        // request starts; the callbacks work on that entry object, not on the
                        // index.
                        uploadImg(imgCacheData.getPath(), i);
                    }
                }
            }
        }
    }

    //上传图片
    private void uploadImg(String imagePath, final int index) {
        final ImgCacheData item = localImgs.get(index);
        String s = Base64BitmapUtil.imageToBase64(imagePath);
        Map<String, String> map = new HashMap<>();
        map.put("stream", "data:image/jpg;base64," + s);
        // The request carries the picture as the single form field "stream", with the common auth
        // headers.
        OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG).headers(CommonUtils.getHeader()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                uploading.remove(item);
                // A photo deleted while its request was in flight is left alone and not marked as
                // failed.
                if (localImgs.contains(item)) {
                    item.setState(2);
                    adapter.notifyDataSetChanged();
                    setCache();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                uploading.remove(item);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    // The picture itself is checked because the list may have changed through a
                    // delete while the request was in flight; a removed picture then updates nothing.
                    if (localImgs.contains(item)) {
                        // The server returns the remote URL in "data". It replaces the local file
                        // path, which is why the adapter loads state 1 entries over HTTP.
                        item.setPath(jsonObject.getString("data"));
                        item.setState(1);
                    }
                    // Each success checks the whole list, so only the last photo to finish
                    // triggers the submission. For example, with three photos, the first two
                    // successes find one entry still at 0 and do nothing.
                    if (isUploadAllSuccess()) {
                        uploadPictureProof();
                    }
                } else {
                    if (localImgs.contains(item)) {
                        item.setState(2);
                    }
                }
                adapter.notifyDataSetChanged();
                setCache();
            }
        });
    }

    /**
     * 是否所有图片上传成功
     */
    private boolean isUploadAllSuccess() {
        // An empty list counts as all uploaded. If deletions empty the list while a request is in
        // flight, that success submits an empty picture_urls.
        List<ImgCacheData> dataList = new ArrayList<>();
        for (ImgCacheData data : localImgs) {
            if (data.getState() != 1) {
                dataList.add(data);
            }
        }
        return dataList.isEmpty();
    }

    /**
     * 上传地址到接口
     */
    private void uploadPictureProof() {
        // Each path is prefixed with a comma and the first one is dropped: paths a and b give
        // ",a,b" and then "a,b". The isEmpty guard is needed because deleteCharAt(0) throws on an
        // empty builder.
        String picUrls = "";
        if (!localImgs.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (ImgCacheData imgCacheData : localImgs) {
                builder.append(",").append(imgCacheData.getPath());
            }
            builder.deleteCharAt(0);
            picUrls = builder.toString();
        }
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstants.UPLOAD_PICTURE_PROOF);
        builder.headers(CommonUtils.getHeader())
                .tag(PicCertificateDialog.class)
                .addParams("order_id", order_id)
                .addParams("tag", tag)
                .addParams("picture_urls", picUrls)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        if (result.getIntValue("code") != 200) {
                            String message = result.getString("message");
                            CommonUtils.toast(message);
                        } else {
                            // On success the host is told, this order's photo cache is cleared,
                            // and the dialog closes; on any failure the dialog stays open with its
                            // photos for another try.
                            if (listener != null) {
                                listener.onUploadOver();
                                ImgCacheUtil.INSTANCE.removeCacheById(order_id, "order.json");
                            }
                            dismiss();
                        }
                    }

                });
    }

    private boolean isClick = false;

    /**
     * 拍照
     */
    private void takePhoto() {
        if (isClick) return;
        // The listener is told before the camera screen opens.
        if (listener != null) {
            listener.goToOtherPage();
        }
        try {
            PictureSelectUtils.INSTANCE.openCameraCompress(requireContext(), true, s -> {
                // The picture utility reports a failed capture or compression with an empty path;
                // nothing is added then.
                if (s.equals("")) {
                    CommonUtils.toast("上传失败，请稍后重试…");
                } else {
                    // A new photo starts at state 0, with the current time, and is cached at once
                    // so it survives the dialog closing before upload.
                    ImgCacheData imgCacheData = new ImgCacheData(s, System.currentTimeMillis(), 0);
                    localImgs.add(imgCacheData);
                    adapter.notifyDataSetChanged();
                    setCache();
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("上传失败");
        }
    }

    private IPicCertificate listener;

    public void setIPicCertificate(IPicCertificate listener) {
        this.listener = listener;
    }

    private int rule; //上传凭证 是否必须 1 必须  0 非必须
    private String order_id;
    private String tag;

    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Two photos give three cells, the last being the add cell; three photos give three
            // cells and no add cell, which stops further captures.
            return localImgs.size() == 3 ? localImgs.size() : localImgs.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Only valid for photo positions, below localImgs.size().
            return localImgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_certificate, null);
                holder.ivPic = convertView.findViewById(R.id.iv_pic);
                holder.btnDelete = convertView.findViewById(R.id.btn_delete);
                holder.tvState = convertView.findViewById(R.id.tvState);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add cell is the position just past the last photo.
            if (localImgs.size() != 3 && position == localImgs.size()) {
                holder.ivPic.setBackgroundResource(R.color.transparent);
                Glide.with(mActivity).load(R.drawable.upload_pic).placeholder(R.drawable.ic_loading).into(holder.ivPic);
                // Hidden explicitly because a recycled view may have shown them for a photo.
                holder.btnDelete.setVisibility(View.GONE);
                holder.tvState.setVisibility(View.GONE);
                // Shows a permission notice, then requests camera and storage access; granting
                // opens the camera, and denying shows a guide to the settings.
                holder.ivPic.setOnClickListener(v -> {
                    PermissionNotifyPop.INSTANCE.show(requireContext(), PermissionNotifyType.CAMERA_STORAGE);
                    AndPermission.with(mActivity)
                            .runtime()
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(permissions -> {
                                PermissionNotifyPop.INSTANCE.dismiss();
                                takePhoto();
                            })
                            .onDenied(permissions -> {
                                PermissionNotifyPop.INSTANCE.dismiss();
                                PermissionDetailGuide.showGuide("拍照", requireActivity());
                            })
                            .start();
                });
            } else {
                holder.ivPic.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey);
                ImgCacheData data = localImgs.get(position);
                String path = data.getPath();
                // State 1 paths are remote URLs; other states still point at the local file.
                if (data.getState() == 1) {
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("上传成功");
                    holder.tvState.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0bc76a));
                    ImageLoader.loadImageFromHttp(mActivity, path, R.drawable.ic_loading, holder.ivPic);
                } else {
                    holder.ivPic.setImageURI(Uri.parse(path));
                    if (data.getState() == 2) {
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("上传失败");
                        holder.tvState.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_fb4c43));
                    } else {
                        holder.tvState.setVisibility(View.GONE);
                    }
                }

                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setOnClickListener(v -> {
                    // Deletes by the position bound when the cell was drawn, persists the list,
                    // then redraws so positions and the add cell update.
                    localImgs.remove(position);
                    setCache();
                    notifyDataSetChanged();
                });
                // An empty listener replaces the add cell's capture listener that a recycled view
                // may still carry.
                holder.ivPic.setOnClickListener(v -> {

                });
            }

            return convertView;
        }

        class ViewHolder {
            ImageView ivPic;
            ImageButton btnDelete;
            TextView tvState;

        }
    }

    /**
     * onUploadOver fires when the proof is accepted, or when it is optional and no photo was
     * taken; goToOtherPage fires before the camera opens and when the dialog is cancelled.
     */
    public interface IPicCertificate {
        void onUploadOver();

        void goToOtherPage();
    }

    /**
     * Writes the whole list under the order id. It is called after every add, delete and state
     * change, so the cache mirrors the list.
     */
    private void setCache() {
        ImgCacheUtil.INSTANCE.setCertImgCache(localImgs, order_id);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.goToOtherPage();
        }
    }
}
