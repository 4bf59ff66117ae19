/*
 * Mutable pair of a code and a screen name with a getter and a setter each. It mirrors
 * ScreenNameEntry field for field, but neither type extends the other, so one cannot stand in for
 * the other.
 */
package app.wrapper;

public class ScreenNameHolder {
    private String fCode;
    private String fScreenName;

    public ScreenNameHolder(String fCode, String fScreenName) {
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
