package unnamed

import com.common.game.StringDecoder

object AnalyticsKeys {
    // 运行时解码的字符串常量
    @JvmField
    val label01 = StringDecoder.decode("")
    @JvmField
    val label02 = StringDecoder.decode("")
    @JvmField
    val label03 = StringDecoder.decode("")
    @JvmField
    val label04 = StringDecoder.decode("")
    @JvmField
    val label05 = StringDecoder.decode("")
    @JvmField
    val label06 = StringDecoder.decode("")

    @JvmField
    val label07 = StringDecoder.decode("")
    @JvmField
    val label08 = StringDecoder.decode("")
    @JvmField
    val label09 = StringDecoder.decode("")
    @JvmField
    val label10 = StringDecoder.decode("")
    @JvmField
    val label11 = StringDecoder.decode("")
    @JvmField
    val label12 = StringDecoder.decode("")

    @JvmField
    val label13 = StringDecoder.decode("")
    @JvmField
    val label14 = StringDecoder.decode("")
    @JvmField
    val label15 = StringDecoder.decode("")
    @JvmField
    val label16 = StringDecoder.decode("")
    @JvmField
    val label17 = StringDecoder.decode("")
    @JvmField
    val label18 = StringDecoder.decode("")

    @JvmField
    val label19 = StringDecoder.decode("")
    @JvmField
    val label20 = StringDecoder.decode("")
    @JvmField
    val label21 = StringDecoder.decode("")
    @JvmField
    val label22 = StringDecoder.decode("")
    @JvmField
    val label23 = StringDecoder.decode("")
    @JvmField
    val label24 = StringDecoder.decode("")

    @JvmField
    val label25 = StringDecoder.decode("")
    @JvmField
    val label26 = StringDecoder.decode("")
    @JvmField
    val label27 = StringDecoder.decode("")
    @JvmField
    val label28 = StringDecoder.decode("")
    @JvmField
    val label29 = StringDecoder.decode("")
    @JvmField
    val label30 = StringDecoder.decode("")

    @JvmField
    val label31 = StringDecoder.decode("")
    @JvmField
    val label32 = StringDecoder.decode("")
    @JvmField
    val label33 = StringDecoder.decode("")
    @JvmField
    val label34 = StringDecoder.decode("")
    @JvmField
    val label35 = StringDecoder.decode("")
    @JvmField
    val label36 = StringDecoder.decode("")

    @JvmField
    val label37 = StringDecoder.decode("")
    @JvmField
    val label38 = StringDecoder.decode("")
    @JvmField
    val label39 = StringDecoder.decode("")
    @JvmField
    val label40 = StringDecoder.decode("")

    val keyIsFree = StringDecoder.decode("")
    val keyStatus = StringDecoder.decode("")
    val keyInfoTaskId = StringDecoder.decode("")
    val keyTaskId = StringDecoder.decode("")
    val keyLevel = StringDecoder.decode("")
    val keyPageName = StringDecoder.decode("")
    val keyAction = StringDecoder.decode("")
    val keyH = StringDecoder.decode("")
    val keyI = StringDecoder.decode("")
    val keyJ = StringDecoder.decode("")
    val keyK = StringDecoder.decode("")
    val keyL = StringDecoder.decode("")
    val keyM = StringDecoder.decode("")
    val keyN = StringDecoder.decode("")
    val keyO = StringDecoder.decode("")

    /**
     * These are compile-time constants, copied into the code that uses them. Callers must be
     * rebuilt to see a new value.
     */
    const val idStart = 16
    const val idMiddle = 17
    const val idGrain = 18

    /**
     * These are also compile-time constants, copied into callers.
     */
    const val modeFirst = 1
    const val modeSecond = 2
}
