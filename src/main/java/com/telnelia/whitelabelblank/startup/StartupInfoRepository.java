/*
 * Fetches StartupInfo from the server as a Single, sending the uid, a fixed app version string,
 * the platform name "Android" and the OS release. Side effects report problems to Crashlytics as a
 * StartupReportException carrying the same uid, version and OS release. Reports are made for a
 * successful response whose getCanWork() is false and for an HTTP error. The response and any
 * error still reach the subscriber unchanged.
 */
package com.telnelia.whitelabelblank.startup;

import android.os.Build;

import com.telnelia.whitelabelblank.model.StartupInfo;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import retrofit2.HttpException;

public class StartupInfoRepository implements StartupInfoSource {

    private WLServerAPI api;

    public StartupInfoRepository(WLServerAPI wlServerApi, UrlStorage urlStorage) {
        this.api = wlServerApi;
    }

    @Override
    public Single<StartupInfo> fetchStartupInfo(final String uid) {
        final String osVersion = Build.VERSION.RELEASE;
        // subscribeOn runs the request off the subscribing thread, on the IO scheduler.
        return api.requestStartupInfo(uid, "1.23.1.162", "Android", osVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(new Consumer<StartupInfo>() {
                    @Override
                    public void accept(StartupInfo startupInfo) {
                        if (!startupInfo.getCanWork()) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new StartupReportException(uid, "1.23.1.162", osVersion));
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Only HTTP errors are reported, so network or parsing failures are just
                        // printed to the stack trace.
                        if (throwable instanceof HttpException) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new StartupReportException(uid, "1.23.1.162", osVersion));
                        }
                    }
                });
    }

    private static class StartupReportException extends Exception {

        StartupReportException(String uid, String wlVersion, String osVersion) {
            super("uid=" + uid + "; wlVersion=" + wlVersion + "; osVersion" + osVersion);
        }
    }
}
