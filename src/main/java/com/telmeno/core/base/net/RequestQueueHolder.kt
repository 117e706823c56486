package com.telmeno.core.base.net

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/** The one Volley queue the SDK's requests go through. */
object RequestQueueHolder {
    private var queue: RequestQueue? = null

    /**
     * Synchronized so two first callers cannot each build a queue. The application context keeps
     * the queue from holding an activity.
     */
    @JvmStatic
    @Synchronized
    fun getQueue(context: Context): RequestQueue =
        queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
}
