/*
 * Carries a filter flag, three strings and three models chosen for a filtered query; none of them
 * can be changed after construction.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.PriceSectionModel;

public class FilterHolder {
    private boolean filter;

    private String fCode;
    private String fDLCode;
    private String fSort;
    private PriceSectionModel priceSection;
    private BuildTypeModel brand;
    private BuildTypeModel sortingWay;

    /**
     * The argument order differs from the field order: fSort comes second, before fCode and
     * fDLCode. All three are Strings, as brand and sortingWay are both BuildTypeModel, so swapped
     * arguments still compile and go unnoticed.
     */
    public FilterHolder(boolean filter, String fSort, String fCode, String fDLCode, PriceSectionModel priceSection, BuildTypeModel brand, BuildTypeModel sortingWay) {
        this.filter = filter;
        this.fCode = fCode;
        this.fDLCode = fDLCode;
        this.fSort = fSort;
        this.priceSection = priceSection;
        this.brand = brand;
        this.sortingWay = sortingWay;
    }

    public BuildTypeModel getBrandModel() {
        return brand;
    }

    public PriceSectionModel getPriceSectionModel() {
        return priceSection;
    }

    public BuildTypeModel getSortingWayModel() {
        return sortingWay;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfDLCode() {
        return fDLCode;
    }

    public String getfSort() {
        return fSort;
    }

    public boolean isFilter() {
        return filter;
    }
}
