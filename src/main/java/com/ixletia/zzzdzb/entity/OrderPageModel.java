/*
 * Binds the generic page model to OrderModel items and adds no members of its own.
 */
package com.ixletia.zzzdzb.entity;

import com.ixletia.zzzdzb.base.BasePageModel;

public class OrderPageModel extends BasePageModel<OrderModel> {

}
