/*
 * Carries a public, mutable int type id, plus an optional flag and a code/value pair that are set
 * only by the four-argument constructor.
 */
package app.wrapper;

public class SwitchEventHolder {
    public int typeId;
    private boolean switchTopEvent;

    private String fCode;
    private String fValue;

    /**
     * This constructor leaves switchTopEvent false and fCode and fValue null, so callers of those
     * getters must handle null.
     */
    public SwitchEventHolder(int typeId) {
        this.typeId = typeId;
    }

    public SwitchEventHolder(int typeId, boolean switchTopEvent, String fCode, String fValue) {
        this.typeId = typeId;
        this.switchTopEvent = switchTopEvent;
        this.fCode = fCode;
        this.fValue = fValue;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfValue() {
        return fValue;
    }

    public boolean isSwitchTopEvent() {
        return switchTopEvent;
    }
}
