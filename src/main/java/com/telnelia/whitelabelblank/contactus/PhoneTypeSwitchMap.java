package com.telnelia.whitelabelblank.contactus;

import com.telnelia.whitelabelblank.settings.json.PhonesItem;

public final class PhoneTypeSwitchMap {
    public static final int[] $SwitchMap$com$evos$whitelabelblank$settings$json$PhonesItem$PhoneType = new int[PhonesItem.PhoneType.values().length];

    static {
        $SwitchMap$com$evos$whitelabelblank$settings$json$PhonesItem$PhoneType[PhonesItem.PhoneType.dispatcher.ordinal()] = 1;
        $SwitchMap$com$evos$whitelabelblank$settings$json$PhonesItem$PhoneType[PhonesItem.PhoneType.techsupport.ordinal()] = 2;
    }
}
