/*
 * Hosts the card-binding fragment as a full screen. It reads bind data passed as JSON in the
 * launching intent and hands it to the fragment. The screen then finishes with RESULT_OK or -2,
 * depending on which fragment callback fires. The toolbar's done item starts submission, and
 * showProgress and hideProgress swap that item for the fragment's progress bar. The action bar is
 * hidden while the fragment reports its 3-D Secure view as visible.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.addcards

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Consumer
import com.telnelia.whitelabelblank.base.BaseActivity
import com.telnelia.whitelabelblank.network.responses.FondyBindDataResponse
import com.telnelia.whitelabelblank.utils.AnalyticsLogger
import com.telnelia.whitelabelblank.utils.AnalyticsLogger.AnalyticsEvent
import com.google.gson.Gson
import ua.com.evos.taxi312.R

class AddCartActivity : BaseActivity() {

    /**
     * Found in initViews from the static layout, so it must not be used before initViews runs.
     */
    private lateinit var addCardFragment: FondyAddCardFragment
    /**
     * Stays null until onCreateOptionsMenu runs, which is why showProgress and hideProgress use
     * safe calls.
     */
    private var doneMenuItem: MenuItem? = null

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the focused view, so with nothing focused there is nothing
        // to hide.
        val currentFocus = currentFocus ?: return
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    override val layoutId: Int = R.layout.activity_add_cart

    override fun initViews() {
        super.initViews()
        val toolbar:Toolbar = findViewById(R.id.tbMain)!!

        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.card_adding)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        addCardFragment = supportFragmentManager.findFragmentById(R.id.frgFondyAddCard) as FondyAddCardFragment
        addCardFragment.setOnSuccess {
            hideProgress()
            setResult(Activity.RESULT_OK)
            AnalyticsLogger.logEvent(this@AddCartActivity, AnalyticsEvent.AddCard, "result", "success")
            finish()
        }
        addCardFragment.setOnFailure {
            hideProgress()
            // Clearing the success callback first means a later approved receipt runs nothing, so
            // it cannot take the success path after a failure.
            addCardFragment.setOnSuccess(null)
            // -2 differs from both RESULT_OK and RESULT_CANCELED, so it can be told apart from the
            // user backing out.
            setResult(-2)
            AnalyticsLogger.logEvent(this@AddCartActivity, AnalyticsEvent.AddCard, "result", "fail")
            finish()
        }
        addCardFragment.visibilityListener = Consumer { visible ->
            if (visible) {
                supportActionBar?.hide()
            } else {
                supportActionBar?.show()
            }
        }

        val bindDataJson = intent.extras?.getString("BindDataJson")

        // Missing or empty JSON closes the screen before the fragment ever gets data to pay with.
        if (bindDataJson.isNullOrEmpty()) {
            finish()
            return
        }
        addCardFragment.setBindData(Gson().fromJson(bindDataJson, FondyBindDataResponse::class.java))
    }

    fun showProgress() {
        doneMenuItem?.isVisible = false
        addCardFragment.view?.findViewById<ProgressBar>(R.id.pbAddCard)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        doneMenuItem?.isVisible = true
        addCardFragment.view?.findViewById<ProgressBar>(R.id.pbAddCard)?.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.choose_done_menu, menu)
        doneMenuItem = menu.findItem(R.id.choose_menu_done_item)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.choose_menu_done_item -> {
                hideKeyboard()
                // Progress is shown before submitting. The fragment hides it itself when
                // validation fails or an exception is thrown, and the success and failure
                // callbacks hide it on a gateway result.
                showProgress()
                addCardFragment.submitPayment()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
