/*
 * Contract for changing the user's first name, returning a Completable for the remote update.
 */
package com.telnelia.whitelabelblank.profile;

public interface UserNameUpdater {
    io.reactivex.Completable updateName(String name);
}
