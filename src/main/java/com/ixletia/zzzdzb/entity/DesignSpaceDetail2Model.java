/*
 * Models a design detail as a four-level tree. The detail holds FQualityBean quality options, each
 * option holds MatBean materials, and each material holds TechnologyBean choices, with every level
 * keeping its own string select marker. Every level is Serializable, so the whole tree can be
 * written with Java serialization, and TechnologyBean is also Parcelable so it can travel alone in
 * a Parcel. Setters exist only for the click flag, the material, quality and technology strings
 * and the select markers, so callers can change which option is chosen but not the set of options.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DesignSpaceDetail2Model implements Serializable {

    /**
     * The click flag is not transient, so serializing the object writes it along with the loaded
     * data.
     */
    private boolean isCurrentClick;
    private String fDesign1DetailID;
    private String fMatName;
    private String fMatType;
    /**
     * Java serialization needs FQualityBean to be Serializable because this list is written along
     * with the outer object.
     */
    private List<FQualityBean> fQuality;
    /**
     * fQualityStr and fTechnologyName have their own setters and nothing here keeps them in step
     * with the selections in the nested lists.
     */
    private String fQualityStr;
    private String fTechnologyName;

    public String getFDesign1DetailID() {
        return fDesign1DetailID;
    }

    public String getFMatType() {
        return fMatType;
    }

    public List<FQualityBean> getFQuality() {
        return fQuality;
    }

    public String getfMatName() {
        return fMatName;
    }

    public String getfQualityStr() {
        return fQualityStr;
    }

    public String getfTechnologyName() {
        return fTechnologyName;
    }

    public boolean isCurrentClick() {
        return isCurrentClick;
    }

    public void setCurrentClick(boolean currentClick) {
        isCurrentClick = currentClick;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setfQualityStr(String fQualityStr) {
        this.fQualityStr = fQualityStr;
    }

    public void setfTechnologyName(String fTechnologyName) {
        this.fTechnologyName = fTechnologyName;
    }

    /**
     * Adding or removing fields in any Serializable level changes its computed default serial
     * version, so streams written before the change will not read back.
     */
    public static class FQualityBean implements Serializable {

        /**
         * This select marker is a string rather than a boolean, and it changes only through
         * setFIsSelect.
         */
        private String fIsSelect;
        private String fQuality;
        private List<MatBean> mat;

        public String getFIsSelect() {
            return fIsSelect;
        }

        public String getFQuality() {
            return fQuality;
        }

        public List<MatBean> getMat() {
            return mat;
        }

        public void setFIsSelect(String fIsSelect) {
            this.fIsSelect = fIsSelect;
        }

        public static class MatBean implements Serializable {

            /**
             * The material-level marker is separate from the quality-level and technology-level
             * markers, so setting one leaves the others as they were.
             */
            private String fIsSelect;
            private String fMatID;
            private String fMatOldCode;
            private List<TechnologyBean> technology;

            public String getFIsSelect() {
                return fIsSelect;
            }

            public String getFMatID() {
                return fMatID;
            }

            public String getFMatOldCode() {
                return fMatOldCode;
            }

            public List<TechnologyBean> getTechnology() {
                return technology;
            }

            public void setFIsSelect(String fIsSelect) {
                this.fIsSelect = fIsSelect;
            }

            /**
             * Implements both interfaces: Parcelable so it can be passed through a Parcel, and
             * Serializable so it can sit inside the Serializable MatBean list.
             */
            public static class TechnologyBean implements Parcelable, Serializable {

                private String fIsSelect;
                private String fMatID;
                private String fMatOldCode;
                private String fUrl;

                /**
                 * No-argument constructor for code that builds instances without a Parcel.
                 */
                public TechnologyBean() {
                }

                /**
                 * Reads the four strings in the same order that writeToParcel writes them; a
                 * different order would put values into the wrong fields.
                 */
                protected TechnologyBean(Parcel in) {
                    fIsSelect = in.readString();
                    fMatID = in.readString();
                    fMatOldCode = in.readString();
                    fUrl = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order must match the read order in the Parcel constructor, so a
                    // new field has to be added to both at the same position.
                    dest.writeString(fIsSelect);
                    dest.writeString(fMatID);
                    dest.writeString(fMatOldCode);
                    dest.writeString(fUrl);
                }

                @Override
                public int describeContents() {
                    // Zero means the parcel holds no file descriptors or other special objects.
                    return 0;
                }

                /**
                 * Android finds this public static field by the name CREATOR to rebuild instances,
                 * so renaming it breaks unparceling.
                 */
                public static final Creator<TechnologyBean> CREATOR = new Creator<TechnologyBean>() {
                    @Override
                    public TechnologyBean createFromParcel(Parcel in) {
                        return new TechnologyBean(in);
                    }

                    @Override
                    public TechnologyBean[] newArray(int size) {
                        // Returns an array of nulls of the requested size for the framework to
                        // fill.
                        return new TechnologyBean[size];
                    }
                };

                public String getFIsSelect() {
                    return fIsSelect;
                }

                public String getFMatID() {
                    return fMatID;
                }

                public String getFMatOldCode() {
                    return fMatOldCode;
                }

                public String getfUrl() {
                    return fUrl;
                }

                public void setFIsSelect(String fIsSelect) {
                    this.fIsSelect = fIsSelect;
                }
            }
        }
    }
}
