package com.telmeno.core.api

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telmeno.core.antiaddictionsdk.R
import com.telmeno.core.net.decode.GameAccountLoginResponse
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog.LimitType
import java.text.ParseException
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer
import unnamed.DateUtils

@RunWith(RobolectricTestRunner::class)
class GameAccountApiTest {
    /**
     * Digits 7 to 14 of an ID number are the birth date: 1990-03-07 here and 2015-06-01 below.
     */
    private val adultId = "110101199003070011"
    private val minorId = "110101201506010029"
    /**
     * localHour changes the default zone, so the original is kept for tearDown.
     */
    private val zone = TimeZone.getDefault()
    private val answers = mutableListOf<String>()
    /**
     * Only failure and success are recorded, in order; waitFor compares against that list.
     */
    private val callback = object : GameAccountCallback {
        override fun onNeedLogin() {}
        override fun onShow() {}
        override fun onLoginFailed(message: String) { answers += "failed" }
        override fun onLoginSuccess(response: GameAccountLoginResponse) { answers += "success" }
        override fun onDismiss() {}
        override fun onNeedRealName() {}
    }
    private lateinit var server: GameServer
    private lateinit var activity: Activity
    private val api get() = GameAccountApi.getInstance()

    @Before
    fun setUp() {
        server = GameServer.start()
        // Noon lies outside the 22:00 to 08:00 night, so tests not about the night are not limited
        // by it.
        localHour(12)
        api.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        GameServer.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun noAccountShowsLoginAndRegisteringLogsInEvenAnAdultAtNight() {
        localHour(23)
        assertFalse(api.checkAntiAddiction(callback))
        assertNotNull(dialog().findViewById(R.id.edt_card))

        register("张三", adultId)

        waitFor { answers == listOf("success") }
        assertFalse(dialog().isShowing)
        assertTrue(api.checkAntiAddiction(callback))
    }

    @Test
    fun aStoredAccountLogsInByItsTokenOnTheNextStart() {
        loggedIn("张三", adultId)
        val dialogs = ShadowDialog.getShownDialogs().size

        // A fresh init finds the stored account; the check answers false while that token login
        // runs, and it shows no new dialog.
        api.init(RuntimeEnvironment.getApplication())
        assertFalse(api.checkAntiAddiction(callback))

        waitFor { answers == listOf("success", "success") }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun thePasswordLoginLeadsToTheRegisterDialogWhichLogsIn() {
        api.checkAntiAddiction(callback)
        // Tourist mode, then its login button, leads to the password login, which offers register.
        dialog().findViewById<View>(R.id.btn_tourist_mode).performClick()
        dialog().findViewById<View>(R.id.btn_tourist_go_login).performClick()
        assertNotNull(dialog().findViewById(R.id.btn_login))
        dialog().findViewById<View>(R.id.btn_register).performClick()

        val d = dialog()
        for ((id, text) in listOf(R.id.edt_real_name to "张三", R.id.edt_ID to adultId, R.id.edt_account to "zhangsan",
                R.id.edt_password to "secret", R.id.edt_password_confirm to "secret")) {
            d.findViewById<EditText>(id).setText(text)
        }
        d.findViewById<View>(R.id.checkbox).performClick()
        d.findViewById<View>(R.id.btn_register).performClick()

        waitFor { answers == listOf("success") }
        assertFalse(d.isShowing)
    }

    @Test
    fun anIdNumberFailingTheCheckShowsItsError() {
        api.checkAntiAddiction(callback)
        // Differs from adultId only in the last digit, so the check digit fails.
        val badId = "110101199003070012"

        register("张三", badId)

        assertEquals(DateUtils.validateIdCard(badId), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog().isShowing)
        // The bad ID stops the register request before it reaches the server.
        assertTrue(server.callsTo("/account/register").isEmpty())
    }

    @Test
    fun aTouristGetsTheTouristDialogAndPastTheTrialTheTimeoutDialog() {
        api.checkAntiAddiction(callback)
        dialog().findViewById<View>(R.id.btn_tourist_mode).performClick()
        assertNotNull(dialog().findViewById(R.id.btn_tourist_go_login))
        // A second press of tourist mode goes on as a tourist.
        dialog().findViewById<View>(R.id.btn_tourist_mode).performClick()
        waitFor { answers == listOf("success") }

        // The trial is an hour: no exit dialog at 59 minutes, and it appears at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59))
        assertTrue(dialog().findViewById<View>(R.id.btn_tourist_exit) == null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        dialog().findViewById<View>(R.id.btn_tourist_exit).performClick()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMinorAtNightGetsTheNightLimitDialog() {
        localHour(23)
        api.checkAntiAddiction(callback)

        register("李四", minorId)

        waitFor { answers == listOf("failed") }
        // Calendar.MONTH counts from 0, hence the +1.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val text = activity.getString(R.string.module_anti_addiction_night_limit_content,
            tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))
        assertEquals(text, dialog().findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun aMinorPastTheDaysTimeGetsTheTimeLimitDialog() {
        loggedIn("李四", minorId)

        // 90 minutes is the minor's 1.5 hours for the day.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90))

        assertEquals(activity.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content),
            dialog().findViewById<TextView>(R.id.tv_content).text.toString())
        assertFalse(api.checkAntiAddiction(callback))
    }

    @Test
    fun logoutAsksAndThenShowsTheLoginDialog() {
        loggedIn("张三", adultId)

        api.logout()
        dialog().findViewById<View>(R.id.btn_confirm).performClick()

        assertNotNull(dialog().findViewById(R.id.edt_card))
        waitFor { server.callsTo("/account/logout").size == 1 }
        api.init(RuntimeEnvironment.getApplication())
        api.checkAntiAddiction(callback)
        // After logout there is no stored account, so a fresh init makes no token login.
        assertTrue(server.callsTo("/account/login").isEmpty())
    }

    @Test
    fun theIdCheckWantsEighteenCharactersADateAndTheCheckDigit() {
        assertEquals("", DateUtils.validateIdCard(minorId))
        // A lower-case x is accepted as the check digit.
        assertEquals("", DateUtils.validateIdCard("11010119900307002x"))
        assertTrue(DateUtils.validateIdCard("1101011990030700").isNotEmpty())
        assertTrue(DateUtils.validateIdCard("110101199003070012").isNotEmpty())
        try {
            // A month of 13 throws ParseException instead of giving a message.
            DateUtils.validateIdCard("110101201513010027")
            throw AssertionError("a 13th month is no date")
        } catch (expected: ParseException) {
        }
    }

    @Test
    fun theNightRunsFromTenToEight() {
        fun at(hour: Int, minute: Int) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
        // 22:00 starts the night; 08:00 is already day.
        assertFalse(GameAccountApi.isNight(at(21, 59)))
        assertTrue(GameAccountApi.isNight(at(22, 0)))
        assertTrue(GameAccountApi.isNight(at(7, 59)))
        assertFalse(GameAccountApi.isNight(at(8, 0)))
    }

    @Test
    fun theDaysAllowanceNamesItsTimeLimitDialog() {
        // Hours allowed decide the dialog: 3 means holiday, 1.5 a normal day, 1 the new limit.
        assertEquals(LimitType.typeHoliday, GameAccountApi.limitType(3f))
        assertEquals(LimitType.typeNormalDay, GameAccountApi.limitType(1.5f))
        assertEquals(LimitType.typeNewLimit, GameAccountApi.limitType(1f))
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun loggedIn(name: String, id: String) {
        api.checkAntiAddiction(callback)
        register(name, id)
        waitFor { answers == listOf("success") }
    }

    private fun register(name: String, id: String) {
        val d = dialog()
        d.findViewById<EditText>(R.id.edt_account).setText(name)
        d.findViewById<EditText>(R.id.edt_card).setText(id)
        d.findViewById<View>(R.id.checkbox).performClick()
        d.findViewById<View>(R.id.btn_register).performClick()
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 1000 rounds of about 10 ms each, roughly 10 s, then the final assert reports the
        // failure.
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** Sets the default time zone so that the wall clock shows the given hour. */
    private fun localHour(hour: Int) {
        // Example: hour 23 at 15:00 UTC gives +8, so GMT+08:00; hour 1 at 20:00 UTC gives -19,
        // wrapped to +5. Offsets stay within -11 to +12.
        var offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        if (offset > 12) offset -= 24
        if (offset < -11) offset += 24
        // %+03d always writes a sign and two digits, such as "+08" or "-05".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)))
    }
}
