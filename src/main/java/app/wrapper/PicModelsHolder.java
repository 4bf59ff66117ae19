/*
 * Holds a PicModel list by reference; the constructor and the setter store the given list, and the
 * getter returns that same list.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.PicModel;

import java.util.ArrayList;

public class PicModelsHolder {
    private ArrayList<PicModel> picModels;

    public PicModelsHolder(ArrayList<PicModel> picModels) {
        this.picModels = picModels;
    }

    public ArrayList<PicModel> getPicModels() {
        return picModels;
    }

    public void setPicModels(ArrayList<PicModel> picModels) {
        this.picModels = picModels;
    }
}
