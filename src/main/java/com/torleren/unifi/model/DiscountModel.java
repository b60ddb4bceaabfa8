/*
 * One bulk-discount tier: when a plan's days reach purchasedDays, PlanModel.calculateMoney takes
 * reducedPrice off the total. It is Serializable so it can travel inside a serialized PlanModel.
 */
package com.torleren.unifi.model;

import java.io.Serializable;

public class DiscountModel implements Serializable {

    public int purchasedDays;
    public int reducedPrice;

}
