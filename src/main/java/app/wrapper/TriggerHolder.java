/*
 * An empty class with no members; an instance means nothing beyond its type.
 */
package app.wrapper;

public class TriggerHolder {
}
