/*
 * Android screen where the user picks a city from a list that an injected presenter supplies. The
 * presenter is injected in onCreate, gets this activity as its view in onStart, and is cleared in
 * onStop. It pushes the city map, the preselected city, the loader state and error dialogs into
 * the activity. The done menu item sends the adapter's current selection back to the presenter.
 * The presenter can then close the screen, open code entry with a phone number, or report that the
 * city is unavailable.
 */
package com.telnelia.whitelabelblank.mvp.city

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog
import com.telnelia.whitelabelblank.bonus.base.WorkNotAllowedDialog
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_choose_city.*
import ua.com.evos.taxi312.R

class ChooseCityActivity : AppCompatActivity(),
    ChooseCityPresenter.ChooseCityView {

    @Inject
    lateinit var presenter: ChooseCityPresenter

    private lateinit var adapter: CityListAdapter

    // Back navigation is blocked while the loader is shown
    private var backAllowed = true

    /**
     * The adapter's data is replaced before the adapter is attached, so the list binds with the
     * new cities; the layout manager and adapter are set again on every call.
     */
    override fun showCities(cities: Map<String, String>) {
        adapter.replaceCities(cities)
        cityList.setHasFixedSize(true)
        cityList.layoutManager = LinearLayoutManager(this)
        cityList.adapter = adapter
    }

    /**
     * Marks the row whose id the done menu item later reads from adapter.selectedCityId.
     */
    override fun showSelectedCity(cityId: String) {
        adapter.selectCity(cityId)
    }

    override fun showLoader() {
        backAllowed = false
        loader.visibility = View.VISIBLE
        animationLoader.playAnimation()
    }

    override fun hideLoader() {
        backAllowed = true
        loader.visibility = View.GONE
        animationLoader.pauseAnimation()
    }

    override fun showNoInternetError() {
        NetworkErrorDialog().show(supportFragmentManager, null)
    }

    override fun close() {
        finish()
    }

    override fun showUnknownError() {
        NetworkErrorDialog().show(supportFragmentManager, null)
    }

    override fun showCityNotAvailable() {
        WorkNotAllowedDialog().show(supportFragmentManager, null)
    }

    override fun openEnterCode(phone: String) {
        val intent = Intent(this, EnterCodeOnLoginActivity::class.java)
        intent.putExtra("phone number", phone)
        startActivity(intent)
    }

    override fun onBackPressed() {
        if (backAllowed) {
            super.onBackPressed()
        }
    }

    /**
     * Injection runs before super.onCreate, so the presenter field is set before any later
     * lifecycle step uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MainApplication).cityComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_city)
        setSupportActionBar(toolbar)

        supportActionBar!!.setTitle(getString(R.string.city))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // showCities relies on this adapter, and the presenter is attached only in onStart, which
        // comes after this.
        adapter = CityListAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.choose_done_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.choose_menu_done_item -> {
                // This needs a selected city; if none is selected, the !! throws a
                // NullPointerException.
                presenter.selectCity(adapter.selectedCityId!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        // The presenter is cleared on every stop and attached again on the next start.
        presenter.clear()
        super.onStop()
    }
}
