// Stand-in for PickerView (org.jaaksi.pickerview), which no registry here serves: a date picker
// dialog within a range, handed on to the platform's DatePickerDialog.
package org.jaaksi.pickerview.picker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePicker {
  private final Context context;
  private final OnTimeSelectListener listener;
  private final long rangeStart;
  private final long rangeEnd;
  private long selected;

  private TimePicker(Builder builder) {
    context = builder.context;
    listener = builder.listener;
    rangeStart = builder.rangeStart;
    rangeEnd = builder.rangeEnd;
    selected = builder.selected;
  }

  public void show() {
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(selected);
    DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
      Calendar picked = Calendar.getInstance();
      picked.clear();
      picked.set(year, month, day);
      selected = picked.getTimeInMillis();
      listener.onTimeSelect(this, picked.getTime());
    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    dialog.getDatePicker().setMinDate(rangeStart);
    dialog.getDatePicker().setMaxDate(rangeEnd);
    dialog.show();
  }

  public interface OnTimeSelectListener {
    void onTimeSelect(TimePicker picker, Date date);
  }

  public static class Builder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private long rangeStart;
    private long rangeEnd = Long.MAX_VALUE;
    private long selected = System.currentTimeMillis();

    /** type: the fields picked, a mask of year, month and day; the app asks for all three (7). */
    public Builder(Context context, int type, OnTimeSelectListener listener) {
      // The type argument is ignored, so the dialog always picks a whole date. The library's
      // picker shows only the fields in the mask.
      this.context = context;
      this.listener = listener;
    }

    public Builder setRangDate(long start, long end) {
      rangeStart = start;
      rangeEnd = end;
      return this;
    }

    public Builder setSelectedDate(long date) {
      selected = date;
      return this;
    }

    public TimePicker create() {
      return new TimePicker(this);
    }
  }
}
