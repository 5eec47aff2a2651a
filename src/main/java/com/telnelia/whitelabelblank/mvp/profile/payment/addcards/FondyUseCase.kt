/*
 * Runs the payment-card actions on UserDataRepository: deleting a card, fetching bind data to open
 * the card-entry screen, and reacting to that screen's result. After a successful result it
 * refreshes the card cache and re-checks once a second, keeping progress shown until the card
 * count changes or 3 seconds pass. The recursive checks share lastCardCount and lastRequestTime.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.addcards

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import com.telnelia.whitelabelblank.dialog.CancelSearchDialog
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Response
import ua.com.evos.taxi312.R
import java.util.Date
import java.util.concurrent.TimeUnit

class FondyUseCase(private val apiStore: UserDataRepository) {

    /**
     * -1 means no check is running; otherwise it holds the card count taken when checking began.
     */
    private var lastCardCount = -1
    private var lastRequestTime = Date(0)

    /**
     * Returns 0 when the cache subject has not emitted yet.
     */
    private fun countCards(): Int = if (apiStore.cardsCache.subject.hasValue()) apiStore.cardsCache.subject.value!!.size else 0

    // Re-checks the card list every second while its size is unchanged, for up to 3 seconds.
    private fun waitForCardsUpdate(container: DisposableContainer) {
        // The baseline is taken only on the first call, so recursive calls keep the first count
        // and start time, and the 3-second window runs from the first call.
        if (lastCardCount < 0){
            lastCardCount = countCards()
            lastRequestTime = Date()
        }
        if (container is IProgressCallBack) container.showProgress()
        // Each pass forces a new fetch, so a refresh request goes out about once a second while
        // waiting.
        apiStore.cardsCache.fetch(true)
        // Disposing the container's disposables resets lastCardCount through doOnDispose, so a
        // later call takes a fresh baseline.
        container.addDisposable(
            Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(1)
                .doOnDispose { lastCardCount = -1 }
                .subscribe {
                    // Example: 2 cards at the start, still 2 after 1.2 s, so it recurses; 3 cards,
                    // or 3000 ms or more elapsed, ends the wait and hides progress.
                    if (lastCardCount >=0 && lastCardCount == countCards() && Math.abs(Date().time - lastRequestTime.time) < 3000) waitForCardsUpdate(container) else {
                        lastCardCount = -1
                        if (container is IProgressCallBack) container.hideProgress()
                    }
                }
        )
    }

    fun deleteCard(cardGuid: String): Observable<Boolean> {
        // A BehaviorSubject keeps the single true/false result, so a subscriber that arrives late
        // still receives it. It never completes.
        val result = BehaviorSubject.create<Boolean>()
        apiStore.api
                .deleteCard(cardGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : SingleObserver<Response<Void>> {
                    override fun onSuccess(t: Response<Void>) {
                        // A non-2xx reply reports false but still refreshes the card cache.
                        if (t.code() in 200..299)
                            result.onNext(true)
                        else
                            result.onNext(false)
                        apiStore.cardsCache.fetch(true)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // A transport error reports false and does not refresh the cache.
                    override fun onError(e: Throwable) {
                        result.onNext(false)
                        e.printStackTrace()
                    }
                })
        return result.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * RESULT_OK (-1) starts the wait for the new card, -2 shows CardNotAddedDialog, and any other
     * code does nothing.
     */
    fun handleCardAction(resultCode: Int, container: DisposableContainer, fragmentManager: FragmentManager) {
        if (resultCode == Activity.RESULT_OK) waitForCardsUpdate(container) else
            if (resultCode == -2)
                CardNotAddedDialog().show(fragmentManager, null)
    }

    fun bindNewCard(context: Context, container: DisposableContainer, startActivityForResult: (Intent, Int) -> Unit){
        if (container is IProgressCallBack) container.showProgress()
        // take(1) opens the card screen for the first bind-data emission only; an error just hides
        // progress.
        container.addDisposable(apiStore.fondyBindCache
                .fetch(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(BindDataObserver(container, context, startActivityForResult),
                        Consumer { if (container is IProgressCallBack) container.hideProgress() }))
    }

    class CardNotAddedDialog : BaseErrorDialog() {
        /**
         * context!! throws if the title is requested while the dialog is not attached.
         */
        override fun getTitle(): String = context!!.getString(R.string.card_not_added)
        override fun getMessage(): String = context!!.getString(R.string.card_not_added_check_data)
    }
    /**
     * Unlike the two BaseErrorDialog subclasses, this one supplies resource ids instead of
     * resolved strings.
     */
    class CardDeletionConfirmDialog : CancelSearchDialog(){
        override fun getSubtitleResId(): Int = R.string.are_you_sure_delete_the_card
        override fun getTitleResId(): Int = R.string.card_deletion
    }
    class CardDeletionDialog : BaseErrorDialog() {
        override fun getTitle(): String = context!!.getString(R.string.card_deletion)
        override fun getMessage(): String = context!!.getString(R.string.error_try_again)
    }

}
