package com.torleren.unifi.model;

/**
 * One bulk discount tier: reducedPrice is taken off once days reach purchasedDays.
 */
public class DiscountModel {

    public int purchasedDays;
    public int reducedPrice;

}
