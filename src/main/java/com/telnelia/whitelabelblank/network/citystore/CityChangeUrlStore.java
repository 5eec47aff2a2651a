/*
 * URL storage that keeps an override in a private SharedPreferences file and otherwise falls back
 * to a wrapped UrlStorage. getUrl returns the saved override, or the wrapped storage's URL when
 * none is saved.
 */
package com.telnelia.whitelabelblank.network.citystore;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnelia.whitelabelblank.network.storage.UrlStorage;

public final class CityChangeUrlStore implements UrlStorage {

    private final Context context;
    private final UrlStorage urlProvider;

    CityChangeUrlStore(Context context, UrlStorage urlProvider) {
        this.context = context;
        this.urlProvider = urlProvider;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("CityChangeUrl", Context.MODE_PRIVATE);
    }

    @Override
    public void saveUrl(String url) {
        prefs().edit().putString("KEY_URL", url).apply();
    }

    @Override
    public String getUrl() {
        return prefs().getString("KEY_URL", urlProvider.getUrl());
    }

    // Hands the current URL over to the wrapped storage and drops the local override
    public void reset() {
        urlProvider.saveUrl(getUrl());
        // commit writes synchronously, so a getUrl call right after reset already returns the
        // wrapped storage's value.
        prefs().edit().clear().commit();
    }
}
