/*
 * Abstract fragment base that picks the web engine in onCreate: if the X5 (TBS) core is not
 * initialized it forces the system WebView, otherwise it lifts that forcing. Subclasses supply
 * init(), which runs once the view exists, and onBackPressed(). The remaining lifecycle overrides
 * call super first and then report view creation, hiding, pause, resume and visibility-hint
 * changes to the analytics track helper.
 */
package com.common.game.web

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.tencent.smtt.sdk.QbSdk

/**
 * 基础Fragment，使用X5内核
 */
abstract class BaseX5WebFragment(@LayoutRes resId: Int) : Fragment(resId) {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The engine choice is made here, before onViewCreated calls init(), so any web view a
        // subclass sets up in init() is created under the chosen engine.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.forceSysWebView()
        } else {
            QbSdk.unForceSysWebView()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subclass setup runs before the track helper is told that the view was created.
        init()
        FragmentTrackHelper.onFragmentViewCreated(this@BaseX5WebFragment, view, savedInstanceState)
    }

    abstract fun init()

    abstract fun onBackPressed(): Boolean

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this@BaseX5WebFragment, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this@BaseX5WebFragment)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this@BaseX5WebFragment)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this@BaseX5WebFragment, isVisibleToUser)
    }
}
