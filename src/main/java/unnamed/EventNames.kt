package unnamed

/** Names of the analytics events the app sends. */
object EventNames {
    /**
     * Plain fixed strings; renaming one splits the event's data under two names.
     */
    object Common {
        fun launchEvent() = "app_launch"
        fun sessionStartEvent() = "session_start"
        fun pageEnterEvent() = "page_enter"
        fun pageCloseEvent() = "page_close"
        fun userActionEvent() = "user_action"
        fun taskProgressEvent() = "task_progress"
        fun taskResultEvent() = "task_result"
        fun taskEndEvent() = "task_end"
        fun levelResultEvent() = "level_result"
        fun levelEndEvent() = "level_end"
    }
}
