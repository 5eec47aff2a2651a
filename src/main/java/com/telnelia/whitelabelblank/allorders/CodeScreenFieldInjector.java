/*
 * Gives the all-orders fragment its orders presenter by assigning its presenter field.
 */
package com.telnelia.whitelabelblank.allorders;

public final class CodeScreenFieldInjector {
  public static void injectPresenter(AllOrdersFragment allOrdersFragment,
                                     OrdersPresenter presenter) {
    allOrdersFragment.presenter = presenter;
  }
}
