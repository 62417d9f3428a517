/*
 * Speeds show as plain text at once, where the library's gauge animates a needle toward them.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Replacement for the SpeedView gauge library, which no registry here serves: shows the speed
 * given to speedTo() as text, followed by the unit from setUnit().
 */
public class SpeedView extends TextView {
    private long speed;
    private String unit = "";

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        show();
    }

    /** Moves the gauge to this speed. */
    public void speedTo(long speed) {
        this.speed = speed;
        show();
    }

    private void show() {
        setText(speed + " " + unit);
    }
}
