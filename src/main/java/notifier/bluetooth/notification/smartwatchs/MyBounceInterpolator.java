/*
 * Maps animation progress t to 1 − e^(−t/amplitude)·cos(frequency·t), giving a wobble that fades
 * out; at t=0 this is 1−1·1=0.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (-1 * Math.pow(Math.E, -input / mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
