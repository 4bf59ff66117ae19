package app.wrapper;

import com.ixletia.zzzdzb.entity.DesignSpaceDetail2Model;

import java.util.List;

public class PicModelListHolder {
    private List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> picModels;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getPicModels.
     */
    public PicModelListHolder(List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> picModels) {
        this.picModels = picModels;
    }

    public List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> getPicModels() {
        return picModels;
    }

    public void setPicModels(List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> picModels) {
        this.picModels = picModels;
    }
}
