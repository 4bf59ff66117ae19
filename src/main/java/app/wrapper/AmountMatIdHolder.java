/*
 * Pairs an amount string with a material id string, both set once in the constructor and only read
 * afterwards.
 */
package app.wrapper;

public class AmountMatIdHolder {
    private String fAmount;
    private String fMatID;

    public AmountMatIdHolder(String fAmount, String fMatID) {
        this.fAmount = fAmount;
        this.fMatID = fMatID;
    }

    public String getfAmount() {
        return fAmount;
    }

    public String getfMatID() {
        return fMatID;
    }
}
