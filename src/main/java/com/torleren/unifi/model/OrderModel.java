/*
 * Order record that crosses Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor walk the same fields in the same order, and dataPlan travels as a Java
 * Serializable. CREATOR is what the platform uses to rebuild instances. Any new field must be
 * added to both methods in the same position.
 */
package com.torleren.unifi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderModel extends BaseModel implements Parcelable {

    public String orderNo;
    public String orderState;
    public int purchasedDays;
    public long paymentDate;
    public long startDate;
    public long updateDate;
    public int orderId;
    public int amount;

    public PlanModel dataPlan;

    public OrderModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    public OrderModel(Parcel in) {
        orderNo = in.readString();
        orderState = in.readString();
        purchasedDays = in.readInt();
        paymentDate = in.readLong();
        startDate = in.readLong();
        updateDate = in.readLong();
        orderId = in.readInt();
        amount = in.readInt();
        // The cast relies on writeToParcel having written a PlanModel, or null, in this slot.
        dataPlan = (PlanModel) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero, because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(orderState);
        dest.writeInt(purchasedDays);
        dest.writeLong(paymentDate);
        dest.writeLong(startDate);
        dest.writeLong(updateDate);
        dest.writeInt(orderId);
        dest.writeInt(amount);
        dest.writeSerializable(dataPlan);
    }

    /**
     * Parcel readers use this to build single instances and typed arrays.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
