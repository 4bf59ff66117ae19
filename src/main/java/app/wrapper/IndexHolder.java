/*
 * Carries one public, mutable int index set at construction.
 */
package app.wrapper;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
