/*
 * Mutable pair of a code and a screen name, with a getter and a setter for each. ScreenNameHolder
 * has the same fields and methods, yet the two types are unrelated and not interchangeable.
 */
package app.wrapper;

public class ScreenNameEntry {
    private String fCode;
    private String fScreenName;

    public ScreenNameEntry(String fCode, String fScreenName) {
        this.fCode = fCode;
        this.fScreenName = fScreenName;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfScreenName() {
        return fScreenName;
    }

    public void setfCode(String fCode) {
        this.fCode = fCode;
    }

    public void setfScreenName(String fScreenName) {
        this.fScreenName = fScreenName;
    }
}
