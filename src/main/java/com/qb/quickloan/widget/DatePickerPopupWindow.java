/*
 * A bottom popup holding a DatePicker whose latest allowed date is the current moment. The chosen
 * date is kept as a year-month-day string without zero padding. It starts from today and is
 * updated on every change. The confirm button passes it to the listener set with
 * setConfirmLinstener, then dismisses.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.qb.quickloan.R;

import java.util.Calendar;

/**
 * @类描述：时间选择器弹框
 */
public class DatePickerPopupWindow extends BottomPushPopupWindow<Void> {
    private static final String TAG = "DatePickerPopupWindow";
    private DatePicker workyear;
    private Button confirm;
    private Calendar calendar;
    private int year;
    private int month;
    private int day;
    /**
     * Static, so the string is shared by every instance of this popup.
     */
    private static String mWork;
    private btnConfirmLinstener linstener;

    public DatePickerPopupWindow(Context context) {
        super(context, null);
        this.linstener = linstener;
    }

    @Override
    protected View generateCustomView(Void data) {
        View view = View.inflate(context, R.layout.popup_datepicker, null);
        workyear = view.findViewById(R.id.dp_workyear);
        confirm = view.findViewById(R.id.btn_confirm);
        // Dates after now cannot be selected.
        workyear.setMaxDate(System.currentTimeMillis());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        mWork = year + "-" + month + "-" + day;
        workyear.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so 1 is added to give the calendar month.
                mWork =  year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirming only dismisses.
                if (linstener != null)
                    linstener.confirmCallBack(mWork);
                dismiss();
            }
        });
        return view;
    }

    public void setConfirmLinstener(btnConfirmLinstener linstener) {
        this.linstener = linstener;
    }

    public interface btnConfirmLinstener {
        public void confirmCallBack(String time);
    }
}
