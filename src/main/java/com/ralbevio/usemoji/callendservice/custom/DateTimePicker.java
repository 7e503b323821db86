package com.ralbevio.usemoji.callendservice.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.activities.SharedRoleListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Day, hour and minute wheels side by side. {@link #getDate()} gives the picked moment; the wheels'
 * listener (SharedRoleListener, its wheel role) hands it to {@link #dateChangeListener} whenever
 * a wheel comes to rest.
 */
public class DateTimePicker extends LinearLayout {

    public interface OnDateChangeListener {
        void onDateChanged(long date);
    }

    /** How many days ahead the day wheel offers, today included. */
    private static final int DAY_COUNT = 60;

    public final WheelPicker dayPicker;
    public final WheelPicker hourPicker;
    public final WheelPicker minutePicker;

    /** Scroll bookkeeping of the hour wheel: one item's height and the bounds of the item in view. */
    public int itemsDistanceHours;
    public int itemsDistanceTopHours;
    public int itemsDistanceBottomHours;

    public OnDateChangeListener dateChangeListener;

    /** Midnight of the day the wheel's "Today" stands for. */
    private final Calendar firstDay;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        firstDay = Calendar.getInstance();
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);

        List<String> days = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("E, MMM dd", Locale.getDefault());
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAY_COUNT; i++) {
            if (i == 0) {
                days.add(context.getString(R.string.today));
            } else if (i == 1) {
                days.add(context.getString(R.string.tomorrow));
            } else {
                days.add(dayFormat.format(day.getTime()));
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        dayPicker = addWheel(context, days, 2f);
        hourPicker = addWheel(context, numbers(24), 1f);
        minutePicker = addWheel(context, numbers(60), 1f);

        // The picker opens one hour from now.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        setDate(start.getTimeInMillis());

        itemsDistanceHours = hourPicker.getItemHeight();
        itemsDistanceBottomHours = hourPicker.getCurrentItemPosition() * itemsDistanceHours;
        itemsDistanceTopHours = itemsDistanceBottomHours + itemsDistanceHours;

        SharedRoleListener wheelListener = new SharedRoleListener(this, 1);
        dayPicker.setOnWheelChangeListener(wheelListener);
        hourPicker.setOnWheelChangeListener(wheelListener);
        minutePicker.setOnWheelChangeListener(wheelListener);
    }

    private WheelPicker addWheel(Context context, List<String> data, float weight) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(data);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    /** Turns the wheels to the given moment (epoch ms), within the days the wheel offers. */
    public void setDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        Calendar midnight = (Calendar) calendar.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long days = Math.round((midnight.getTimeInMillis() - firstDay.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        dayPicker.setSelectedItemPosition((int) Math.max(0, Math.min(days, DAY_COUNT - 1)));
        hourPicker.setSelectedItemPosition(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setSelectedItemPosition(calendar.get(Calendar.MINUTE));
    }

    /** The picked day, hour and minute as epoch milliseconds (seconds zero). */
    public long getDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_YEAR, dayPicker.getCurrentItemPosition());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getCurrentItemPosition());
        calendar.set(Calendar.MINUTE, minutePicker.getCurrentItemPosition());
        return calendar.getTimeInMillis();
    }
}
