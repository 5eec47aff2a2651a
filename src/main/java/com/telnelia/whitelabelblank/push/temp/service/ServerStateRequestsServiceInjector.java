/*
 * A static setter stores a ServerStatePresenter in a ServerStateRequestsService's presenter field,
 * replacing any earlier value.
 */
package com.telnelia.whitelabelblank.push.temp.service;

public final class ServerStateRequestsServiceInjector {
    public static void injectPresenter(ServerStateRequestsService serverStateRequestsService, ServerStatePresenter presenter) {
        serverStateRequestsService.presenter = presenter;
    }
}
