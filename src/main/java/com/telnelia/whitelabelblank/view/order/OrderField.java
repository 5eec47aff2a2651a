/*
 * Order fields a details list can show; the flag marks which ones OrderDetailsPresenter toggles in
 * showFields and hideFields, and the rest are left alone.
 */
package com.telnelia.whitelabelblank.view.order;

public enum OrderField {
    ADDRESS(false),
    ADDRESS_HISTORY(false),
    CAR_INFO(false),
    CAR_INFO_HISTORY(false),
    DRIVER_RATING(true),
    TIME(false),
    CAR_TYPE(true),
    ADDITIONAL_OPTIONS(true),
    COMMENT(true),
    PRICE_HISTORY(false),
    PRICE(false),
    RATING(true);

    private boolean updatable;

    OrderField(boolean updatable) {
        this.updatable = updatable;
    }

    boolean getUpdatable() {
        return updatable;
    }
}
