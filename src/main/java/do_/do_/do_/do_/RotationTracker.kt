/*
 * Integrates the three values of each SensorEvent over the time between event timestamps into
 * three angles, each clamped, and tells an AngleListener when any angle changes by more than 5
 * hundredths between consecutive events. The first event only records its timestamp. After that,
 * each event integrates, clamps, converts the angles to integer indices, and compares them with
 * the stored indices. The companion obtain hands out one shared instance.
 */
package do_.do_.do_.do_

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class RotationTracker(context: Context, private val listener: AngleListener) : SensorEventListener {
    /**
     * The lastIndex fields hold the previous event's indices. They are updated on every event, not
     * only when the listener is called.
     */
    private var lastIndexZ: Int = 0
    private var lastIndexY: Int = 0
    private val contextRef: WeakReference<Context> = WeakReference(context)
    // Every axis angle is clamped to the range [-maxAngle, maxAngle].
    private val maxAngle = Math.PI / 3
    private var sensorManager: SensorManager? = null
    /**
     * Zero means no event has been seen yet, so the first event gives no elapsed time to
     * integrate.
     */
    private var lastTimestamp = 0L
    private var angleX: Double = 0.0
    private var lastIndexX = 0

    private var angleZ = 0.0
    private var angleY = 0.0

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (lastTimestamp != 0L) {
            // Integrates each axis value over the time elapsed since the last event, in nanoseconds.
            // For example, a value of 0.5 over 2e7 ns adds 0.01 to the angle.
            angleX += sensorEvent.values[0] * (sensorEvent.timestamp - lastTimestamp) * 1e-9f
            if (angleX > maxAngle) {
                angleX = maxAngle
            }
            if (angleX < -maxAngle) {
                angleX = -maxAngle
            }

            angleY += sensorEvent.values[1] * (sensorEvent.timestamp - lastTimestamp) * 1e-9f
            if (angleY > maxAngle) {
                angleY = maxAngle
            }
            if (angleY < -maxAngle) {
                angleY = -maxAngle
            }

            angleZ += sensorEvent.values[2] * (sensorEvent.timestamp - lastTimestamp) * 1e-9f
            if (angleZ > maxAngle) {
                angleZ = maxAngle
            }
            if (angleZ < -maxAngle) {
                angleZ = -maxAngle
            }
            // Each index is floor(angle * 100); for example, 0.123 gives 12 and -0.001 gives -1.
            val indexX = Math.floor(angleX * 100).toInt()
            val indexY = Math.floor(angleY * 100).toInt()
            val indexZ = Math.floor(angleZ * 100).toInt()
            val diffX = Math.abs(indexX - lastIndexX)
            val diffY = Math.abs(indexY - lastIndexY)
            val diffZ = Math.abs(indexZ - lastIndexZ)
            // Each event is compared with the previous event rather than with the last
            // notification, so steady drift of at most 5 indices per event never notifies.
            if (diffX > 5 ||
                diffY > 5 ||
                diffZ > 5
            ) {
                // The listener receives absolute index differences, not the angles themselves.
                listener.onAngleChanged(diffX, diffY, diffZ)
            }
            lastIndexX = indexX
            lastIndexY = indexY
            lastIndexZ = indexZ

        }
        // Stored after integration, so the next event measures its elapsed time from this one.
        lastTimestamp = sensorEvent.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    companion object {
        private var instance: RotationTracker? = null

        @JvmStatic
        fun obtain(context: Context, listener: AngleListener): RotationTracker {
            // Once an instance exists, later calls return it and ignore their own context and
            // listener.
            if (instance == null) {
                synchronized(RotationTracker::class.java) {
                    if (instance == null) {
                        instance = RotationTracker(context, listener)
                    }
                }
            }
            return instance!!
        }
    }
}
