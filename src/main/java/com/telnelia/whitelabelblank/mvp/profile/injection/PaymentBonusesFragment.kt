/*
 * Shows the user's bonus balance as a whole number in a text view. The repository's profile cache
 * feeds it in two ways: a value already held in the cache is shown as soon as the views are set
 * up, and a fetch subscription updates the text whenever it emits a profile.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ua.com.evos.taxi312.R
import javax.inject.Inject

class PaymentBonusesFragment : BaseFragment() {

    @Inject
    lateinit var apiStore: UserDataRepository

    private lateinit var tvBonusesSum: TextView


    /**
     * Needs tvBonusesSum, which initViews sets.
     */
    private fun showBonusesSum(profile: UserProfileResponse) {
        tvBonusesSum.text = profile.bonusesAmount.toInt().toString()
    }


    /**
     * Injection runs before super.onAttach, so apiStore is set before initViews or bindDisposables
     * use it.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as MainApplication).profileComponent.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_payment_bonuses, container, false)

    override fun initViews(view: View) {
        super.initViews(view)

        tvBonusesSum = view.findViewById(R.id.bonusesSum)!!

        // Reads the cache only when it holds a value, because value!! would throw otherwise.
        if (apiStore.userProfileCache.subject.hasValue()) {
            showBonusesSum(apiStore.userProfileCache.subject.value!!)
        }
    }


    override fun bindDisposables(cd: CompositeDisposable) {
        // Added to cd so the subscription is disposed with the composite. Results move to the main
        // thread because Android views may only be changed there.
        cd.add(apiStore.userProfileCache.fetch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showBonusesSum(it) })
    }

}
