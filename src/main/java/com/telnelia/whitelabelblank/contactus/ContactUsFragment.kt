/*
 * Shows the contact phone numbers and an email option, and is driven by an injected
 * ContactUsPresenter. onAttach injects the presenter, onCreateView binds the views and click
 * handlers, and onStart attaches this fragment as the presenter's view. The fragment implements
 * ContactUsPresenter.ContactUsView through showPhones, showEmailUs and showFeedbackDialog. A
 * tapped number travels from PhoneGroupAdapter through onPhoneCall to presenter.callPhone, and
 * onDestroy clears the presenter.
 */
package com.telnelia.whitelabelblank.contactus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import com.telnelia.whitelabelblank.ui.dialog.error.EmailErrorDialog
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import ua.com.evos.taxi312.R

class ContactUsFragment : Fragment(), ContactUsPresenter.ContactUsView, PhoneGroupAdapter.PhoneCallListener {

    private var navigationListener: MainNavigationListener? = null
    /**
     * Set by settingsComponent.inject in onAttach; onStart, onPhoneCall and the click handlers
     * would throw UninitializedPropertyAccessException if it were used before injection.
     */
    lateinit var presenter: ContactUsPresenter

    private lateinit var contactUsRecycler: RecyclerView
    private lateinit var emailUsContainer: LinearLayout

    override fun showPhones(phones: List<PhonesItem>) {
        // Each call builds a new adapter from the given list, replacing any earlier one, and
        // passes this fragment as the call listener.
        contactUsRecycler.adapter = PhoneGroupAdapter(phones, this)
        contactUsRecycler.layoutManager = LinearLayoutManager(context)
    }

    override fun showEmailUs() {
        // Only ever switches the container to visible; nothing here hides it again.
        emailUsContainer.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        // The listener is kept only when the host activity implements MainNavigationListener;
        // otherwise it stays null and the back button does nothing.
        if (activity is MainNavigationListener) {
            navigationListener = activity as MainNavigationListener
        }
        (context.applicationContext as MainApplication).settingsComponent.inject(this)
        super.onAttach(context)
    }

    override fun onPhoneCall(phone: String) {
        presenter.callPhone(phone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_contact_us, container, false)

        // These lateinit views are assigned only here, so showPhones and showEmailUs need
        // onCreateView to have run first.
        contactUsRecycler = view.findViewById(R.id.rvContactUs)!!
        emailUsContainer = view.findViewById(R.id.llEmailUsContainer)!!
        (view.findViewById<View>(R.id.contact_us_action_bar) as ActionBarBackTitle).setOnBackButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigationListener?.openSettings()
            }
        })
        view.findViewById<LinearLayout>(R.id.llEmailUs)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.sendFeedback()
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        // attachView runs on every start, while clear runs only once, in onDestroy.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    override fun showFeedbackDialog() {
        // Assumes the fragment's context is an AppCompatActivity and shows the dialog with no tag.
        EmailErrorDialog().show((context as AppCompatActivity).supportFragmentManager, null)
    }
}
