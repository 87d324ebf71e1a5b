package app.widget.knob;

/**
 * Callbacks of the rotary knob (CrollerView): a touch starts, the value changes, the touch ends.
 */
public interface OnKnobChangeListener {
    void onStartTracking(int progress);

    void onValueChanged(int progress);

    void onStopTracking(int progress);
}
