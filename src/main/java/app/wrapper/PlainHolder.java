/*
 * An empty class without members, so only the type itself carries meaning.
 */
package app.wrapper;

public class PlainHolder {
}
