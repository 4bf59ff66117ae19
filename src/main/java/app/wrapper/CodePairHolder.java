/*
 * Immutable pair of a code string and a value string; both fields are final and are set only in
 * the constructor.
 */
package app.wrapper;

public class CodePairHolder {
    private final String fCode;
    private final String fValue;

    public CodePairHolder(String fCode, String fValue) {
        this.fCode = fCode;
        this.fValue = fValue;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfValue() {
        return fValue;
    }
}
