package unnamed;

/** What CountdownTimerHelper calls on each tick. */
public interface TickListener {
    /**
     * One abstract method, so a Kotlin lambda can implement it.
     */
    void accept(int value);
}
