package com.branevan.page8

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.branevan.page8.fragment.AuditFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.InputStreamReader

/** Hosts the page8 screens in a plain activity, as the app's home does. */
object Page8Host {
    fun start(fragment: Fragment = AuditFragment()): ActivityController<AppCompatActivity> {
        // MMKV must be initialised before any page8 screen reads from it.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the models read their assets on IO threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        // Gives up after 10 s and fails the test naming what it waited for.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun bottomBar(activity: AppCompatActivity): BottomNavigationView = activity.findViewById(R.id.main_nav_bottom)

    /** Taps a tab of the bottom bar and returns the screen it shows. */
    fun openTab(activity: AppCompatActivity, itemId: Int): Fragment {
        bottomBar(activity).selectedItemId = itemId
        idle()
        return shown(activity)
    }

    /** Leaves for Mine and taps [itemId] again, so its screen is made anew. */
    fun reopenTab(activity: AppCompatActivity, itemId: Int): Fragment {
        openTab(activity, R.id.mine_fragment)
        return openTab(activity, itemId)
    }

    fun shown(activity: AppCompatActivity): Fragment {
        // The first fragment is the one start added; the nav host is nested inside it.
        val navHost = activity.supportFragmentManager.fragments.first()
            .childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The primary navigation fragment is the screen of the current destination.
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Reified so the TypeToken keeps the full generic type, which Gson needs for nested maps and
     * lists.
     */
    inline fun <reified T> asset(name: String): T =
        InputStreamReader(RuntimeEnvironment.getApplication().assets.open(name)).use {
            Gson().fromJson(it, object : TypeToken<T>() {}.type)
        }
}
