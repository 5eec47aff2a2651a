/*
 * Shows the user's payment cards in a list and lets them add or delete cards. onAttach injects the
 * repository and builds the card use case from it. initViews draws the list at once from cached
 * settings and cards, and bindDisposables then redraws it on the main thread whenever either
 * stream emits. A click with an empty guid starts card binding in an activity started for result,
 * and request code 55 hands that result back to the use case. Deleting a card first asks for
 * confirmation.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.mvp.profile.cards.CardAdapter
import com.telnelia.whitelabelblank.mvp.profile.cards.PayInfo
import com.telnelia.whitelabelblank.mvp.profile.payment.addcards.FondyUseCase
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.dialog.CancelSearchDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import ua.com.evos.taxi312.R
import javax.inject.Inject

class PaymentCardsFragment : BaseFragment(), CardAdapter.CardClickListener, IProgressCallBack {

    companion object {
        /**
         * Pairs the card-payment flag from settings with the card list. combineLatest calls this
         * on every emission from either source, but only after both have emitted at least once.
         */
        private object CardsAndProfileCombiner: BiFunction<SettingsResponse, List<CardResponseItem>, PayInfo> {
            override fun apply(s: SettingsResponse, cards: List<CardResponseItem>) = PayInfo(s.cardPaymentPermitted, cards)
        }

    }

    @Inject
    lateinit var apiStore: UserDataRepository

    private lateinit var rvCards: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var fondyUseCase: FondyUseCase

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            55 -> {
                // Uses the same request code that bindNewCard passes to startActivityForResult;
                // results with any other code are ignored.
                fondyUseCase.handleCardAction(resultCode, this, this.fragmentManager!!)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MainApplication).profileComponent.inject(this)
        // The use case needs apiStore, so it can only be built after inject has filled that field.
        fondyUseCase = FondyUseCase(apiStore)
    }

    override fun onCardSelected(cardGuid: String) {
        // Only an empty guid starts binding a new card; a click that carries a guid does nothing
        // here.
        if (cardGuid.isNotEmpty()) return
        fondyUseCase.bindNewCard(this.context!!, this) { intent, requestCode -> startActivityForResult(intent, requestCode) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_payment_cards, container, false)

    override fun initViews(view: View) {
        super.initViews(view)

        rvCards = view.findViewById(R.id.cardsList)!!
        progress = view.findViewById(R.id.payment_cards_progress)!!

        rvCards.setHasFixedSize(true)
        rvCards.layoutManager = LinearLayoutManager(context)

        // Both caches must already hold a value to draw the list now; otherwise the list stays
        // empty until the combined fetch in bindDisposables emits.
        if(apiStore.settingsCache.subject.hasValue() && apiStore.cardsCache.subject.hasValue()) {
            showCards(PayInfo(apiStore.settingsCache.subject.value!!.cardPaymentPermitted,apiStore.cardsCache.subject.value!!))
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        cd.add(Observable.combineLatest(apiStore.settingsCache.fetch(), apiStore.cardsCache.fetch(), CardsAndProfileCombiner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCards(it) })
    }


    private fun showCards(info: PayInfo) {
        // Builds a new adapter on each emission instead of updating the current one.
        rvCards.adapter = CardAdapter.create(this.context!!, info, this)
    }

    override fun onCardDeleted(cardGuid: String) {
        val confirmDialog = FondyUseCase.CardDeletionConfirmDialog()

        confirmDialog.setCancelListener (object: CancelSearchDialog.CancelListener {
            override fun onConfirm() {
                // deleteCard emits a Boolean, and false shows CardDeletionDialog. The subscription
                // goes through addDisposable with the fragment's other subscriptions.
                val disposable = fondyUseCase.deleteCard(cardGuid).subscribe(Consumer {
                    if (!it) FondyUseCase.CardDeletionDialog().show(fragmentManager!!, null)
                })
                addDisposable(disposable)
            }
        })

        confirmDialog.show(this.fragmentManager!!, null)
    }
}
