/*
 * Lets the user pick a city and enter a phone number, then hands the number and an expected length
 * to the injected presenter. The presenter answers through LoginView callbacks. showLoading swaps
 * the login button for a progress bar, and each result callback restores the button before showing
 * a dialog or opening the code-entry screen. Views are bound, the background loaded and the
 * entrance animation played once in onCreate, while the presenter is attached in onStart and
 * cleared in onStop.
 */
package com.telnelia.whitelabelblank.mvp.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog
import com.telnelia.whitelabelblank.bonus.base.WorkNotAllowedDialog
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity
import com.telnelia.whitelabelblank.mvp.login.dialog.LoginFragment
import com.telnelia.whitelabelblank.util.DateFormats
import com.telnelia.whitelabelblank.view.button.CityButton
import com.telnelia.whitelabelblank.view.phone.ChangePhoneText

import javax.inject.Inject

import ua.com.evos.taxi312.R

class LoginActivity : AppCompatActivity(), LoginPresenter.LoginView {
    /**
     * Injected by loginComponent at the top of onCreate, before super.onCreate.
     */
    @Inject
    lateinit var presenter: LoginPresenter


    /**
     * Assigned in bindViews; any access before onCreate throws because they are lateinit.
     */
    private lateinit var btnChooseCity: CityButton
    private lateinit var btnLogin: Button
    private lateinit var changePhoneText: ChangePhoneText
    private lateinit var ivBackground: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivLogo: ImageView

    /**
     * Handled exactly like a network error, with the same dialog.
     */
    override fun showUnknownError() {
        showLoginButton()
        NetworkErrorDialog().show(supportFragmentManager, null)
    }

    override fun showNetworkError() {
        showLoginButton()
        NetworkErrorDialog().show(supportFragmentManager, null)
    }

    override fun showCityNotFound() {
        showLoginButton()
        WorkNotAllowedDialog().show(supportFragmentManager, null)
    }

    /**
     * Reports a bad number by opening the LoginFragment dialog rather than with an inline message.
     */
    override fun showInvalidPhone() {
        showLoginButton()
        LoginFragment().show(supportFragmentManager, null)
    }

    /**
     * Forwards the flag to CityButton.setAvailable.
     */
    override fun setChangeCityVisible(visible: Boolean) {
        btnChooseCity.setAvailable(visible)
    }

    override fun setCityName(cityName: String?) {
        btnChooseCity.setText(cityName)
    }

    /**
     * Shows a prompt in place of a city name.
     */
    override fun showChooseCity() {
        btnChooseCity.setText(getString(R.string.choose_your_city))
    }

    /**
     * Also reached from the city button's click listener; it opens ChooseCityActivity without
     * finishing this screen.
     */
    override fun showCityNotSelected() {
        val intent = Intent(baseContext, ChooseCityActivity::class.java)
        startActivity(intent)
    }

    override fun showLoading() {
        // INVISIBLE keeps the button's layout space, so nothing shifts when it swaps with the
        // progress bar.
        progressBar.visibility = View.VISIBLE
        btnLogin.visibility = View.INVISIBLE
    }

    /**
     * Opens the code-entry screen; the receiving activity has to read the phone under the same
     * "phone number" extra key, and Back returns here.
     */
    override fun navigateToMain(phone: String) {
        showLoginButton()

        val intent = Intent(this, EnterCodeOnLoginActivity::class.java)
        intent.putExtra("phone number", phone)
        startActivity(intent)
    }

    /**
     * Every result callback calls this first, so a finished or failed request never leaves the
     * progress bar showing.
     */
    private fun showLoginButton() {
        progressBar.visibility = View.INVISIBLE
        btnLogin.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MainApplication).loginComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)


        // Has to run before loadBackground and the animations, since both read the lateinit view
        // fields.
        bindViews()
        loadBackground()
        playEntranceAnimations()

        btnChooseCity.setOnButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCityNotSelected()
            }

        })

        //вход
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val phone = changePhoneText.getPhone()
                val dateFormats = DateFormats()
                // Passes the raw text from ChangePhoneText together with the length DateFormats
                // reports for this context.
                presenter.login(phone, dateFormats.getPhoneNumberLength(baseContext))
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Attached on each start to pair with clear in onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.clear()
        super.onStop()
    }

    private fun bindViews() {
        // The !! throws at once if the layout lacks any of these ids, rather than failing later on
        // first use.
        btnChooseCity = findViewById(R.id.btnChooseCity)!!
        btnLogin = findViewById(R.id.btnLogin)!!
        changePhoneText = findViewById(R.id.changePhoneText)!!
        ivBackground = findViewById(R.id.ivBackground)!!
        progressBar = findViewById(R.id.progressBar)!!
        ivLogo = findViewById(R.id.ivLogo)!!
    }

    private fun playEntranceAnimations() {
        // The logo slide and the three fades run together, all over the 500 ms set here.
        val animatorSet = AnimatorSet().setDuration(500)
        animatorSet.playTogether(
                createLogoSlideAnimator(ivLogo),
                createFadeAnimator(btnChooseCity, changePhoneText, btnLogin)
        )
        animatorSet.start()
    }

    private fun loadBackground() {
        val options = RequestOptions()
                .placeholder(R.color.color_login_page_background)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Unlike the loading screen, only background_loading is looked up, with no splash-specific
        // variant.
        val id = resources.getIdentifier("background_loading", "drawable", packageName)

        val requestManager = Glide.with(this)
        requestManager.setDefaultRequestOptions(options)
        requestManager.load(id)
                .into(ivBackground)
    }

    private fun createLogoSlideAnimator(logoView: View): AnimatorSet {
        val set = AnimatorSet()
        // Shorter screens move the logo less: 800 px high ends at translationY -100, 1920 px at
        // -200. Negative values move the logo up, and it stays there.
        val diff = if (resources.displayMetrics.heightPixels < 1280) -100f else -200f
        val logoTranslation = ObjectAnimator.ofFloat(logoView, View.TRANSLATION_Y, 0f, diff)
        set.play(logoTranslation)
        return set
    }

    private fun createFadeAnimator(cityButton: View, phoneField: View, loginButton: View): AnimatorSet {
        val set = AnimatorSet()
        // City button, phone field and login button each fade from 0.1 to full opacity.
        val cityAlpha = ObjectAnimator.ofFloat(cityButton, View.ALPHA, 0.1f, 1f)
        val phoneAlpha = ObjectAnimator.ofFloat(phoneField, View.ALPHA, 0.1f, 1f)
        val loginAlpha = ObjectAnimator.ofFloat(loginButton, View.ALPHA, 0.1f, 1f)
        set.playTogether(cityAlpha, phoneAlpha, loginAlpha)
        return set
    }
}
