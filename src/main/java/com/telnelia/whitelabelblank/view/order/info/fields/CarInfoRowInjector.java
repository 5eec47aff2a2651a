/*
 * Assigns the given IconLoader to a CarInfoView's iconLoader field, which code in this package can
 * reach.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import com.telnelia.whitelabelblank.image.icon.loader.IconLoader;

public final class CarInfoRowInjector {
  public static void injectIconLoader(CarInfoView injected, IconLoader iconLoader) {
    injected.iconLoader = iconLoader;
  }
}
