/*
 * Lookup table from each PhonesItem.PhoneType ordinal to a case number: dispatcher gives 1,
 * techsupport gives 2, any other type stays 0.
 */
package com.telnelia.whitelabelblank.contactus;

import com.telnelia.whitelabelblank.settings.json.PhonesItem;

public final class PhoneTypeSwitchMap {
    public static final int[] PHONE_TYPE_CASES = new int[PhonesItem.PhoneType.values().length];

    static {
        PHONE_TYPE_CASES[PhonesItem.PhoneType.dispatcher.ordinal()] = 1;
        PHONE_TYPE_CASES[PhonesItem.PhoneType.techsupport.ordinal()] = 2;
    }
}
