/*
 * Models a three-level tree of String data: a top record (code, value, amount, id, URL, type and
 * fGive) owns ListBean rows, and each row owns GiveBean entries that add position and space
 * values. Nothing is computed: no amount is totalled from child rows and no field is parsed, so
 * callers keep the levels consistent. Every list starts null and each setter keeps the caller's
 * reference, so later changes to that list show through the getter. All three classes are
 * Serializable, which holds at runtime only if the list implementations used are too.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class HydropowerWagesModel implements Serializable {

    private String fAmount;
    private String fCode;
    private String fID;
    private String fUrl;
    private String fValue;
    /**
     * Null until setList; holds ListBean rows, each with its own nested GiveBean list, so reaching
     * an entry takes model.getList().get(i).getList().get(j).
     */
    private List<ListBean> list;
    private String type;
    /**
     * Accessed through getfGive and setfGive with a lowercase f; java.beans.Introspector derives
     * the property name fGive from these but FAmount from getFAmount, so name-based mappings must
     * use each spelling exactly as written.
     */
    private String fGive;

    public String getFAmount() {
        return fAmount;
    }

    public String getFCode() {
        return fCode;
    }

    public String getFID() {
        return fID;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getfGive() {
        return fGive;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setfGive(String fGive) {
        this.fGive = fGive;
    }

    public static class ListBean implements Serializable{

        private String fAmount;
        private String fMatCode;
        private String fMatID;
        private String fMatName;
        private String fPrice;
        private String fQuantity;
        /**
         * Stored as a String identifier; GiveBean carries a field of the same name, and nothing
         * here links a row's value to those of its entries.
         */
        private String fSelectMatDetailID;
        private String fUnitName;
        private String fUrl;
        /**
         * Null until setList; stored by reference, so passing one list to two rows makes both
         * share it.
         */
        private List<GiveBean> list;

        public String getFAmount() {
            return fAmount;
        }

        public String getFMatCode() {
            return fMatCode;
        }

        public String getFMatID() {
            return fMatID;
        }

        public String getFMatName() {
            return fMatName;
        }

        public String getFPrice() {
            return fPrice;
        }

        public String getFQuantity() {
            return fQuantity;
        }

        public String getFSelectMatDetailID() {
            return fSelectMatDetailID;
        }

        public String getFUnitName() {
            return fUnitName;
        }

        public String getFUrl() {
            return fUrl;
        }

        public List<GiveBean> getList() {
            return list;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public void setFMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setFMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public void setFPrice(String fPrice) {
            this.fPrice = fPrice;
        }

        public void setFQuantity(String fQuantity) {
            this.fQuantity = fQuantity;
        }

        public void setFSelectMatDetailID(String fSelectMatDetailID) {
            this.fSelectMatDetailID = fSelectMatDetailID;
        }

        public void setFUnitName(String fUnitName) {
            this.fUnitName = fUnitName;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public void setList(List<GiveBean> list) {
            this.list = list;
        }

        /**
         * Entries mix accessor styles: getFMatID, getFMatName and getFUrl use an uppercase F,
         * while fAmount, fPosition, fQuantity, fSelectMatDetailID and fSpace use getf/setf. Code
         * that finds properties by accessor name sees FMatID next to fAmount, so keep the existing
         * spelling when adding or renaming members.
         */
        public static class GiveBean implements Serializable{

            private String fAmount;
            private String fMatID;
            private String fMatName;
            private String fUrl;
            private String fPosition;
            private String fQuantity;
            private String fSelectMatDetailID;
            private String fSpace;

            public String getFMatID() {
                return fMatID;
            }

            public String getFMatName() {
                return fMatName;
            }

            public String getFUrl() {
                return fUrl;
            }

            public String getfAmount() {
                return fAmount;
            }

            public String getfPosition() {
                return fPosition;
            }

            public String getfQuantity() {
                return fQuantity;
            }

            public String getfSelectMatDetailID() {
                return fSelectMatDetailID;
            }

            public String getfSpace() {
                return fSpace;
            }

            public void setFMatID(String fMatID) {
                this.fMatID = fMatID;
            }

            public void setFMatName(String fMatName) {
                this.fMatName = fMatName;
            }

            public void setFUrl(String fUrl) {
                this.fUrl = fUrl;
            }

            public void setfAmount(String fAmount) {
                this.fAmount = fAmount;
            }

            public void setfPosition(String fPosition) {
                this.fPosition = fPosition;
            }

            public void setfQuantity(String fQuantity) {
                this.fQuantity = fQuantity;
            }

            public void setfSelectMatDetailID(String fSelectMatDetailID) {
                this.fSelectMatDetailID = fSelectMatDetailID;
            }

            public void setfSpace(String fSpace) {
                this.fSpace = fSpace;
            }
        }
    }
}
