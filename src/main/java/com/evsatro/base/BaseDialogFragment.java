/*
 * Gives dialog fragments the screens' build order, plus a loading dialog tied to the hosting
 * activity. mActivity is set in onAttach and checked before that dialog is shown. Unlike
 * BaseFragment, it has no request helper.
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
import androidx.fragment.app.DialogFragment;

import com.evsatro.views.LoadingDialog;
import com.example.runfastpeisong.R;

/**
 * A dialog built in three steps: initViews inflates the view (into the field view) in
 * onCreateView, then initVariables and fetchData run once it is created.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View view;
    public Activity mActivity;
    protected LoadingDialog loadingDialog;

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
        // initViews must assign view, and whatever it holds, even null, is returned as the
        // fragment's view.
        initViews(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initVariables can use the views that initViews inflated.
        initVariables();
        fetchData();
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
}
