/*
 * Data plan record that doubles as a list row. The TYPE_ codes classify a plan's state and page,
 * and the static predicates group those codes. calculateMoney fills amount from days, finalPrice
 * and the discount tiers, and leaves it alone once it is positive. The class is Serializable so it
 * can ride inside OrderModel's parcel.
 */
package com.torleren.unifi.model;

import java.io.Serializable;

public class PlanModel extends BaseModel implements Serializable {

    /**
     * State and display codes: 1000 to 1002 hold the activation states and 0 to 10 the rest, so a
     * new code must not collide with either range.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUGGEST = 1;
    public static final int TYPE_AFTERPAY = 2;
    public static final int TYPE_PURCHASED = 3;
    public static final int TYPE_ENABLING = 1000;   // 正在激活
    public static final int TYPE_ACTIVATED = 1001;
    public static final int TYPE_ACTIVATED_HOME = 1002; // 首页显示激活状态
    public static final int TYPE_EXPIRED = 4;       // 过期
    public static final int TYPE_PURCHASED_HOME = 5;
    public static final int TYPE_RESERVED = 6;      // 保留
    public static final int TYPE_REFUNDED = 7;      // 已退款
    public static final int TYPE_REFUNDING = 8;     // 退款中
    public static final int TYPE_OBSOLETE = 9;      // 已废弃
    public static final int TYPE_LOCATION_DETAIL = 10;

    /**
     * Plan kinds, a code set separate from the TYPE_ values; a 1 here does not mean TYPE_SUGGEST.
     */
    public static final int DAY_PACKAGE = 1;
    public static final int DATA_PACKAGE = 2;
    public static final int DIRECTED_DATA_PACKAGE = 3;

    public int id;
    public String key;
    public String name;
    public String shortName;
    public String status;
    public String description;
    public String logoUrl;
    public String coverUrl;
    public String promotionBannerUrl;
    public String[] mcc;
    public String netstandard;

    public int days;
    public int maxDays;
    public int purchasedCount;

    public int locationId;
    public String locationName;

    public int price;
    public int promoPrice;

    public int duration;
    public String tariff;
    public int minDays;
    public int expirationDays;

    /**
     * calculateMoney expects these tiers sorted by ascending purchasedDays, since it scans from
     * the end and stops at the first match.
     */
    public DiscountModel[] bulkDiscount;
    public int finalPrice;          // 最终的价钱
    /**
     * Total price; a positive value counts as already computed.
     */
    public int amount;

    public String orderNo;
    public int orderId;
    public long startDate;
    public long updateTime;

    public int paymentMethod;
    public long paymentDate;

    /**
     * Sets amount to days times finalPrice, minus at most one tier's reduction. For example, days
     * 7 and finalPrice 100 with tiers {3:50, 7:120} give 700 - 120 = 580. A zero or negative
     * result is computed again on the next call.
     */
    public void calculateMoney() {
        if (amount > 0) return;
        int money = days * finalPrice;

        // 从最后一档开始，取第一个满足购买天数的优惠
        if (bulkDiscount != null && bulkDiscount.length > 0) {
            for (int i = bulkDiscount.length - 1; i >= 0; i--) {
                DiscountModel discount = bulkDiscount[i];
                // A tier applies once days reach its threshold; with days 2 and the tiers above,
                // none matches and nothing is taken off.
                if (days >= discount.purchasedDays) {
                    money -= discount.reducedPrice;
                    break;
                }
            }
        }
        amount = money;
    }

    /**
     * Among the defined codes, true for all except NORMAL, SUGGEST, RESERVED and LOCATION_DETAIL.
     */
    public static boolean isBought(int type) {
        return type == TYPE_AFTERPAY
                || type == TYPE_EXPIRED
                || type == TYPE_OBSOLETE
                || type == TYPE_REFUNDED
                || type == TYPE_REFUNDING
                || isActivated(type)
                || isTypePurchased(type);
    }

    /**
     * Adds RESERVED to the bought codes, so of the defined codes only NORMAL, SUGGEST and
     * LOCATION_DETAIL fall outside.
     */
    public static boolean isOrder(int type) {
        return isBought(type) || type == TYPE_RESERVED;
    }
    /**
     * ENABLING counts as activated here, so isBought and isOrder accept it too.
     */
    public static boolean isActivated(int type) {
        return type == TYPE_ACTIVATED_HOME
                || type == TYPE_ACTIVATED
                || type == TYPE_ENABLING;
    }

    public static boolean isTypePurchased(int type) {
        return type == TYPE_PURCHASED_HOME
                || type == TYPE_PURCHASED;
    }

    /**
     * The two home-page variants, one activated and one purchased.
     */
    public static boolean isHome(int type) {
        return type == TYPE_ACTIVATED_HOME
                || type == TYPE_PURCHASED_HOME;
    }

}
