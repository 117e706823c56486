package com.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * With SupervisorJob, one failing job does not cancel the others; this scope is never cancelled.
 */
private val jobScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Starts this block as a background job and hands back the job, to cancel it later. */
fun (suspend CoroutineScope.() -> Unit).startJob(): Job = jobScope.launch(block = this)
