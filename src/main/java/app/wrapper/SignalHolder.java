/*
 * An empty class with no state; only its type is meaningful.
 */
package app.wrapper;

public class SignalHolder {
}
