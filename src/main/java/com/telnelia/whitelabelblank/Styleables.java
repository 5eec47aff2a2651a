package com.telnelia.whitelabelblank;

import ua.com.evos.taxi312.R;

// The custom views' attribute arrays (res/values/attrs_*.xml), indexed as the views read them
public final class Styleables {
    public static final int[] MainNavigationButton = R.styleable.MainNavigationButton;
    // [0] menuEditEnabled, [1] menuLabel, [2] menuValue
    public static final int[] MenuItemCustomView = R.styleable.MenuItemCustomView;
}
