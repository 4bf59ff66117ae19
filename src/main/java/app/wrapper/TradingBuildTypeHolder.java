/*
 * Bundles an int type with a TradingAreaModel and a BuildTypeModel, all fixed at construction. The
 * constructor does no checks, so a null passed for either model comes back null from its getter.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.TradingAreaModel;

public class TradingBuildTypeHolder {
    private int type;
    private TradingAreaModel tradingArea;
    private BuildTypeModel buildType;

    public TradingBuildTypeHolder(int type, TradingAreaModel tradingArea, BuildTypeModel buildType) {
        this.type = type;
        this.tradingArea = tradingArea;
        this.buildType = buildType;
    }

    public BuildTypeModel getBuildTypeModel() {
        return buildType;
    }

    public TradingAreaModel getTradingAreaModel() {
        return tradingArea;
    }

    public int getType() {
        return type;
    }
}
