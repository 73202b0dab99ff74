/*
 * Builds a dialog with five NumberPickers for year, month, day, hour and minute, all backed by the
 * single Calendar selectedTime. Each picker change writes its field into selectedTime and calls
 * refresh, which clamps the time into the start–end range and resets every column's bounds, so the
 * columns show only reachable values. The confirm button passes the time, formatted as yyyy-MM-dd
 * HH:mm, to the ResultHandler.
 */
package com.pelvebex.gold111.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pelvebex.gold111.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

//日期时间选择框，可选范围为 startDate 至 endDate（格式 yyyy-MM-dd HH:mm）
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Gives the column order; refresh depends on it running from the largest field to the
     * smallest.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance(), selectedTime = Calendar.getInstance();
    private NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Dialog datePickerDialog;
    private boolean isLoop = true;

    public CustomDatePicker(Context context, final ResultHandler handler, String startDate, String endDate) {
        try {
            startTime.setTime(format.parse(startDate));
            endTime.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LinearLayout pickerRow = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener(this);
            pickerRow.addView(pickers[i]);
        }
        //月份从 0 开始
        pickers[1].setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.valueOf(value + 1);
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(format.format(selectedTime.getTime()));
                datePickerDialog.dismiss();
            }
        });
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.addView(cancel);
        buttonRow.addView(sure);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerRow);
        layout.addView(buttonRow);
        datePickerDialog = new Dialog(context, R.style.MyDialog);
        datePickerDialog.setContentView(layout);
    }

    //显示选择框，time 为当前显示的日期（yyyy-MM-dd）
    public void show(String time) {
        try {
            // Only the date is parsed, so hour and minute start at 0, and refresh raises them to
            // the start bound if that bound is later.
            selectedTime.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        refresh();
        datePickerDialog.show();
    }

    //是否显示时和分
    public void showSpecificTime(boolean show) {
        pickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        pickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //是否允许循环滚动
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        refresh();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                //先把日设为 1，避免换月时日期溢出
                int day = FIELDS[i] == Calendar.DAY_OF_MONTH ? newVal : selectedTime.get(Calendar.DAY_OF_MONTH);
                selectedTime.set(Calendar.DAY_OF_MONTH, 1);
                selectedTime.set(FIELDS[i], newVal);
                // E.g. from 31 January, choosing February sets day 1, then the month, then day
                // min(31, 28 or 29). Without the reset, the lenient Calendar would roll 31
                // February into March.
                selectedTime.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        refresh();
    }

    //把选中时间限制在范围内，并按范围设定每一列的上下限
    private void refresh() {
        // Clamping first means the loop below reads only field values that lie within the range.
        if (selectedTime.before(startTime)) {
            selectedTime.setTime(startTime.getTime());
        }
        if (selectedTime.after(endTime)) {
            selectedTime.setTime(endTime.getTime());
        }
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < pickers.length; i++) {
            int value = selectedTime.get(FIELDS[i]);
            pickers[i].setMinValue(atStart ? startTime.get(FIELDS[i]) : selectedTime.getActualMinimum(FIELDS[i]));
            pickers[i].setMaxValue(atEnd ? endTime.get(FIELDS[i]) : selectedTime.getActualMaximum(FIELDS[i]));
            pickers[i].setValue(value);
            pickers[i].setWrapSelectorWheel(isLoop);
            // A column is bounded by startTime only while every larger column equals startTime's
            // value; otherwise its full Calendar range is used. E.g. with a start of 2020-03-15, a
            // selected 2020 March starts the day column at 15, while April starts it at 1.
            atStart = atStart && value == startTime.get(FIELDS[i]);
            atEnd = atEnd && value == endTime.get(FIELDS[i]);
        }
    }
}
