package unnamed

/** An EventBus event of the game page: its kind (1 game launched, 7 test command, 8 page message) and data. */
class UiEvent(val type: Int, val data: Any?)
