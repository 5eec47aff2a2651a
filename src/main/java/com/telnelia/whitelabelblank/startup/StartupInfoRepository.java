package com.telnelia.whitelabelblank.startup;

import android.os.Build;

import com.telnelia.whitelabelblank.model.StartupInfo;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;

import e.a.a0.f_2;
import e.a.u;

import retrofit2.HttpException;

public class StartupInfoRepository implements StartupInfoSource {

    private WLServerAPI api;

    public StartupInfoRepository(WLServerAPI wlServerApi, UrlStorage urlStorage) {
        this.api = wlServerApi;
    }

    @Override
    public u<StartupInfo> fetchStartupInfo(final String uid) {
        final String osVersion = Build.VERSION.RELEASE;
        return api.requestStartupInfo(uid, "1.23.1.162", "Android", osVersion)
                .u(e.a.f0.a_2.a())
                .h(new f_2<StartupInfo>() {
                    @Override
                    public void a(StartupInfo startupInfo) {
                        if (!startupInfo.getCanWork()) {
                            com.google.firebase.crashlytics.c_2.a().c(new StartupReportException(uid, "1.23.1.162", osVersion));
                        }
                    }
                })
                .g(new f_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            com.google.firebase.crashlytics.c_2.a().c(new StartupReportException(uid, "1.23.1.162", osVersion));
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
