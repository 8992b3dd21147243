/*
 * Lets the user edit and submit an appeal against the penalty record passed in the intent, with a
 * required reason and up to six optional images. Drafts are kept in a JSON cache file keyed by the
 * record's log id: they are restored on open, saved or discarded through the exit dialog, and
 * removed after a successful appeal. On submit, each image not yet uploaded is sent on its own,
 * and each upload callback updates that image's state. Once every image is uploaded, the appeal
 * request goes out, carrying the server paths. initVariables relies on the views bound in
 * initView, and the upload callbacks and the grid adapter share the localImgs list.
 */
package com.evsatro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.runfastpeisong.R;
import com.example.runfastpeisong.databinding.DialogRuleBinding;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.image.Base64BitmapUtil;
import com.evsatro.image.ImageLoader;
import com.evsatro.model.MessageEvent;
import com.evsatro.model.RewardPunishLog;
import com.evsatro.util.CacheData;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.ImgCacheData;
import com.evsatro.util.ImgCacheUtil;
import com.evsatro.util.PictureSelectUtils;
import com.evsatro.views.MyGridView;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AppealPunishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Name of the cache file that holds appeal drafts; entries in it are read, written and removed
     * by the penalty log id.
     */
    private static final String RUNFAST_APPEAL_CACHE = "apeal.json";

    private ImageButton btnBack;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvComment;

    private TextView tvMyAppeal;
    private EditText etReason;
    private TextView tvWordCount;
    private MyGridView gvPic;

    private Button btnSubmit;
    private RewardPunishLog rewardPunishLog;
    private PicAdapter adapter;
    /**
     * Images chosen for the appeal, at most six. The state on each ImgCacheData is 0 for freshly
     * added, 1 for uploaded (path then holds the server value) and 2 for failed. The adapter and
     * upload callbacks read this field directly, so replacing it with a cached list is picked up
     * on the next redraw.
     */
    private ArrayList<ImgCacheData> localImgs = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_appeal_punish);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvComment = findViewById(R.id.tv_comment);
        tvMyAppeal = findViewById(R.id.tv_my_appeal);
        etReason = findViewById(R.id.et_reason);
        tvWordCount = findViewById(R.id.tv_word_count);
        gvPic = findViewById(R.id.gv_pic);
        btnSubmit = findViewById(R.id.btn_submit);

        tvTitle.setText("申述编辑");
    }

    @Override
    protected void initVariables() {
        // The intent must carry the record under "log"; its id keys the draft cache and the appeal
        // request, and its texts fill the header in fetchData.
        rewardPunishLog = (RewardPunishLog) getIntent().getSerializableExtra("log");
        CacheData cacheData = ImgCacheUtil.INSTANCE.getCacheById(rewardPunishLog.getLog_id(), RUNFAST_APPEAL_CACHE);
        if (cacheData != null) {
            // The text is set before initListener attaches the watcher, so the watcher does not
            // fire here; canSubmit is therefore called directly to enable the button for a
            // restored non-empty reason.
            etReason.setText(cacheData.getReason());
            localImgs = cacheData.getImgList();
            canSubmit(cacheData.getReason());
        }
        initListener();
        adapter = new PicAdapter();
        gvPic.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        tvDesc.setText("罚款原因：" + rewardPunishLog.getDesc());
        // The bad-review line stays hidden unless the record has a non-empty comment.
        if (!TextUtils.isEmpty(rewardPunishLog.getComment())) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText("差评理由：" + rewardPunishLog.getComment());
        }
    }

    private void initListener() {
        etReason.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to beforeTextChanged so onTextChanged can report its length.
            CharSequence input;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length out of 150, e.g. 42 characters gives "42/150". The
                // toast appears at 150 characters or more, but the text itself is not cut here.
                tvWordCount.setText(String.format("%d/150", input.length()));
                if (input.length() > 149) {
                    CommonUtils.toast("您的输入已超出150字，请修改后提交。");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is re-evaluated after every edit, so clearing the text disables
                // it again.
                canSubmit(s.toString());
            }
        });
    }

    /**
     * Only the reason is required; images are optional. An empty reason gives the grey,
     * non-clickable style, and any text gives the blue style with a click handler that runs
     * submit.
     */
    private void canSubmit(String reason) {
        if (TextUtils.isEmpty(reason.toString())) {
            btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_grey);
            btnSubmit.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
            btnSubmit.setClickable(false);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_blue);
            btnSubmit.setTextColor(CommonFuncKt.colorResources(R.color.white));
            btnSubmit.setClickable(true);
            btnSubmit.setOnClickListener(v -> submit());
        }
    }

    private void selectPics() {
        // Remaining slots: with 4 images canPicCount is 2, which becomes the album picker's limit;
        // with 6 no dialog opens.
        int canPicCount = 6 - localImgs.size();
        if (canPicCount == 0) {
            CommonUtils.toast("已经选满六张图片");
            return;
        }
        final String[] items = {"拍照", "从相册选择", "取消"};
        // Item 0 opens the camera and item 1 opens the album, each only after its runtime
        // permissions are granted; item 2 just closes the dialog.
        new AlertDialog.Builder(this).setItems(items, (dialog1, which) -> {
            switch (which) {
                case 0:
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(data -> takePhoto())
                            .start();
                    break;
                case 1:
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(data -> selectFromAlbum(canPicCount))
                            .start();
                    break;
                case 2:
                    dialog1.dismiss();
                    break;
            }
        }).show();
    }

    private void takePhoto() {
        try {
            // The callback receives the local path of the compressed photo; an empty string counts
            // as failure and nothing is added.
            PictureSelectUtils.INSTANCE.openCameraCompress(this, true, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    if (s.equals("")) {
                        CommonUtils.toast("上传失败，请稍后重试…");
                    } else {
                        saveImg(s);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("上传失败，请稍后重试…");
        }
    }

    private void saveImg(String s) {
        // New images start in state 0 and are timestamped; they are only uploaded when submit
        // runs.
        ImgCacheData imgCacheData = new ImgCacheData(s, System.currentTimeMillis(), 0);
        localImgs.add(imgCacheData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads one image as a base64 data URI in the "stream" parameter and records the result on
     * localImgs at index count, which submit passes as the image's position.
     */
    private void uploadImg(String s, int count) {
        showProgressDialog();

        String imageToBase64 = Base64BitmapUtil.imageToBase64(s);
        Map<String, String> params = new HashMap<>();
        params.put("stream", "data:image/jpg;base64," + imageToBase64);
        //上传图片
        OkHttpUtils
                .post()
                .url(UrlConstants.UPLOAD_IMG)
                .headers(CommonUtils.getHeader())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The index is bounds-checked because images can be deleted while a
                        // request is running, which shrinks the list; a failed image gets state 2
                        // and shows the failure label.
                        if (count < localImgs.size() && count >= 0) {
                            localImgs.get(count).setState(2);
                            adapter.notifyDataSetChanged();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        JSONObject obj = JSON.parseObject(body);
                        if (obj.getIntValue("code") == 200) {
                            if (count < localImgs.size() && count >= 0) {
                                // On code 200, "data" replaces the local path, so applySubmit
                                // sends server paths and the grid loads this image over HTTP.
                                localImgs.get(count).setPath(obj.getString("data"));
                                localImgs.get(count).setState(1);
                            }
                            // Every successful response checks the whole list; the appeal is sent
                            // from the response that leaves no image outside state 1.
                            if (isUploadAllSuccess()) {
                                applySubmit();
                            }
                        } else {
                            if (count < localImgs.size() && count >= 0) {
                                localImgs.get(count).setState(2);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * True when every image is in state 1. An empty list counts as all uploaded, so an appeal
     * without images goes straight to applySubmit.
     */
    private boolean isUploadAllSuccess() {
        List<ImgCacheData> failList = new ArrayList<>();
        for (ImgCacheData data : localImgs) {
            if (data.getState() != 1) {
                failList.add(data);
            }
        }
        return failList.isEmpty();
    }

    private void selectFromAlbum(int canPicCount) {
        try {
            PictureSelectUtils.INSTANCE.selectFromAlbum(this, canPicCount, true, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    // Each returned path is added as a new state-0 image, and the grid is redrawn
                    // once more after the loop.
                    for (String s : strings) {
                        saveImg(s);
                    }
                    adapter.notifyDataSetChanged();
                    return null;
                }
            });
        } catch (Exception e) {
            CommonUtils.toast("上传失败，请稍后重试…");
            e.printStackTrace();
        }
    }

    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one cell for the add tile unless six images are present: 2 images give 3 cells
            // with the tile at position 2, and 6 images give 6 cells with no tile.
            return localImgs.size() == 6 ? localImgs.size() : localImgs.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return localImgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their child views in a ViewHolder stored as the view tag, so the
            // lookups run only when a cell is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_pic, null);
                holder.ivPic = convertView.findViewById(R.id.iv_pic);
                holder.btnDelete = convertView.findViewById(R.id.btn_delete);
                holder.tvState = convertView.findViewById(R.id.tvState);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position just past the last image is the add tile, shown only below six images.
            // Because cells are recycled, each branch resets the label and delete button
            // visibility it needs.
            if (localImgs.size() != 6 && position == localImgs.size()) {
                holder.tvState.setVisibility(View.GONE);
                holder.ivPic.setBackgroundResource(R.color.transparent);
                Glide.with(AppealPunishActivity.this)
                        .load(R.drawable.upload_pic)
                        .placeholder(R.drawable.ic_loading)
                        .into(holder.ivPic);

                holder.btnDelete.setVisibility(View.GONE);
                holder.ivPic.setOnClickListener(v -> {
                    selectPics();
                });
            } else {
                holder.ivPic.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey);
                ImgCacheData bean = localImgs.get(position);
                String path = bean.getPath();
                // Uploaded images load from their server path through ImageLoader. Others are
                // shown from the local path as a URI, with the red failure label when in state 2.
                if (bean.getState() == 1) {
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("上传成功");
                    holder.tvState.setBackgroundColor(ContextCompat.getColor(AppealPunishActivity.this, R.color.color_0bc76a));
                    ImageLoader.loadImageFromHttp(AppealPunishActivity.this, path, R.drawable.ic_loading, holder.ivPic);
                } else {
                    if (bean.getState() == 2) {
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("上传失败");
                        holder.tvState.setBackgroundColor(ContextCompat.getColor(AppealPunishActivity.this, R.color.color_fb4c43));
                    } else {
                        holder.tvState.setVisibility(View.GONE);
                    }
                    holder.ivPic.setImageURI(Uri.parse(path));
                }
                holder.btnDelete.setVisibility(View.VISIBLE);
                // Removes the image at this cell's position and redraws; later images shift down
                // one slot, and a new add-tile slot can appear.
                holder.btnDelete.setOnClickListener(v -> {
                    localImgs.remove(position);
                    notifyDataSetChanged();
                });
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
     * Starts one upload for each image not in state 1, passing its index; the appeal is then sent
     * from an upload callback once all have succeeded. If there are no images, or all are already
     * uploaded, the appeal goes out at once.
     */
    public void submit() {
        if (!isUploadAllSuccess()) {
            for (int i = 0; i < localImgs.size(); i++) {
                ImgCacheData bean = localImgs.get(i);
                if (bean.getState() != 1) {
                    uploadImg(bean.getPath(), i);
                }
            }
        } else {
            applySubmit();
        }
    }

    private void applySubmit() {
        String reason = etReason.getText().toString();
        String log_id = rewardPunishLog.getLog_id();
        String appealImg = "";
        // Paths are joined with commas by prefixing each with one and then dropping the first:
        // "a", "b" becomes ",a,b" and then "a,b". With no images, appeal_img is sent as an empty
        // string.
        if (localImgs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ImgCacheData imgCacheData : localImgs) {
                builder.append(",");
                builder.append(imgCacheData.getPath());
            }
            builder.deleteCharAt(0);
            appealImg = builder.toString();
        }

        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlConstants.APPEAL_PUNISH)
                .headers(CommonUtils.getHeader())
                .tag(AppealPunishActivity.class)
                .addParams("log_id", log_id)
                .addParams("reason", reason)
                .addParams("appeal_img", appealImg)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常，申述失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        // A null or non-200 response keeps the screen and the saved draft so the
                        // user can retry; for non-200 the server's message is shown.
                        if (response == null) {
                            CommonUtils.toast("网络异常，申述失败");
                            return;
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                            return;
                        }
                        CommonUtils.toast("申述成功");
                        // On success, other screens learn of the appeal through the "AppealSubmit"
                        // EventBus message, the draft for this log is deleted and the screen
                        // closes.
                        EventBus.getDefault().post(new MessageEvent("AppealSubmit"));
                        ImgCacheUtil.INSTANCE.removeCacheById(rewardPunishLog.getLog_id(), RUNFAST_APPEAL_CACHE);
                        finish();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The title-bar back button and the system back key (onBackPressed) both open the draft
        // dialog instead of closing directly.
        switch (v.getId()) {
            case R.id.btn_back:
                showDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        DialogRuleBinding bind = DialogRuleBinding.inflate(getLayoutInflater(), null, false);
        alertDialog.show();
        // Window attributes are changed after show(). The width is 70% of the screen, e.g. 1080 px
        // gives 756 px, and the height wraps the content.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        alertDialog.setContentView(bind.getRoot());

        bind.tvTitle.setText("提示");
        bind.tvContent.setText("是否将本次编辑内容保存为草稿？");
        bind.tvNegative.setVisibility(View.VISIBLE);
        bind.tvNegative.setOnClickListener(v -> {
            // The negative choice discards the edit: any saved draft for this log is deleted
            // before closing.
            ImgCacheUtil.INSTANCE.removeCacheById(rewardPunishLog.getLog_id(), RUNFAST_APPEAL_CACHE);
            alertDialog.dismiss();
            finish();
        });

        bind.tvKnow.setText("保存");
        bind.tvKnow.setOnClickListener(v -> {
            // The save choice stores the current reason and images, then closes the screen.
            setCacheData();
            alertDialog.dismiss();
            finish();
        });
    }

    private void setCacheData() {
        // The draft holds the log id, the current reason, two empty string fields, the save time
        // and the image list with each path and state, so images that were already uploaded are
        // restored as uploaded.
        CacheData cacheData = new CacheData(rewardPunishLog.getLog_id(), etReason.getText().toString(), "", "", System.currentTimeMillis(), localImgs);
        ImgCacheUtil.INSTANCE.setCache(cacheData, RUNFAST_APPEAL_CACHE);
    }
}
