/*
 * An activity that lets the user pick a saved card to pay off a negative account balance, then
 * returns the card id and the amount to its caller. Profile and card data come from two caches on
 * apiStore. initViews draws any value already cached at once, and bindDisposables subscribes to
 * fresh fetches that redraw the same views on the main thread. Checking a card reveals the Done
 * menu item, which builds the result intent from the cached profile. Adding a card goes through
 * FondyUseCase, and its result comes back through onActivityResult.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.repayment

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseActivity
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.model.order.Payment
import com.telnelia.whitelabelblank.mvp.profile.cards.PayButtons
import com.telnelia.whitelabelblank.mvp.profile.cards.PayInfo
import com.telnelia.whitelabelblank.mvp.profile.payment.addcards.FondyUseCase
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.utils.CardUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.android.synthetic.main.activity_debt_repayment.*
import ua.com.evos.taxi312.R

class DebtRepaymentActivity : BaseActivity(), IProgressCallBack {
    override val layoutId: Int = R.layout.activity_debt_repayment

    @Inject
    lateinit var apiStore: UserDataRepository
    /**
     * Kept across redraws so renderCards can re-check the same card after the list is refreshed;
     * it stays empty until the user checks a card.
     */
    private var selectedCardUid = ""
    /**
     * Assigned only in onCreateOptionsMenu, yet the checked-change listener in initViews writes to
     * it, so a card must not be checked before the menu is inflated.
     */
    private lateinit var miDone: MenuItem
    private lateinit var fondyUseCase: FondyUseCase

    private fun renderCards(info: PayInfo) {
        rgCards.removeAllViews()
        info.cards.forEach {
            val button = PayButtons.createPayButton(this, CardUtils.maskCardNumber(it.cardMask), CardUtils.getCardIconRes(it.cardMask), Payment.createCard(it.cardGuid, it.cardMask))
            rgCards.addView(button)
            // Restores the earlier choice after the group was cleared; this fires the group's
            // checked-change listener again.
            if (selectedCardUid == it.cardGuid) button.isChecked = true
        }
    }

    private fun showPayOffDescription(amount: Double){
        // Whole amounts drop the decimal part: 150.0 shows as "150", while 150.5 stays "150.5".
        val amountStr = if (floor(amount) != amount) amount.toString() else amount.toInt().toString()
        tvPayOffDescription.text = getString(R.string.pay_off_debt_description).format(amountStr + " " + getString(R.string.view_price_selector_cash_name))
    }

    override fun showProgress() { pbProgress.visibility = View.VISIBLE }
    override fun hideProgress() { pbProgress.visibility = View.GONE }

    override fun initViews() {
        super.initViews()
        (application as MainApplication).profileComponent.inject(this)
        // Built here rather than at declaration because it needs apiStore, which is only set by
        // the inject call above.
        fondyUseCase = FondyUseCase(apiStore)
        setSupportActionBar(findViewById<Toolbar>(R.id.tbMain))
        supportActionBar!!.title = getString(R.string.pay_off_debt)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        tvAddCard.setOnClickListener {
            fondyUseCase.bindNewCard(this, this) { intent, code -> startActivityForResult(intent, code) }
        }
        rgCards.setOnCheckedChangeListener { _, _ ->
            val card = PayButtons.getCheckedPayType(rgCards)
            selectedCardUid = card.cardUid
            miDone.isVisible = true
        }
        if(apiStore.userProfileCache.subject.hasValue()) {
            val userProfile = apiStore.userProfileCache.subject.value!!
            // The balance is negated because a debt is held as a negative sum: a balanceSum of
            // -120.0 is shown as 120.
            showPayOffDescription(-userProfile.balanceSum)
        }
        if(apiStore.cardsCache.subject.hasValue()) {
            val list = apiStore.cardsCache.subject.value!!
            renderCards(PayInfo(true, list))
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        cd.add(apiStore.userProfileCache
                .fetch(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showPayOffDescription(-it.balanceSum)
                }
        )
        cd.add(apiStore.cardsCache
                .fetch(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    renderCards(PayInfo(true, list))
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Only request code 55 is handled; any other result is ignored here.
            55 -> fondyUseCase.handleCardAction(resultCode, this, supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.choose_done_menu, menu)
        miDone = menu.findItem(R.id.choose_menu_done_item)
        miDone.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.choose_menu_done_item -> {
                // Reads the cached profile directly, and !! throws if no profile has been cached
                // yet.
                val userProfile = apiStore.userProfileCache.subject.value!!
                val repaySum = -userProfile.balanceSum
                // With no positive debt, no result is set, so the caller receives the default
                // cancelled result.
                if (repaySum > 0) {
                    val intent = Intent()
                    intent.putExtra("EXTRA_CARD_UID", selectedCardUid)
                    intent.putExtra("EXTRA_REPAYMENT_SUM", repaySum)
                    setResult(RESULT_OK, intent)
                }
                finish()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
