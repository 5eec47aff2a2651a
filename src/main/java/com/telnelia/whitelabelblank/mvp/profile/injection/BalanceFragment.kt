/*
 * Shows the user's balance and chooses which debt-payment and withdraw buttons are active, using
 * the cached user profile and repayment state in UserDataRepository. Cached values are drawn as
 * soon as views are set up, and a combined subscription redraws whenever either fetch emits. The
 * pay-debt button starts a repayment flow through DebtRepaymentPresenter, whose result comes back
 * through onActivityResult. This fragment serves as that flow's progress callback.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentPresenter
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.RepaymentGetResponse
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse
import com.telnelia.whitelabelblank.view.button.ProgressButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ua.com.evos.taxi312.R

class BalanceFragment : BaseFragment(), IProgressCallBack {

    @Inject
    lateinit var apiStore: UserDataRepository
    private lateinit var mainNavigation: MainNavigationListener
    private lateinit var debtRepaymentUseCase: DebtRepaymentPresenter

    /**
     * Injection runs before super.onAttach, so apiStore is set before anything below uses it. The
     * host activity must implement MainNavigationListener, or the cast throws.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as MainApplication).profileComponent.inject(this)
        super.onAttach(context)
        mainNavigation = activity as MainNavigationListener
        debtRepaymentUseCase = DebtRepaymentPresenter(apiStore)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_payment_balance, container, false)

    override fun initViews(view: View) {
        super.initViews(view)
        view.findViewById<ProgressButton>(R.id.pbWithdraw)!!.setOnClickListener {
            mainNavigation.openContactUs()
        }
        view.findViewById<ProgressButton>(R.id.pbPayDebt)!!.setOnClickListener{
            debtRepaymentUseCase.openRepaymentScreen(this)
        }
        // Renders at once only when both caches already hold a value, so a screen reopened after
        // an earlier fetch shows figures without waiting for the subscription.
        apiStore.userProfileCache.subject.run {
            if (hasValue()) {
                apiStore.repaymentCache.subject.run {
                    if (hasValue())
                        updateBalanceViews(Pair<UserProfileResponse, RepaymentGetResponse>(apiStore.userProfileCache.subject.value!!, apiStore.repaymentCache.subject.value!!))
                }
            }
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        // combineLatest emits nothing until both fetches have emitted once. After that it emits a
        // new pair, built by BalanceCombiner, each time either side emits. Updates move to the
        // main thread because they touch views, and the subscription is added to cd.
        Observable.combineLatest(apiStore.userProfileCache.fetch(), apiStore.repaymentCache.fetch(), BalanceCombiner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateBalanceViews(it) }
                .let(cd::add)
    }

    /**
     * Every button is hidden first, then exactly one pay-debt variant and one withdraw variant is
     * shown, so nothing from an earlier call lingers. A positive balance allows withdrawal only. A
     * negative one allows paying the debt unless a repayment is already active, and zero disables
     * both. For example, a balance of -50.0 with activeRepayment false shows pbPayDebt and
     * pbWithdrawDisabled.
     */
    private fun updateBalanceViews(result: Pair<UserProfileResponse, RepaymentGetResponse>) {
        val balance = result.first.balanceSum
        view!!.run {
            findViewById<TextView>(R.id.tvBalanceSum)!!.text = result.first.balanceText
            //hide buttons
            findViewById<ProgressButton>(R.id.pbPayDebt)!!.visibility = View.GONE
            findViewById<ProgressButton>(R.id.pbPayDebtDisabled)!!.visibility = View.GONE
            findViewById<ProgressButton>(R.id.pbWithdraw)!!.visibility = View.GONE
            findViewById<ProgressButton>(R.id.pbWithdrawDisabled)!!.visibility = View.GONE
            //make visible appropriate buttons
            if (balance > 0.0) {
                findViewById<TextView>(R.id.tvBalanceInfo)!!.text = requireContext().getString(R.string.balance_info_аvailability)
                findViewById<ProgressButton>(R.id.pbPayDebtDisabled)!!.visibility = View.VISIBLE
                findViewById<ProgressButton>(R.id.pbWithdraw)!!.visibility = View.VISIBLE
            } else if (balance < 0.0) {
                if(result.second.activeRepayment) {
                    findViewById<TextView>(R.id.tvBalanceInfo)!!.text = requireContext().getString(R.string.debt_repayment_body_process)
                    findViewById<ProgressButton>(R.id.pbPayDebtDisabled)!!.visibility = View.VISIBLE
                    findViewById<ProgressButton>(R.id.pbWithdrawDisabled)!!.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvBalanceInfo)!!.text = requireContext().getString(R.string.balance_info_debt)
                    findViewById<ProgressButton>(R.id.pbPayDebt)!!.visibility = View.VISIBLE
                    findViewById<ProgressButton>(R.id.pbWithdrawDisabled)!!.visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tvBalanceInfo)!!.text = requireContext().getString(R.string.balance_info_zero)
                findViewById<ProgressButton>(R.id.pbPayDebtDisabled)!!.visibility = View.VISIBLE
                findViewById<ProgressButton>(R.id.pbWithdrawDisabled)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only a successful result for request code 55 is passed to the presenter, together with its
     * intent data; other results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            debtRepaymentUseCase.requestRepayment(this, data)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * Both progress methods need the fragment's view to exist, since view!! throws once it is
     * gone.
     */
    override fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.GONE
    }
}
