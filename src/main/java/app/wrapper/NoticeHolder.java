/*
 * An empty class; its instances hold no data beyond their type.
 */
package app.wrapper;

public class NoticeHolder {
}
