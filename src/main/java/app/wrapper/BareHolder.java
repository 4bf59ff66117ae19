/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package app.wrapper;

public class BareHolder {
}
