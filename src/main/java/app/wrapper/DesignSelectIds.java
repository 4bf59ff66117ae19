/*
 * Pairs two id strings; the getters are named getfDesign1ID and getfSelectMatID, while the fields
 * are design1Id and selectMatId.
 */
package app.wrapper;

public class DesignSelectIds {
    private String design1Id;
    private String selectMatId;

    public DesignSelectIds(String design1Id, String selectMatId) {
        this.design1Id = design1Id;
        this.selectMatId = selectMatId;
    }

    public String getfDesign1ID() {
        return design1Id;
    }

    public String getfSelectMatID() {
        return selectMatId;
    }
}
