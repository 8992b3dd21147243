/*
 * Adds a visibility tracker and a request helper to the screens' build order. A page counts as
 * seen when it is resumed, not hidden and has its user-visible hint set. Four lifecycle hooks feed
 * changeVisible, which keeps the last state in isVisibleToUser and calls onVisibleToUserChanged
 * only when that state changes. doHttp sends requests and reports their replies the same way
 * BaseActivity's does.
 */
package com.evsatro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.evsatro.http.HttpMethod;
import com.evsatro.http.JSONCallBack;
import com.evsatro.util.CommonUtils;
import com.evsatro.views.LoadingDialog;
import com.example.runfastpeisong.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

/**
 * A fragment built in three steps: initViews inflates the view (into the field view) in
 * onCreateView, then initVariables and fetchData run once it is created. onVisibleToUserChanged
 * tells when the page comes into or goes out of sight (its tab chosen, the screen resumed or
 * paused), so a tab can load when it is first shown. Requests made with doHttp answer in
 * onHttpRequest, by flag.
 */
public abstract class BaseFragment extends Fragment {

    protected View view;
    public Activity mActivity;
    protected LoadingDialog loadingDialog;
    /**
     * Holds the last state reported to onVisibleToUserChanged. It starts false, so the first time
     * the page is seen always reports true.
     */
    private boolean isVisibleToUser = false;

    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initVariables();

    protected abstract void fetchData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must assign view, which is returned as the fragment's view.
        initViews(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page whose tab isn't selected (hint false), or that is hidden, stays out of sight on
        // resume. A hint set before the fragment was resumed is applied here.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisible(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always reports false; changeVisible drops it if the page wasn't shown, so a background
        // tab gets no call.
        changeVisible(false, true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored, and onResume applies it later. For example,
        // swiping from resumed tab A to tab B makes A report false and B report true, both with
        // invokeInResumeOrPause false.
        if (isResumed()) {
            changeVisible(isVisibleToUser, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            // The page is reported shown only if it is no longer hidden and its hint is still set,
            // so showing a fragment whose tab isn't selected reports nothing.
            changeVisible(!hidden && getUserVisibleHint(), false);
        }
    }

    private void changeVisible(boolean visible, boolean invokeInResumeOrPause) {
        // Repeated states are dropped, so several hooks firing for one change, such as a pause
        // followed by hiding, give a single call.
        if (visible != isVisibleToUser) {
            isVisibleToUser = visible;
            onVisibleToUserChanged(visible, invokeInResumeOrPause);
        }
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    /**
     * The page came into sight (true) or went out of it; invokeInResumeOrPause tells whether the
     * screen's resume or pause did it rather than a change of tab.
     */
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    public void showProgressDialog() {
        // Before onAttach, or while the activity is finishing, no dialog is shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog is made on first use and reused, and touches outside it don't close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a request with the sign-in headers; the reply, or null when the request failed or the
     * reply wasn't JSON, comes to onHttpRequest with flag.
     */
    public void doHttp(int flag, HttpMethod httpMethod, String url, Map<String, String> params, Class<?> tag) {
        RequestCall request;
        if (httpMethod == HttpMethod.POST) {
            request = OkHttpUtils.post().url(url).headers(CommonUtils.getHeader()).params(params).tag(tag).build();
        } else if (httpMethod == HttpMethod.GET) {
            request = OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).params(params).tag(tag).build();
        } else {
            // Any other method, including null, sends nothing and never reaches onHttpRequest.
            return;
        }
        request.execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure passes null, so onHttpRequest has to check res before reading it.
                onHttpRequest(flag, null);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                onHttpRequest(flag, response);
            }
        });
    }

    protected void onHttpRequest(int flag, JSONObject res) {
    }
}
