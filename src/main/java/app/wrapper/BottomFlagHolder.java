/*
 * Carries one boolean flag; the no-argument constructor leaves it false, Java's default for a
 * boolean.
 */
package app.wrapper;

public class BottomFlagHolder {
    private boolean onlyBottom;

    public BottomFlagHolder() {
    }

    public BottomFlagHolder(boolean onlyBottom) {
        this.onlyBottom = onlyBottom;
    }

    public boolean isOnlyBottom() {
        return onlyBottom;
    }
}
