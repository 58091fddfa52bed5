// Stand-in for de.nitri.gauge's Gauge view (not served here): a plain view that keeps the scale,
// the lower text and the value it is set to (the needle goes there at once).
package de.nitri.gauge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Gauge extends View {

    private int deltaTimeInterval;
    private int majorNickInterval;
    private int maxValue;
    private int totalNicks;
    private String lowerText;
    private float value;

    /**
     * attrs are not read here, so gauge attributes set in XML leave every field zero or null.
     */
    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDeltaTimeInterval() {
        return deltaTimeInterval;
    }

    public void setDeltaTimeInterval(int deltaTimeInterval) {
        this.deltaTimeInterval = deltaTimeInterval;
    }

    public int getMajorNickInterval() {
        return majorNickInterval;
    }

    public void setMajorNickInterval(int majorNickInterval) {
        this.majorNickInterval = majorNickInterval;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getTotalNicks() {
        return totalNicks;
    }

    public void setTotalNicks(int totalNicks) {
        this.totalNicks = totalNicks;
    }

    public String getLowerText() {
        return lowerText;
    }

    public void setLowerText(String lowerText) {
        this.lowerText = lowerText;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
