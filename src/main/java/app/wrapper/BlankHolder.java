/*
 * An empty class with no state; an instance conveys nothing beyond its type.
 */
package app.wrapper;

public class BlankHolder {
}
