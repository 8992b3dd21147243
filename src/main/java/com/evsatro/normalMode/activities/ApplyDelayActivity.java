/*
 * Collects a delay request for one order: a reason with a live length counter out of 50, a scene
 * and minute count chosen in a two-level picker, and up to three photos, then posts it to the
 * delay-apply endpoint. getDelayTime fetches the user profile at start-up, and its two delay caps
 * size the picker's minute columns. Photos sit in localImgs with a state of 0 (not uploaded), 1
 * (uploaded, path replaced by the server URL) or 2 (failed). submit uploads every photo not in
 * state 1, and the upload callback that leaves all of them in state 1 calls applySubmit. Leaving
 * the screen asks whether to save everything as a per-order draft, which initVariables restores on
 * the next visit.
 */
package com.evsatro.normalMode.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.runfastpeisong.R;
import com.example.runfastpeisong.databinding.DialogRuleBinding;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.evsatro.activity.OrderDetailNewActivity;
import com.evsatro.base.BaseActivity;
import com.evsatro.event.RefreshActivityEvent;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.image.Base64BitmapUtil;
import com.evsatro.image.GlideImageEngine;
import com.evsatro.image.ImageLoader;
import com.evsatro.image.imageUploader.IImageUploader;
import com.evsatro.image.imageUploader.ImageUploader;
import com.evsatro.model.MessageEvent;
import com.evsatro.model.Order;
import com.evsatro.model.User;
import com.evsatro.util.CacheData;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.ImgCacheData;
import com.evsatro.util.ImgCacheUtil;
import com.evsatro.util.PictureSelectUtils;
import com.evsatro.views.MyGridView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ApplyDelayActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private TextView tvTitle;
    private EditText etReason;
    private TextView tvWordCount;
    private MyGridView gvPic;
    private Button btnSubmit;
    private PicAdapter adapter;
    /**
     * Kept in step with etReason by the TextWatcher below; an empty value stops submit.
     */
    private String reason = "";
    private ImageUploader imageUploader;
    private Order order;
    private TextView tvSceneTime;
    private LinearLayout llTime;
    /**
     * "1" or "2", the picker's first index plus one, so it selects an entry of types; empty means
     * nothing chosen and stops submit.
     */
    private String scene = "";
    /**
     * Minutes as a decimal string, the picker's second index plus one.
     */
    private String delay_time = "";
    /**
     * Stays null until GET_INFO succeeds, so tapping ll_time does nothing before then.
     */
    private OptionsPickerView pickerViewDelayTime;
    /**
     * Order matters: scene is an index into this list plus one, and initVariables reads it back
     * with scene - 1.
     */
    ArrayList<String> types = Lists.newArrayList("到店延时", "送达延时");
    /**
     * Photos in grid order; the adapter caps the grid at 3, and a restored draft replaces this
     * list outright.
     */
    private ArrayList<ImgCacheData> localImgs = new ArrayList<>();
    /**
     * Uploads in flight; submit will not start a new upload round while it is above zero.
     */
    private int uploadingCount = 0;
    @Override
    protected void initView() {
        // initVariables writes to tvSceneTime and etReason, so these lookups must have run before
        // it.
        setContentView(R.layout.activity_apply_delay);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        etReason = findViewById(R.id.et_reason);
        tvWordCount = findViewById(R.id.tv_word_count);
        gvPic = findViewById(R.id.gv_pic);
        tvSceneTime = findViewById(R.id.tv_scene_time);
        llTime = findViewById(R.id.ll_time);
        llTime.setOnClickListener(this);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        tvTitle.setText("申请延时");
    }

    @Override
    protected void initVariables() {
        // Precondition: the launching intent carries the order, since its id keys the draft, the
        // uploads' target request and the apply request.
        order = (Order) getIntent().getSerializableExtra("order");
        // Drafts are stored per order id in "delay.json"; on a hit the saved reason, photos, scene
        // and delay are restored.
        CacheData cacheById = ImgCacheUtil.INSTANCE.getCacheById(order.getOrder_id(), "delay.json");
        if (cacheById !=null){
            reason = cacheById.getReason();
            localImgs =cacheById.getImgList();
            scene = cacheById.getScene();
            delay_time = cacheById.getDelay();
            // Rebuilds the picker label from the draft, e.g. scene "2" and delay "5" give
            // types.get(1) followed by " 5分钟". A draft saved before any choice has an empty scene,
            // which fails to parse and leaves the label untouched.
            try {
                int delay = Integer.parseInt(scene);
                String time = types.get(delay-1) + " " + delay_time + "分钟";
                tvSceneTime.setText(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // reason already holds the draft text here, and the watcher is only attached further
            // down, so this call changes the field alone.
            etReason.setText(reason);
        }
        imageUploader = new ImageUploader();
        adapter = new PicAdapter();
        gvPic.setAdapter(adapter);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, e.g. "12/50"; nothing here stops longer
                // input.
                tvWordCount.setText(String.format("%d/50", s.length()));
                reason = s.toString();
            }
        });
        // The picker is built only when this profile request returns code 200.
        getDelayTime();
    }

    /**
     * Builds the column lists from the user's caps: an arrive cap of 3 gives "1分钟", "2分钟", "3分钟",
     * and a null cap gives an empty column, which the picker then shows for that scene.
     */
    private void createPickerView(User user) {
        Integer arrive_delay_time = user.getArrive_delay_time();
        Integer over_delay_time =user.getOver_delay_time();
        ArrayList<String> arriveList = new ArrayList<>();
        ArrayList<String> overList = new ArrayList<>();
        if (arrive_delay_time!=null){
            for (int i = 0; i < arrive_delay_time; i++) {
                arriveList.add(i+1+"分钟");
            }
        }
        if (over_delay_time!=null){
            for (int i = 0; i < over_delay_time; i++) {
                overList.add(i+1+"分钟");
            }
        }
        List<List<String>> options2Items = new ArrayList<>();
        options2Items.add(arriveList);
        options2Items.add(overList);
        pickerViewDelayTime = new OptionsPickerBuilder(this,
                (option1, option2, option3, v) -> {
                    try {
                        scene = String.valueOf(option1 + 1);
                        String second = option1==0 ?arriveList.get(option2):overList.get(option2);
                        delay_time = String.valueOf(option2 + 1);
                        String delay = types.get(option1) + " " + second;
                        tvSceneTime.setText(delay);
                    } catch (Exception e) {
                        scene = "";
                        delay_time = "";
                        e.printStackTrace();
                    } finally {
                        // Dismissed in finally so the picker closes whether or not the choice
                        // could be read.
                        pickerViewDelayTime.dismiss();
                    }
                }).setLayoutRes(R.layout.delay_picker_view, v -> {
            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
            final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(view -> pickerViewDelayTime.dismiss());
            tvConfirm.setOnClickListener(view -> pickerViewDelayTime.returnData());
        }).build();
        // Pairs each entry of types with the column at the same index: 0 with the arrive minutes,
        // 1 with the over minutes.
        pickerViewDelayTime.setPicker(types, options2Items);
    }

    /**
     * Checks run in order: reason, then scene, then photos, and the first one that fails shows its
     * toast and stops.
     */
    private void submit() {
        if (TextUtils.isEmpty(reason)) {
            CommonUtils.toast("请输入延时原因");
            return;
        }
        if (TextUtils.isEmpty(scene)) {
            CommonUtils.toast("请选择延时时间");
            return;
        }
        // A photo is required only when the global user's delay_apply_picture_proof is "1";
        // otherwise an empty list passes.
        if (GlobalVariables.INSTANCE.getUser().getDelay_apply_picture_proof().equals("1")) {
            if (localImgs.size() == 0) {
                CommonUtils.toast("请上传图片凭证");
                return;
            }
        }
        // With no photos, or all in state 1, the request goes out at once. Otherwise each pending
        // or failed photo is uploaded and this method ends; applySubmit then runs from the upload
        // callback. A second tap while uploads run returns at the next line, so no image is sent
        // twice.
        if (!isUploadAllSuccess()){
            if (uploadingCount > 0) return;
            for (int i = 0; i < localImgs.size(); i++) {
                ImgCacheData imgCacheData = localImgs.get(i);
                if (imgCacheData.getState()!= 1) {
                    uploadImg(imgCacheData.getPath(), i);
                }
            }
        }else applySubmit();
    }

    /**
     * Only state-1 paths, which are server URLs, are sent, comma-joined: two photos give "u1,u2"
     * and none give "".
     */
    private void applySubmit() {
        List<String> imgList = new ArrayList<>();
        for (ImgCacheData m :localImgs) {
            if (m.getState() == 1) imgList.add(m.getPath());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", order.getOrder_id());
        params.put("reason", reason);
        params.put("scene", scene);
        params.put("delay_time", delay_time);
        params.put("apply_photo", Joiner.on(",").join(imgList));
        showProgressDialog();
        // The tag lets onDestroy cancel this request; the id 1234 comes back to onResponse, which
        // checks it before showing the success toast.
        OkHttpUtils.post().url(UrlConstants.ORDER_DELAY_APPLY)
                .headers(CommonUtils.getHeader())
                .params(params)
                .tag(ApplyDelayActivity.class).id(1234).build()

                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("1234 ORDER_DELAY",String.valueOf(id));
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }
                        int code = response.getIntValue("code");
                        // On a non-200 code the server's message is shown and all entered state
                        // stays, so the user can retry.
                        if (code != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            if (id == 1234) {
                                CommonUtils.toast("申请已提交，请继续完成配送");
                                // Tells the order-detail fragment, through the greenrobot bus, to
                                // refresh; the app's own bus below also asks
                                // OrderDetailNewActivity to refresh.
                                EventBus.getDefault().post(new MessageEvent("OrderInfoNorFragment.refreshOrderDetail"));
                            }

                            com.evsatro.util.EventBus.Companion.getInstance().post(new RefreshActivityEvent(OrderDetailNewActivity.class));
                            // The draft is deleted only after a successful apply, so the next
                            // visit starts empty.
                            ImgCacheUtil.INSTANCE.removeCacheById(order.getOrder_id(), "delay.json");
                            finish();
                        }
                    }
                });
    }

    private void selectPics() {
        uploadImageFromCamera();
    }

    private void uploadImageFromCamera() {
        try {
            // An empty result counts as failure; any other path is added in state 0 and is
            // uploaded only when submit is pressed.
            PictureSelectUtils.INSTANCE.openCameraCompress(this, true, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    if(result.equals("")){
                        CommonUtils.toast("上传失败，请稍后重试…");
                    }
                    else {
                        ImgCacheData imgCacheData = new ImgCacheData(result, System.currentTimeMillis(), 0);
                        localImgs.add(imgCacheData);
                        adapter.notifyDataSetChanged();
                    }
                    // Returning null satisfies the Function1<String, Unit> signature.
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("上传失败，请稍后重试…");
        }
    }

    /**
     * Sends the image as a base64 data URI. The result is written back to the image that was at
     * index when the upload started.
     */
    private void uploadImg(String path,int index) {
        // The object, not the index, is held so the callbacks below still reach the right image
        // after deletions shift the list.
        ImgCacheData imgCacheData = localImgs.get(index);
        // Counted before the request so submit sees the upload as running right away.
        uploadingCount++;
        String base64 = Base64BitmapUtil.imageToBase64(path);
        HashMap<String, String> params = new HashMap<>();
        // The server receives the image as a data URI whose prefix declares jpg.
        params.put("stream", "data:image/jpg;base64," + base64);
        OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG)
                .headers(CommonUtils.getHeader())
                .params(params)
                .tag(ApplyDelayActivity.class)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadingCount--;
                        // The image is checked on each callback because it can be deleted
                        // while an upload is running.
                        if (localImgs.contains(imgCacheData)) {
                            imgCacheData.setState(2);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        uploadingCount--;
                        // Only code 200 counts as success; any other code marks the image failed
                        // below.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            if (localImgs.contains(imgCacheData)) {
                                // The returned URL replaces the local path, so the grid now loads
                                // it over http and applySubmit sends it.
                                imgCacheData.setPath(jsonObject.getString("data"));
                                imgCacheData.setState(1);
                            }
                            // Several uploads can run together; because every image must be in
                            // state 1, only the callback that leaves none pending or failed sends
                            // the request. After any failure nothing is sent until submit is
                            // tapped again, which retries just the failed images.
                            if (isUploadAllSuccess()){
                                applySubmit();
                            }
                        } else {
                            if (localImgs.contains(imgCacheData)) imgCacheData.setState(2);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * True when no image has a state other than 1, which includes an empty list.
     */
    private boolean isUploadAllSuccess(){
        List<ImgCacheData> failList = new ArrayList<>();
        for (ImgCacheData m :localImgs) {
            if (m.getState() != 1) failList.add(m);
        }
        return failList.isEmpty();
    }
    /**
     * Album callbacks: the progress dialog spans the whole upload, and each returned URL is added
     * in state 0.
     */
    private final IImageUploader iImageUploader = new IImageUploader() {
        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onSuccess(String url) {
            ImgCacheData imgCacheData = new ImgCacheData(url, System.currentTimeMillis(), 0);
            localImgs.add(imgCacheData);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            CommonUtils.toast(msg);
        }

        @Override
        public void onFinish() {
            dismissProgressDialog();
        }
    };

    private void uploadImageFromAlbum() {
        // Asks only for the free slots out of 3, e.g. one photo already present allows 2 more.
        int maxSelect = 3 - localImgs.size();
        imageUploader.uploadImageFromAlbum(this, maxSelect, iImageUploader);
    }

    private void deletePic(int position) {
        // Removing shifts later images down one slot; an upload still running keeps writing to
        // its own image.
        localImgs.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * The browser lists only uploaded images, so position is mapped into that list by path. For
     * example, with [pending, uploaded A], tapping position 1 opens at index 0, and tapping the
     * pending photo finds no match and returns without opening.
     */
    private void openImageBrowser(int position) {
        ArrayList<String> imgList = new ArrayList<>();
        for (ImgCacheData m :localImgs) {
            if ( m.getState() == 1) imgList.add(m.getPath()) ;
        }
        int current = imgList.indexOf(localImgs.get(position).getPath());
        if (current < 0) return;
        MNImageBrowser.with(this)
                .setCurrentPosition(current)
                .setImageEngine(new GlideImageEngine())
                .setImageList(imgList)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setOnClickListener((activity, v1, position1, url1) -> MNImageBrowser.finishImageBrowser()).show(gvPic);
    }

    @Override
    public void onClick(View v) {
        // The back button and the system back key both go through showDialog, so leaving always
        // offers to save a draft.
        int id = v.getId();
        if (id == R.id.btn_back) {
            showDialog();
        }  else if (id == R.id.btn_submit) {
            submit();
        }
        else if (id == R.id.ll_time) {
            if (pickerViewDelayTime != null) {
                pickerViewDelayTime.show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        showDialog();
    }
    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        DialogRuleBinding binding = DialogRuleBinding.inflate(getLayoutInflater(), null, false);
        // Shown before its content and size are set, because AlertDialog builds its own layout on
        // first show and would replace a view set earlier.
        alertDialog.show();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of screen width, e.g. 1080 px gives 756.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        alertDialog.setContentView(binding.getRoot());
        binding.tvTitle.setText("提示");
        binding.tvContent.setText("是否将本次编辑内容保存为草稿？");
        binding.tvNegative.setVisibility(View.VISIBLE);
        // Discard deletes any saved draft for this order before closing.
        binding.tvNegative.setOnClickListener(v -> {
            ImgCacheUtil.INSTANCE.removeCacheById(order.getOrder_id(), "delay.json");
            alertDialog.dismiss();
            finish();
        });
        binding.tvKnow.setText("保存");
        // Save writes the current state, including each photo's upload state, then closes.
        binding.tvKnow.setOnClickListener(v -> {
            setCacheData();
            alertDialog.dismiss();
            finish();
        });
    }
    private void setCacheData() {
        // Captures reason, delay, scene and the photo list for this order, stamped with the
        // current time; initVariables reads these back.
        CacheData cacheData = new CacheData(order.getOrder_id(), reason, delay_time, scene,System.currentTimeMillis(), localImgs);
        ImgCacheUtil.INSTANCE.setCache(cacheData, "delay.json");
    }
    /**
     * Shows one cell per photo plus a trailing add tile, which disappears once three photos are
     * present.
     */
    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // 最多只能上传3张图片
            return localImgs.size() == 3 ? localImgs.size() : localImgs.size() + 1;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_pic, null);
                viewHolder.ivPic = convertView.findViewById(R.id.iv_pic);
                viewHolder.btnDelete = convertView.findViewById(R.id.btn_delete);
                viewHolder.tvState = convertView.findViewById(R.id.tvState);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A cell is a photo unless the list has fewer than 3 entries and this is the cell one
            // past its end.
            if (localImgs.size() == 3 || position != localImgs.size()) {
                viewHolder.ivPic.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey);
                ImgCacheData imgCacheData = localImgs.get(position);
                String path = imgCacheData.getPath();
                // Uploaded images have a URL path and load over http; pending and failed ones keep
                // a local path shown with setImageURI.
                if (imgCacheData.getState() == 1) {
                    viewHolder.tvState.setVisibility(View.VISIBLE);
                    viewHolder.tvState.setText("上传成功");
                    viewHolder.tvState.setBackgroundColor(ContextCompat.getColor(ApplyDelayActivity.this, R.color.color_0bc76a));
                    ImageLoader.loadImageFromHttp(ApplyDelayActivity.this, path, R.drawable.ic_loading, viewHolder.ivPic);
                }else {
                    if (imgCacheData.getState() ==2) {
                        viewHolder.tvState.setVisibility(View.VISIBLE);
                        viewHolder.tvState.setText("上传失败");
                        viewHolder.tvState.setBackgroundColor(ContextCompat.getColor(ApplyDelayActivity.this, R.color.color_fb4c43));
                    }else {
                        viewHolder.tvState.setVisibility(View.GONE);
                    }
                    viewHolder.ivPic.setImageURI(Uri.parse(path));
                }
                viewHolder.btnDelete.setVisibility(View.VISIBLE);
                // Listeners are set on every bind because recycled views move to new positions.
                viewHolder.btnDelete.setOnClickListener((v) -> deletePic(position));
                viewHolder.ivPic.setOnClickListener(v -> openImageBrowser(position));
            } else {
                // A recycled view may still carry a photo's label and delete button, so both are
                // cleared for the add tile.
                viewHolder.tvState.setVisibility(View.GONE);
                viewHolder.ivPic.setBackgroundResource(R.color.transparent);
                ImageLoader.loadImageFromRes(ApplyDelayActivity.this, R.drawable.upload_pic, R.drawable.ic_loading, viewHolder.ivPic);
                viewHolder.btnDelete.setVisibility(View.GONE);
                viewHolder.ivPic.setOnClickListener((v) -> selectPics());
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivPic;
            ImageButton btnDelete;
            TextView tvState;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels all requests tagged with this class, so no callback runs against the closed
        // screen.
        if (imageUploader != null) imageUploader.destroy();
        OkHttpUtils.getInstance().cancelTag(ApplyDelayActivity.class);
        super.onDestroy();
    }

    /**
     * Intentionally empty; the profile request starts from initVariables.
     */
    @Override
    protected void fetchData() {
    }
    /**
     * On code 200 the profile in data builds the picker; any other code leaves pickerViewDelayTime
     * null.
     */
    private void getDelayTime() {
        OkHttpUtils.post().url(UrlConstants.GET_INFO).headers(CommonUtils.getHeader())
                .tag(ApplyDelayActivity.class).build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                CommonUtils.toast("网络异常");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response is handled as in the apply callback.
                if (response == null) {
                    CommonUtils.toast("网络异常");
                    return;
                }
                int code = response.getIntValue("code");
                if (code == 200) {
                    String data = response.getString("data");
                    User user = JSON.parseObject(data,User.class);
                    createPickerView(user);
                }
            }
        });
    }
}
