package com.telnelia.whitelabelblank;

import ua.com.evos.taxi312.R;

// The attribute sets the custom views read with obtainStyledAttributes (index order as the views use them).
public final class Styleables {
    public static final int[] MainNavigationButton = R.styleable.MainNavigationButton;
}
