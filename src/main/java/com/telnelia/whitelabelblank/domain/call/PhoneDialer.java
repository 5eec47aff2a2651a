/*
 * Abstraction for dialing a phone number, returning a boolean for whether it worked.
 */
package com.telnelia.whitelabelblank.domain.call;

public interface PhoneDialer {
    boolean dial(String phone);
}
