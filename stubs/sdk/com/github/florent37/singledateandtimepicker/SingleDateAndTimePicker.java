// Stand-in for the SingleDateAndTimePicker library (com.github.florent37), which no registry serves: only the members this app calls.
package com.github.florent37.singledateandtimepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date-and-time picker: it shows the selected date, never earlier than the minimum date, and a tap
 * lets the user change the day and then the time in Android's own date and time pickers. It tells
 * its listeners whenever that date changes.
 */
public class SingleDateAndTimePicker extends TextView {

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Date date = new Date();
    private Date minDate;
    private boolean isAmPm;
    private int stepMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(displayed());
        setOnClickListener(v -> pickDay());
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        setText(displayed());
    }

    /**
     * The step is stored but never read in this stub; the library's minute wheel moves in steps of
     * this size.
     */
    public void setStepMinutes(int stepMinutes) {
        this.stepMinutes = stepMinutes;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        select(date);
    }

    public void setDefaultDate(Date date) {
        select(date);
    }

    public Date getDate() {
        return date;
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The date and time are picked in Android's own dialogs in this stub, unlike the library,
     * which shows scrolling wheels inline in the view.
     */
    private void pickDay() {
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(date);
        DatePickerDialog day = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            chosen.set(year, month, dayOfMonth);
            pickTime(chosen);
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            day.getDatePicker().setMinDate(minDate.getTime());
        }
        day.show();
    }

    private void pickTime(Calendar chosen) {
        new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            select(chosen.getTime());
        }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), !isAmPm).show();
    }

    private String displayed() {
        return new SimpleDateFormat(isAmPm ? "EEE d MMM hh:mm a" : "EEE d MMM HH:mm", Locale.getDefault()).format(date);
    }

    private void select(Date wanted) {
        Date selected = minDate != null && wanted.before(minDate) ? minDate : wanted;
        if (selected.equals(date)) {
            return;
        }
        date = selected;
        String displayed = displayed();
        setText(displayed);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }
}
