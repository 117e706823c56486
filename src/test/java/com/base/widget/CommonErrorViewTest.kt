package com.base.widget

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonErrorViewTest {
    @Test
    fun aLoadErrorOffersRefreshWhichShowsLoadingUntilThePageLoads() {
        // as the web pages do: their error stub inflates the overlay on the first load error
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val stub = ViewStub(activity, R.layout.view_common_error)
        activity.setContentView(FrameLayout(activity).apply { addView(stub) })
        val errorView = stub.inflate() as CommonErrorView
        val refresh = errorView.findViewById<View>(R.id.btn_refresh)
        val loading = errorView.findViewById<View>(R.id.loading_view)
        var reloads = 0
        errorView.setRefrshBtClickListner {
            reloads++
            errorView.showLoading() // the pages' startRefresh / hideRefresh
        }

        errorView.showRefresh()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), listOf(errorView.visibility, refresh.visibility, loading.visibility))

        refresh.performClick()
        assertEquals(1, reloads)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.VISIBLE), listOf(errorView.visibility, refresh.visibility, loading.visibility))

        errorView.hideError() // the pages' hide / dismiss once the page loads
        assertEquals(View.INVISIBLE, errorView.visibility)
    }
}
