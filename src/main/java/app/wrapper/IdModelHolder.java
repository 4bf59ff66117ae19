package app.wrapper;

import com.ixletia.zzzdzb.entity.BuildTypeModel;

/**
 * Pairs an int id with a BuildTypeModel; both are final, so each instance keeps the values it was
 * built with.
 */
public class IdModelHolder {
    private final int id;

    private final BuildTypeModel model;

    public IdModelHolder(int id, BuildTypeModel model) {
        this.id = id;
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public BuildTypeModel getModel() {
        return model;
    }
}
