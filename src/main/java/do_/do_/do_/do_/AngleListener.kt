package do_.do_.do_.do_

/** Told how far the device turned about each axis since the last notice (in hundredths of a radian). */
interface AngleListener {
    /**
     * Each value is 100 times the turn in radians. For example, diffX 157 is about 1.57 rad, a
     * quarter turn.
     */
    fun onAngleChanged(diffX: Int, diffY: Int, diffZ: Int)
}
