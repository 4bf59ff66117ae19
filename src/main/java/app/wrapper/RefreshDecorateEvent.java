package app.wrapper;

/**
 * Asks the decorate lists to reload; with switchTopEvent set, the chip fCode/fValue is selected
 * once the reload has rebuilt the chips. Same members as SwitchEventHolder, without typeId.
 */
public class RefreshDecorateEvent {
    private final boolean switchTopEvent;
    private final String fCode;
    private final String fValue;

    public RefreshDecorateEvent(boolean switchTopEvent, String fCode, String fValue) {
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
