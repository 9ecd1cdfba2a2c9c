package com.camera.widgets.WheelView;

import android.view.View;

import com.camera.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Drives the year, month, day and hour wheels of a recordings list. The list comes as
 * "yyyyMMdd,HH,HH;yyyyMMdd,HH": turning one wheel refills the wheels after it with what is
 * recorded under the new choice. getTime() gives the choice as "yyyyMMdd-HH" (the hour part only
 * when hours are picked too).
 */
public class WheelMain {

    public int screenheight;

    private final boolean hasSelectTime;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHour;
    private String videoString = "";

    public WheelMain(View view, boolean hasSelectTime) {
        this.hasSelectTime = hasSelectTime;
        wvYear = (WheelView) view.findViewById(R.id.year);
        wvMonth = (WheelView) view.findViewById(R.id.month);
        wvDay = (WheelView) view.findViewById(R.id.day);
        wvHour = (WheelView) view.findViewById(R.id.hour);
        wvHour.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
        // recordings are listed per hour, so there is nothing to pick in minutes
        view.findViewById(R.id.min).setVisibility(View.GONE);
    }

    public void setYearList(List<String> list) {
        wvYear.setItems(list);
    }

    public void setMonthList(List<String> list) {
        wvMonth.setItems(list);
    }

    public void setDayList(List<String> list) {
        wvDay.setItems(list);
    }

    public void setHourList(List<String> list) {
        wvHour.setItems(list);
    }

    /**
     * Keeps the recordings list for later refills, selects the given positions of the wheels
     * (minute has no wheel) and sizes the text to the screen.
     */
    public void initDateTimePicker(String videoString, int year, int month, int day, int hour, int minute) {
        this.videoString = videoString == null ? "" : videoString;
        if (screenheight > 0) {
            float textSize = screenheight / 40f;
            wvYear.setTextSize(textSize);
            wvMonth.setTextSize(textSize);
            wvDay.setTextSize(textSize);
            wvHour.setTextSize(textSize);
        }
        wvYear.setCurrentItem(year);
        wvMonth.setCurrentItem(month);
        wvDay.setCurrentItem(day);
        wvHour.setCurrentItem(hour);
        wvYear.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wvMonth.setItems(collect(wvYear.getCurrentText(), 4, 6));
                wvMonth.setCurrentItem(0);
                refillDays();
            }
        });
        wvMonth.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refillDays();
            }
        });
        wvDay.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refillHours();
            }
        });
    }

    private void refillDays() {
        wvDay.setItems(collect(wvYear.getCurrentText() + wvMonth.getCurrentText(), 6, 8));
        wvDay.setCurrentItem(0);
        refillHours();
    }

    private void refillHours() {
        String date = wvYear.getCurrentText() + wvMonth.getCurrentText() + wvDay.getCurrentText();
        TreeSet<String> hours = new TreeSet<>();
        for (String entry : videoString.split(";")) {
            String[] parts = entry.split(",");
            if (parts[0].equals(date)) {
                for (int i = 1; i < parts.length; i++) {
                    hours.add(parts[i]);
                }
            }
        }
        wvHour.setItems(new ArrayList<>(hours));
        wvHour.setCurrentItem(0);
    }

    /** Sorted distinct date[from, to) of the entries whose date starts with prefix. */
    private List<String> collect(String prefix, int from, int to) {
        TreeSet<String> values = new TreeSet<>();
        for (String entry : videoString.split(";")) {
            String date = entry.split(",")[0];
            if (date.length() >= to && date.startsWith(prefix)) {
                values.add(date.substring(from, to));
            }
        }
        return new ArrayList<>(values);
    }

    public String getTime() {
        String date = wvYear.getCurrentText() + wvMonth.getCurrentText() + wvDay.getCurrentText();
        return hasSelectTime ? date + "-" + wvHour.getCurrentText() : date;
    }
}
