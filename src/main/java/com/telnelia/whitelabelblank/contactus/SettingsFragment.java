/*
 * Shows the settings menu: a fixed version row, a contact-us row, and about and user-agreement
 * rows that open web pages. Row taps go to the injected SettingsPresenter, which calls back into
 * this fragment's SettingsView methods. Those methods hand navigation to the host activity's
 * MainNavigationListener. The presenter is given this view in onResume and cleared in onPause.
 */
package com.telnelia.whitelabelblank.contactus;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener;
import com.telnelia.whitelabelblank.util.LocaleUtilsKt;
import com.telnelia.whitelabelblank.view.menu.MenuItemCustomView;

import ua.com.evos.taxi312.R;

public class SettingsFragment extends Fragment implements SettingsPresenter.SettingsView {
    SettingsPresenter presenter;
    AppConfig settings;
    private MainNavigationListener listener;

    private String buildUserAgreementUrl() {
        String languageCode = LocaleUtilsKt.getLanguageCode();
        // API 22 and lower get the plain HTTP address
        String userAgreementUrl = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? "http://service.example/wl-useragreement" : "https://service.example/wl-useragreement";
        // The language code goes after /#, so a code of uk gives the chosen base address followed
        // by /#uk.
        return userAgreementUrl + "/#" + languageCode;
    }

    /**
     * Shows the row and makes a tap pass the URL and the row's own label to the presenter, which
     * routes them back to openLink, where the label becomes the page title.
     */
    private void bindMenuRow(MenuItemCustomView row, String url) {
        row.setVisibility(View.VISIBLE);

        row.setOnRowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLink(url, row.getLabel());
            }
        });
    }

    /**
     * The about row appears only when the settings hold a non-empty about-us URL; a null or empty
     * value hides it.
     */
    private void bindAboutRow(MenuItemCustomView view) {
        String aboutUsUrl = settings.getAboutUsUrl();
        if (!TextUtils.isEmpty(aboutUsUrl)) {
            bindMenuRow(view, aboutUsUrl);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the about row, this one is always shown: a null or empty configured URL falls back to
     * the language-specific address built above.
     */
    private void bindUserAgreementRow(MenuItemCustomView view) {
        String userAgreement = settings.getUserAgreementUrl();
        if (TextUtils.isEmpty(userAgreement)) {
            userAgreement = buildUserAgreementUrl();
        }
        bindMenuRow(view, userAgreement);
    }

    @Override
    public void openLink(String url, String title) {
        listener.openWebPage(url, title);
    }

    @Override
    public void onAttach(Context context) {
        ((MainApplication) context.getApplicationContext()).getSettingsComponent().inject(this);
        super.onAttach(context);
        // listener is set only when the host activity implements MainNavigationListener; otherwise
        // it stays null.
        if (getActivity() instanceof MainNavigationListener) {
            listener = (MainNavigationListener) getActivity();
        }
    }

    /**
     * Wires each row when the view is created: the version row gets a fixed string, and a
     * contact-us tap goes through presenter.contactUs back to openContactUs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ((MenuItemCustomView) view.findViewById(R.id.fragment_settings_version)).setValue("1.23.1.162");
        ((MenuItemCustomView) view.findViewById(R.id.fragment_settings_contactUs)).setOnRowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.contactUs();
            }
        });
        bindAboutRow(view.findViewById(R.id.fragment_settings_aboutUs));
        bindUserAgreementRow(view.findViewById(R.id.fragment_settings_userAgreement));
        return view;
    }

    @Override
    public void openContactUs() {
        listener.openContactUs();
    }

    @Override
    public void onPause() {
        presenter.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }
}
