package com.base.push

import java.io.Serializable

/** A push message's payload (JSON): what to show, and what analytics records of it. */
class PushMessageInfo(
    val title: String = "",
    val content: String = "",
    val label: String? = null,
    val pushSource: String? = null,
    val responseParams: String? = null,
    var pass_through: Int = 0,
    var messageId: String? = null,
    var taskId: String? = null
) : Serializable
