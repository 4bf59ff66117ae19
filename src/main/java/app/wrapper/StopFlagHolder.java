/*
 * Carries one boolean stop flag, fixed at construction.
 */
package app.wrapper;

public class StopFlagHolder {
    private boolean stop;

    public StopFlagHolder(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
