package app.wrapper;

import com.ixletia.zzzdzb.entity.DesignSpaceDetail2Model;

import java.util.List;

public class PicModelListHolder {
    private List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getTechnologies.
     */
    public PicModelListHolder(List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies) {
        this.technologies = technologies;
    }

    public List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> getTechnologies() {
        return technologies;
    }

    public void setTechnologies(List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies) {
        this.technologies = technologies;
    }
}
