// Stand-in for the SingleDateAndTimePicker library (com.github.florent37), which no registry serves: only the members this app calls.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date-and-time picker reduced to its value: it holds the selected date, never earlier than the
 * minimum date, and tells its listeners whenever that date changes.
 */
public class SingleDateAndTimePicker extends View {

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Date date = new Date();
    private Date minDate;
    private boolean isAmPm;
    private int stepMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        super(context);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
    }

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

    private void select(Date wanted) {
        Date selected = minDate != null && wanted.before(minDate) ? minDate : wanted;
        if (selected.equals(date)) {
            return;
        }
        date = selected;
        String displayed = new SimpleDateFormat(isAmPm ? "EEE d MMM hh:mm a" : "EEE d MMM HH:mm",
                Locale.getDefault()).format(date);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }
}
