/*
 * Wraps one ShopListModel given at construction; with no setter, it always returns that same
 * reference.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.ShopListModel;

public class ShopListHolder {
    private ShopListModel shopList;

    public ShopListHolder(ShopListModel shopList) {
        this.shopList = shopList;
    }

    public ShopListModel getShopListModel() {
        return shopList;
    }
}
