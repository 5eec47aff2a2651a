/*
 * Supplies the looking-for-car fragment with its active-order presenter by setting the fragment's
 * field directly.
 */
package com.telnelia.whitelabelblank.order.active;

public final class LookingForCarFragmentInjector {
  public static void injectPresenter(LookingForCarFragment lookingForCarFragment,
                                     ActiveOrderPresenter presenter) {
    lookingForCarFragment.presenter = presenter;
  }
}
