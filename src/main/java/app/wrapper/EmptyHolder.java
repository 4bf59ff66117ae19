/*
 * An empty class with no members; only its type tells instances apart.
 */
package app.wrapper;

public class EmptyHolder {
}
