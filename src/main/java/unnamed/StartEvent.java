package unnamed;

public class StartEvent {
    private final boolean start;

    public StartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        final long startTime = System.currentTimeMillis();
        final boolean b = start;
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "ms)");
        }
        return b;
    }
}
