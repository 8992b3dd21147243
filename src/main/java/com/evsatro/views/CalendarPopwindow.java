/*
 * Shows a full-screen popup for picking a start date and an end date. Tapping either checkbox
 * marks it and opens a DatePickerDialog, and the chosen date is written back to whichever box was
 * active. The dates are kept as strings and handed to OnChangeTimeListener when search is tapped,
 * after which the popup closes. Taps on the top or bottom areas close it without reporting. The
 * listener must be set before search is tapped.
 */
package com.evsatro.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.runfastpeisong.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarPopwindow extends PopupWindow {
    private CheckBox startTimeButton, endTimeButton;

    /**
     * The current minute, written by getSysTemTime as a side result.
     */
    private int minuteS;
    /**
     * Decides which field the next picked date fills; each checkbox sets it before opening the
     * picker.
     */
    private boolean isStart = true;
    /**
     * These stay empty until a date is picked, so search can report "" for either bound.
     */
    private String startDate = "", endDate = "";

    private OnChangeTimeListener listener;

    /**
     * Sets the activity window's alpha and turns on dim-behind. Both calls in this class pass 1f,
     * so the window stays fully opaque.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public CalendarPopwindow(final Activity context, String starttime) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.calendapopwindow, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(view);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.update();
        backgroundAlpha(context, 1f);
        this.setOnDismissListener(() -> backgroundAlpha(context, 1f));
        view.findViewById(R.id.view_top).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.view_bottom).setOnClickListener(view12 -> dismiss());

        startTimeButton = view.findViewById(R.id.calendapopwindow_starttime);
        endTimeButton = view.findViewById(R.id.calendapopwindow_endtime);
        startTimeButton.setOnClickListener(v -> {
            isStart = true;
            startTimeButton.setChecked(true);
            endTimeButton.setChecked(false);
            showData(context);
        });

        endTimeButton.setOnClickListener(v -> {
            isStart = false;
            startTimeButton.setChecked(false);
            endTimeButton.setChecked(true);
            showData(context);
        });

        TextView searchButton = view
                .findViewById(R.id.calendapopwindow_search);
        // Reports the current pair, with "" for any bound not yet picked, then closes the popup.
        searchButton.setOnClickListener(view13 -> {
            listener.setDate(startDate, endDate);
            dismiss();
        });
    }

    /**
     * Returns the current hour of day (0–23) and stores the current minute in minuteS.
     */
    private int getSysTemTime() {
        Calendar c = null;
        int hour = 0;
        minuteS = 0;
        java.util.Date currentTime = new java.util.Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        @SuppressLint("SimpleDateFormat") String dateString = formatter.format(currentTime);
        c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minuteS = c.get(Calendar.MINUTE);
        return hour;
    }

    private void showData(Context context) {
        Calendar c = Calendar.getInstance();
        datelistener dlistener = new datelistener();
        // Each call builds a fresh Calendar, so the picker opens on today's date rather than on an
        // earlier pick.
        DatePickerDialog dateDialog = new DatePickerDialog(context, dlistener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    private class datelistener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
            // isStart is read when the date is set, so the date goes to the checkbox tapped last.
            // monthOfYear is 0-based, hence +1. Fields are not zero-padded, so month index 0 and
            // day 5 end in "-1-5". URLEncoder leaves digits and '-' unchanged, so the stored
            // string matches the shown text.
            if (isStart) {
                startDate = URLEncoder.encode(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                if (startTimeButton != null) {
                    startTimeButton.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            } else {
                endDate = URLEncoder.encode(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                if (endTimeButton != null) {
                    endTimeButton.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        }
    }

    /**
     * Shows the popup centered over the parent if hidden, otherwise dismisses it.
     */
    public void showPopWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface OnChangeTimeListener {
        void setDate(String startDate, String endDate);
    }

    public void setOnChangeTimeListener(OnChangeTimeListener listener) {
        this.listener = listener;
    }

}
