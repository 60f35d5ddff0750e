package core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Runs the callback when the accelerometer reports a shake: an acceleration of more than
 * SHAKE_FORCE times gravity.
 */
public final class SensorListener implements SensorEventListener {
    public static final float SHAKE_FORCE = 2.7f;
    public Runnable callback;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Dividing by gravity puts each axis in g, so a phone at rest measures about 1 and the 2.7
        // threshold needs a strong jolt.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // The callback runs on every reading above the threshold, so one shake can run it several
        // times. With no callback set, readings are ignored.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_FORCE && this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
