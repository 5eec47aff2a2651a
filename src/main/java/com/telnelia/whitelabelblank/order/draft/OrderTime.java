/*
 * Value pairing a requested order time with an asap flag, where equality and hashing use both
 * fields.
 */
package com.telnelia.whitelabelblank.order.draft;

import org.joda.time.DateTime;

public class OrderTime {
    org.joda.time.DateTime time;
    boolean asap;

    public OrderTime(DateTime time, boolean asap) {
        this.time = time;
        this.asap = asap;
    }

    public DateTime getTime() {
        return time;
    }

    public boolean getAsap() {
        return asap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderTime orderTime = (OrderTime) o;

        if (asap != orderTime.asap) return false;
        // Null-safe comparison: two null times count as equal.
        return time != null ? time.equals(orderTime.time) : orderTime.time == null;

    }

    @Override
    public int hashCode() {
        // A null time hashes as 0, so asap with a null time gives 31 * 0 + 1 = 1.
        int result = time != null ? time.hashCode() : 0;
        result = 31 * result + (asap ? 1 : 0);
        return result;
    }
}
