/*
 * A full-screen, undimmed filter dialog for funds records. The user picks a record type from a
 * spinner and may pick a start and an end date; the search button then passes a type code and a
 * time range to the OnSearch listener set through setOnSearch. initViews finds the widgets and
 * wires their clicks, and initVariables fills the spinner and seeds the picker date with today.
 * The two date-pick listeners write start_time and end_time, which onClick reads when searching.
 * Taps on view_top or view_bottom close the dialog.
 */
package com.evsatro.views;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.base.BaseDialogFragment;
import com.evsatro.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FundsDetailsDialog extends BaseDialogFragment implements View.OnClickListener,
    AdapterView.OnItemSelectedListener {

  private TextView tvStartTime;
  private TextView tvEndTime;
  private Button btnSearch;

  private Spinner spinner;
  private List<String> spinnerItems = new ArrayList<>();

  private OnSearch listener;
  /**
   * Type code sent to the listener, derived from the spinner position in onItemSelected; it stays
   * 0 until a selection arrives.
   */
  private int type;
  /**
   * Picked dates as unpadded "year-month-day" text, empty until a date is picked; onClick treats
   * empty as unset.
   */
  private String start_time = "";
  private String end_time = "";

  private View viewTop;
  private View viewBottom;

  // 日期选择器的初始日期
  int year;
  int month;
  int day;

  public static FundsDetailsDialog newInstance(Bundle arg) {
    FundsDetailsDialog fundsDetailsDialog = new FundsDetailsDialog();
    fundsDetailsDialog.setArguments(arg);
    return fundsDetailsDialog;
  }

  @Override
  protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.dialog_founds_details, container, false);

    // 去除背景色和padding
    Window window = getDialog().getWindow();
    // The window is transparent, has no padding and fills the screen, so the inflated layout
    // covers the whole display; setDimAmount(0) keeps what lies behind from being darkened.
    window.setBackgroundDrawableResource(R.color.transparent);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    // 取消背景变暗
    window.setDimAmount(0f);

    spinner = view.findViewById(R.id.spinner);
    spinner.setOnItemSelectedListener(this);

    tvStartTime = view.findViewById(R.id.tv_start_time);
    tvStartTime.setOnClickListener(this);
    tvEndTime = view.findViewById(R.id.tv_end_time);
    tvEndTime.setOnClickListener(this);

    btnSearch = view.findViewById(R.id.btn_search);
    btnSearch.setOnClickListener(this);

    // Because the window covers the whole screen, these two filler views serve as the tap-to-close
    // areas.
    viewTop = view.findViewById(R.id.view_top);
    viewTop.setOnClickListener(this);
    viewBottom = view.findViewById(R.id.view_bottom);
    viewBottom.setOnClickListener(this);
  }

  @Override
  protected void initVariables() {
    // Today's date is the picker's starting date; these fields are not updated by a pick, so each
    // picker opens on today.
    Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);

    spinnerItems.add("全部类型");
    spinnerItems.add("配送收入");
    spinnerItems.add("配送补贴");
    spinnerItems.add("配送扣减");
    spinnerItems.add("资金提现");
    spinnerItems.add("保险扣费");
    spinnerItems.add("撤单补贴");
    spinnerItems.add("转单费用");
    // Uses the spinner looked up in initViews, so initViews must have run first. Positions 0 to 7
    // follow this list order and are turned into type codes in onItemSelected.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity,
        android.R.layout.simple_spinner_item, spinnerItems);
    // 下拉菜单弹出的内容选项样式
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // 将适配器加入到下拉列表中
    spinner.setAdapter(adapter);
    spinner.setSelection(0);
  }

  @Override
  protected void fetchData() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_start_time:
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new OnStartDatePick(), year,
            month, day);
        // Setting the max date to the current time keeps future dates from being picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
        break;
      case R.id.tv_end_time:
        DatePickerDialog dialog2 = new DatePickerDialog(mActivity,
            new OnEndDatePick(), year, month, day);
        dialog2.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog2.show();
        break;
      case R.id.btn_search:
        // Both dates set: the range covers whole days, from 00:00:00 on the start date to 23:59:59
        // on the end date. Neither set: empty strings are sent, meaning no time range. Only one
        // set: a toast asks for a time and the listener is not called.
        if (!start_time.isEmpty() && !end_time.isEmpty()) {
          listener.onSearch(type, start_time + " 00:00:00", end_time + " 23:59:59");
        } else if (start_time.isEmpty() && end_time.isEmpty()) {
          listener.onSearch(type, "", "");
        } else  {
          CommonUtils.toast("请选择时间");
        }
        break;
      case R.id.view_top:
      case R.id.view_bottom:
        dismiss();
        break;
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Maps spinner position to type code. Positions 0 to 4 pass through unchanged, and 5 and 6
    // become 14 and 15 (position + 9). Position 7 becomes 21; it is checked first, because the
    // position > 4 branch would otherwise give 16.
    if (position == 7) {
      type = 21;
    } else if (position > 4) {
      type = position + 9;
    } else {
      type = position;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}

  private class OnStartDatePick implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      // The picker's month is zero-based, so 1 is added, and the parts are not zero-padded:
      // monthOfYear 2 and dayOfMonth 5 give "-3-5" after the year.
      tvStartTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
      start_time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }
  }

  private class OnEndDatePick implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      tvEndTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
      // Same format as the start date; onClick appends 23:59:59 to it so the end day is included
      // in full.
      end_time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }
  }

  public void setOnSearch(OnSearch onSearch) {
    this.listener = onSearch;
  }

  public interface OnSearch {

    void onSearch(int type, String start, String end);
  }
}
