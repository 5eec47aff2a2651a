/*
 * Sends a debt repayment built from the card and sum in a result Intent, then shows a success,
 * failure or processing dialog and logs an analytics event for the result. If the server returns
 * neither the success nor the failed code, it re-checks the repayment cache about once a second
 * until activeRepayment is false or five seconds have passed. All subscriptions are handed to the
 * fragment through addDisposable. The recursive polling calls share startTime to measure the
 * elapsed time.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.repayment

import android.content.Intent
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import com.telnelia.whitelabelblank.dialogs.InfoDialog
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.request.RepaymentRequest
import com.telnelia.whitelabelblank.network.responses.RepaymentPostResponse
import com.telnelia.whitelabelblank.utils.AnalyticsLogger
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ua.com.evos.taxi312.R

class DebtRepaymentPresenter(private val apiStore: UserDataRepository) {

    /**
     * When this is null, no poll is running. It is set by the first poll call and cleared when
     * polling finishes or is disposed.
     */
    private var startTime: Date? = null

    // Reloads the user profile and the repayment state
    private fun reloadProfileAndRepayment() {
        apiStore.userProfileCache.fetch(true)
        apiStore.repaymentCache.fetch(true)
    }

    // Re-checks the repayment state every second until it is settled or five seconds have passed
    private fun pollRepaymentStatus(fragment: BaseFragment) {
        // Only the first call sets this, so retries do not restart the five-second window; each
        // retry measures from the first check.
        if (startTime == null) {
            startTime = Date()
        }

        if (fragment is IProgressCallBack) {
            fragment.showProgress()
        }
        // The refresh is started here so that the value read one second later can reflect the
        // server's current state.
        apiStore.repaymentCache.fetch(true)

        // With take(1), interval emits once after one second on the main thread, so this works as
        // a one-shot delay. Each retry adds another disposable to the fragment.
        fragment.addDisposable(
            Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(1)
                .doOnDispose { startTime = null }
                .subscribe {
                    // This expects the cache subject to already hold a value. A null
                    // activeRepayment counts as unsettled. For example, if the check at about 5 s
                    // is still unsettled, the elapsed time is not under 5000 and the processing
                    // dialog is shown.
                    val settled = apiStore.repaymentCache.subject.value!!.activeRepayment == false
                    if (!settled && startTime != null && abs(Date().time - startTime!!.time) < 5000) {
                        pollRepaymentStatus(fragment)
                        return@subscribe
                    }
                    // The profile is reloaded on both outcomes so the screen shows the new debt
                    // state.
                    reloadProfileAndRepayment()
                    if (settled) {
                        InfoDialog.create(R.string.debt_repayment_title, R.string.debt_repayment_body_success)
                            .show(fragment.getFragmentManager()!!, null)

                        AnalyticsLogger.logEvent(
                            fragment.context!!,
                            AnalyticsLogger.AnalyticsEvent.DebtRepayment, "result", "success"
                        )
                    } else {
                        // The repayment is still active after the window ended, so the user is
                        // told it is being processed instead of failed.
                        ProcessingRepaymentFragment().show(fragment.getFragmentManager()!!, null)
                        AnalyticsLogger.logEvent(
                            fragment.context!!,
                            AnalyticsLogger.AnalyticsEvent.DebtRepayment, "result", "process"
                        )
                    }
                    // This clears the window so the next repayment request polls from zero.
                    startTime = null
                    if (fragment is IProgressCallBack) {
                        fragment.hideProgress()
                    }
                }
        )
    }

    /**
     * This expects data carrying the EXTRA_CARD_UID string and EXTRA_REPAYMENT_SUM extras. The
     * call runs on the io scheduler and its result is handled on the main thread.
     */
    fun requestRepayment(fragment: BaseFragment, data: Intent?) {
        fragment.addDisposable(
            apiStore.api
                .repayment(
                    RepaymentRequest(
                        data!!.extras!!.getString("EXTRA_CARD_UID")!!,
                        data.extras!!.getDouble("EXTRA_REPAYMENT_SUM")
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it.repaymentStatus == RepaymentPostResponse.RepaymentStatus.Success.code) {
                        reloadProfileAndRepayment()
                        InfoDialog.create(R.string.debt_repayment_title, R.string.debt_repayment_body_success)
                            .show(fragment.getFragmentManager()!!, null)

                        AnalyticsLogger.logEvent(
                            fragment.context!!,
                            AnalyticsLogger.AnalyticsEvent.DebtRepayment, "result", "success"
                        )
                    } else if (it.repaymentStatus == RepaymentPostResponse.RepaymentStatus.Failed.code) {
                        reloadProfileAndRepayment()
                        FailedRepaymentFragment().show(fragment.getFragmentManager()!!, null)

                        AnalyticsLogger.logEvent(
                            fragment.context!!,
                            AnalyticsLogger.AnalyticsEvent.DebtRepayment, "result", "fail"
                        )
                    } else {
                        // The status matches neither code, so the outcome is settled by polling
                        // the repayment cache.
                        pollRepaymentStatus(fragment)
                    }
                }, Consumer {
                    // Not sent or not answered: shown as a failed repayment, which the user can try again
                    reloadProfileAndRepayment()
                    FailedRepaymentFragment().show(fragment.getFragmentManager()!!, null)
                })
        )
    }

    fun openRepaymentScreen(fragment: BaseFragment) {
        val intent = Intent(fragment.context, DebtRepaymentActivity::class.java)
        // The result arrives with request code 55.
        fragment.startActivityForResult(intent, 55)
    }

    /**
     * Shown for the failed status and for request errors.
     */
    class FailedRepaymentFragment : BaseErrorDialog() {

        override fun getTitle(): String = context!!.getString(R.string.debt_repayment_title)
        override fun getMessage(): String = context!!.getString(R.string.debt_repayment_body_fail)
    }

    /**
     * Shown when polling ends while the repayment is still active.
     */
    class ProcessingRepaymentFragment : BaseErrorDialog() {

        override fun getTitle(): String = context!!.getString(R.string.debt_repayment_title)
        override fun getMessage(): String = context!!.getString(R.string.debt_repayment_body_process)
    }
}
