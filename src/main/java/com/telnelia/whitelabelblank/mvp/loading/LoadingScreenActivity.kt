/*
 * Runs the splash screen. On every start it attaches itself to the injected presenter as its view,
 * loads a background image through Glide and fades the background and logo in. When the fade ends
 * it notifies the presenter. The presenter then drives what follows through the LoadingView
 * callbacks: opening the main or login screen, closing, showing error dialogs or sending a push
 * token. The view is attached in onStart and the presenter is cleared in onStop, so all of this
 * happens during the visible lifetime.
 */
package com.telnelia.whitelabelblank.mvp.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import com.telnelia.whitelabelblank.bonus.base.GooglePlayServicesErrorDialog
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog
import com.telnelia.whitelabelblank.bonus.base.WorkNotAllowedDialog
import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource
import com.telnelia.whitelabelblank.mvp.login.LoginActivity
import com.telnelia.whitelabelblank.mvp.main.MainActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_loading.*

import ua.com.evos.taxi312.R

class LoadingScreenActivity : AppCompatActivity(), LoadingPresenter.LoadingView {

    /**
     * Filled by loadingScreenComponent in onCreate; being lateinit, any use before that injection
     * throws.
     */
    @Inject
    lateinit var presenter: LoadingPresenter

    /**
     * Only the network error dialog is tracked here, so onPause can dismiss it; the retry and Play
     * services dialogs are not stored.
     */
    private var currentDialog: NetworkErrorDialog? = null

    /**
     * Resolved through the push service component each time the getter is read, not cached in the
     * activity.
     */
    private val firebaseTokenUseCase: OrderStatusSource
        get() = (application as MainApplication).pushServiceComponent.getOrderStatusSource()

    /**
     * Injection runs first, before super.onCreate, so the presenter is set long before onStart
     * reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MainApplication).loadingScreenComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
    }

    override fun onStart() {
        super.onStart()
        // Re-attached on every start to pair with clear in onStop, so the background load and fade
        // also replay whenever the activity becomes visible again.
        presenter.value = this
        loadBackground()
        playIntroAnimation()
    }

    override fun onPause() {
        // No-op when no network dialog has been shown yet.
        currentDialog?.dismiss()
        super.onPause()
    }

    override fun onStop() {
        presenter.clear()
        super.onStop()
    }

    override fun showErrorDialog() {
        // Overwrites the stored reference, so if this runs twice only the newer dialog is
        // dismissed on pause.
        currentDialog = NetworkErrorDialog()
        currentDialog?.show(supportFragmentManager, null)
    }

    override fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    override fun close() {
        finish()
    }

    override fun showRetryDialog() {
        val workNotAllowedDialog = WorkNotAllowedDialog()
        // The presenter learns of the dismissal only through this listener, via onRetryDismissed.
        workNotAllowedDialog.setDismissListener(object : BaseErrorDialog.DismissListener {
            override fun onDismiss() {
                presenter.onRetryDismissed()
            }
        })
        workNotAllowedDialog.show(supportFragmentManager, null)
    }

    override fun showGoogleServicesDialog() {
        val googlePlayServicesErrorDialog = GooglePlayServicesErrorDialog()
        // Dismissing this dialog is reported to the presenter as an exit request.
        googlePlayServicesErrorDialog.setDismissListener(object : BaseErrorDialog.DismissListener {
            override fun onDismiss() {
                presenter.onExitRequested()
            }
        })
        googlePlayServicesErrorDialog.show(supportFragmentManager, null)
    }

    /**
     * The disposable from subscribe is discarded, hence the suppression; SuccessConsumer ignores
     * the result and failures go to ErrorConsumer.
     */
    @SuppressLint("CheckResult")
    override fun sendFirebaseToken(token: String) {
        firebaseTokenUseCase.updateFirebaseToken(token).subscribe(SuccessConsumer, ErrorConsumer)
    }

    override fun openLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Cross-fade between screens instead of the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun playIntroAnimation() {
        // The 500 ms set on the outer set is applied to its child animators as well.
        val animatorSet = AnimatorSet().setDuration(500)
        animatorSet.play(createFadeAnimator(ivBackground, ivLogo))
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            // Only the end callback is used; it is how the presenter learns it may move on after
            // the intro.
            override fun onAnimationEnd(animation: Animator) {
                presenter.onAnimationFinished()
            }
        })
        animatorSet.start()
    }

    private fun loadBackground() {
        val options = RequestOptions()
                .placeholder(R.color.color_login_page_background)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        // getIdentifier returns 0 when no drawable has that name, so a splash-specific image wins
        // and background_loading is the fallback.
        var id = resources.getIdentifier("background_loading_splash", "drawable", packageName)
        if (id == 0) {
            id = resources.getIdentifier("background_loading", "drawable", packageName)
        }

        // The placeholder colour shows until the image is decoded, and DiskCacheStrategy.ALL keeps
        // it cached for later loads.
        val requestManager = Glide.with(this)
        requestManager.setDefaultRequestOptions(options)
        requestManager.load(id)
                .into(ivBackground)
    }

    private fun createFadeAnimator(backgroundView: View, logoView: View): AnimatorSet {
        val set = AnimatorSet()
        // Both views start at alpha 0.1 rather than 0, so they are faintly visible from the first
        // frame.
        val backgroundAlpha = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0.1f, 1f)
        val logoAlpha = ObjectAnimator.ofFloat(logoView, View.ALPHA, 0.1f, 1f)
        set.playTogether(backgroundAlpha, logoAlpha)
        return set
    }

}
