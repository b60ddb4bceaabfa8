/*
 * Destination entry with its identity, continent and mcc, a plan count and price summary, image
 * links, a nested PlanModel array, flags for promotion and selection, and a total purchase count.
 */
package com.torleren.unifi.model;

public class LocationModel extends BaseModel {

    public int id;
    public String name;
    public String continent;
    public String mcc;
    public int dataPlanCount;
    public int dataPlanMinPrice;
    public int dataPlanOrgPrice;
    public String coverUrl;
    public String logoUrl;
    public PlanModel[] dataPlans;
    public boolean hasPromo;                      // 是否有优惠
    public boolean isHit;                         // 是否被选中

    public int dataPlanTotalPurchasedCount;
}
