/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.ixletia.zzzdzb.entity;

public class ConstructionPlanDetailModel {
}
