/*
 * Bundles three code strings with an ElitedMatTypeModel and one of its ListBean entries;
 * everything is read-only after construction.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.ElitedMatTypeModel;

public class ElitedMatTypeHolder {
    private String fCode;
    private String fDLCode;
    private String fDLValue;
    private ElitedMatTypeModel.ListBean listBean;
    private ElitedMatTypeModel elitedMatType;

    /**
     * The parameter order puts the model before listBean, while the fields list listBean first;
     * pass arguments in parameter order, or the two model types will not match.
     */
    public ElitedMatTypeHolder(String fCode, String fDLCode, String fDLValue, ElitedMatTypeModel elitedMatType, ElitedMatTypeModel.ListBean listBean) {
        this.fCode = fCode;
        this.fDLCode = fDLCode;
        this.fDLValue = fDLValue;
        this.listBean = listBean;
        this.elitedMatType = elitedMatType;
    }

    public ElitedMatTypeModel getElitedMatTypeModel() {
        return elitedMatType;
    }

    public ElitedMatTypeModel.ListBean getListBean() {
        return listBean;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfDLCode() {
        return fDLCode;
    }

    public String getfDLValue() {
        return fDLValue;
    }
}
