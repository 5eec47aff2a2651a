/*
 * Shows and edits the optional parts of a draft order: time, order phone, comment and extra
 * charges. The draft lives in the injected OrderStore as observable streams. Click handlers and
 * dialogs write to it, and the rows are redrawn from its streams rather than set directly.
 * bindDisposables draws each row once from the current value, then subscribes on the main thread
 * for later changes. The extra-charge list combines the selected set with the settings response,
 * so it shows only the types the settings supply.
 */
package com.telnelia.whitelabelblank.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialog
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialog
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.responses.SettingsResponse
import com.telnelia.whitelabelblank.mvp.neworder.adapters.ExtraChargesListAdapter
import com.telnelia.whitelabelblank.order.comment.CommentDialog
import com.telnelia.whitelabelblank.order.draft.OrderStore
import com.telnelia.whitelabelblank.order.draft.OrderTime
import com.telnelia.whitelabelblank.utils.ExtraChargeType
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import com.telnelia.whitelabelblank.view.clearabletext.ClearableParameterRowWithLabel
import com.telnelia.whitelabelblank.view.clearabletext.CommentParameterRow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import org.joda.time.format.DateTimeFormat
import ua.com.evos.taxi312.R
import java.util.EnumSet
import javax.inject.Inject

/**
 * Passes itself to the extra-charges adapter as its listener, so list toggles reach the draft
 * through onExtraChargeToggled.
 */
class AdditionalParametersFragment : BaseFragment(),
        ExtraChargesListAdapter.ExtraChargeListener {
    @Inject
    lateinit var settingsManager: AppConfig
    @Inject
    lateinit var sessionInfoModel: SessionInfoModel
    @Inject
    lateinit var draftOrderModel: OrderStore
    @Inject
    lateinit var apiStore: UserDataRepository

    /**
     * Stays null unless the host activity implements MainNavigationListener, but the back button
     * dereferences it with !!, so any other host crashes on back.
     */
    private var navigationListener: MainNavigationListener? = null

    companion object {
        /**
         * Two-digit day, month and year, then 24-hour time. Used only for scheduled (non-asap)
         * times.
         */
        private val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yy HH:mm")
    }

    /**
     * Each toggle also clears any added cost on the draft. The time-clear and clean actions do the
     * same.
     */
    override fun onExtraChargeToggled(type: ExtraChargeType, enabled: Boolean) {
        draftOrderModel.setExtraCharge(type, enabled)
        draftOrderModel.clearAddCost()
    }

    /**
     * Injection runs before super.onAttach, so the injected fields are set before any later
     * lifecycle callback uses them. The cast means the application must be MainApplication.
     */
    override fun onAttach(context: Context) {
        if (activity is MainNavigationListener) {
            navigationListener = activity as MainNavigationListener
        }
        (context.applicationContext as MainApplication).newOrderComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_additional_parameters, container, false)

    override fun initViews(view: View) {
        super.initViews(view)
        // The adapter is created once here. updateExtraCharges later casts it back to
        // ExtraChargesListAdapter to replace its items.
        with (requireView().findViewById<RecyclerView>(R.id.rvExtraCharges)!!) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = ExtraChargesListAdapter(this@AdditionalParametersFragment)
        }
        requireView().findViewById<ActionBarBackTitle>(R.id.actionBarBackTitle)!!
            .setOnBackButtonClickListener { navigationListener!!.openNewOrder(ScreenNavigator.Screen.None) }

        requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprTime)!!.setOnRowClickListener {
            // The row text is not written here. It changes only when draftOrderModel.time emits
            // and updateDateTimeRow runs.
            TimePickerDialog().show(fragmentManager!!, null)
        }
        requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprTime)!!.setOnClearButtonClickListener {
            // An OrderTime with a null time and asap true means "as soon as possible".
            // updateDateTimeRow shows it as an empty row.
            draftOrderModel.setTime(OrderTime(null, true))
            draftOrderModel.clearAddCost()
        }

        requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!
            .setOnRowClickListener { PhonePickerDialog().show(fragmentManager!!, null) }
        requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!.setOnClearButtonClickListener {
            // After a reset the row text follows the phone stream. A value equal to the session
            // phone is shown as a hint, not a value.
            draftOrderModel.resetPhone()
        }
        requireView().findViewById<CommentParameterRow>(R.id.cprComment)!!
            .setOnRowClickListener { CommentDialog().show(fragmentManager!!, null) }
        requireView().findViewById<CommentParameterRow>(R.id.cprComment)!!.setOnClearButtonClickListener {
            draftOrderModel.clearComment()
        }

        // Resets time, phone, extra charges, added cost and comment in one step. Each affected row
        // then redraws from its stream.
        requireView().findViewById<ImageButton>(R.id.cleanButton)!!.setOnClickListener {
            draftOrderModel.setTime(OrderTime(null, true))
            draftOrderModel.resetPhone()
            draftOrderModel.clearExtraCharges()
            draftOrderModel.clearAddCost()
            draftOrderModel.clearComment()
        }

        // sessionInfoModel.city must already be set, or this throws. When order phones are not
        // allowed, the phone row and frameLayout4 are both hidden.
        if (!settingsManager.isOrderPhoneAllowed(sessionInfoModel.city!!)) {
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!.setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.frameLayout4)!!.setVisibility(View.GONE)
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        // If settings are already cached, the list is drawn at once. Otherwise it stays empty
        // until combineLatest below has a value from both sources.
        if (apiStore.settingsCache.subject.hasValue()) {
            updateExtraCharges(
                Pair(
                    draftOrderModel.extraCharges.value!!,
                    apiStore.settingsCache.subject.value!!
                )
            )
        }

        // combineLatest emits only after both the selection stream and the settings fetch have
        // emitted. After that it re-emits whenever either one changes.
        cd.add(Observable.combineLatest(draftOrderModel.extraCharges, apiStore
                .settingsCache.fetch(), ExtraChargesCombiner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { extraCharges -> updateExtraCharges(extraCharges) })

        // Each !! requires the time, phone and comment streams to hold a current value before
        // binding. The row is drawn synchronously, then kept current by the subscription.
        updateDateTimeRow(draftOrderModel.time.value!!)
        cd.add(draftOrderModel.time
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { orderTime: OrderTime -> updateDateTimeRow(orderTime) })

        updatePhoneRow(draftOrderModel.phone.value!!)
        cd.add(draftOrderModel.phone
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { phone: String -> updatePhoneRow(phone) })

        updateCommentRow(draftOrderModel.comment.value!!)
        cd.add(draftOrderModel.comment
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { comment: String -> updateCommentRow(comment) })
    }

    private fun updateDateTimeRow(orderTime: OrderTime) {
        // An asap time clears the row. Any other time is printed with dateTimeFormatter.
        if (orderTime.asap) {
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprTime)!!.clearValue()
        } else {
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprTime)!!
                .setValue(dateTimeFormatter.print(orderTime.time))
        }
    }


    private fun updatePhoneRow(phone: String) {
        // The session's own phone is shown only as a "+"-prefixed hint with an empty value, so the
        // row looks unset. Any other number is shown as the row value with a "+" prefix.
        if (phone == sessionInfoModel.phone) {
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!.setHint("+$phone")
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!.clearValue()
        } else {
            requireView().findViewById<ClearableParameterRowWithLabel>(R.id.cprPhone)!!.setValue("+$phone")
        }
    }

    private fun updateCommentRow(comment: String) {
        requireView().findViewById<CommentParameterRow>(R.id.cprComment)!!.setValue(comment)
    }

    /**
     * Order and membership follow the settings list, and enabled means the type is in the selected
     * set. For example, settings types [A, B] with selection {B} give A off and B on. A selected
     * type the settings omit is not listed.
     */
    private fun updateExtraCharges(extraCharges: Pair<EnumSet<ExtraChargeType>, SettingsResponse>) {
        val extras = ArrayList<ExtraChargesListAdapter.ExtraChargeItem>()
        for (type in extraCharges.second.wrapExtraChargeCodes()) {
            val enabled = extraCharges.first.contains(type)
            extras.add(ExtraChargesListAdapter.ExtraChargeItem(type, enabled))
        }
        (requireView().findViewById<RecyclerView>(R.id.rvExtraCharges)!!.adapter as ExtraChargesListAdapter).setItems(extras)
    }

    /**
     * Pairs the latest selection with the latest settings so updateExtraCharges gets both
     * together.
     */
    private object ExtraChargesCombiner : BiFunction<EnumSet<ExtraChargeType>, SettingsResponse, Pair<EnumSet<ExtraChargeType>, SettingsResponse>> {

        override fun apply(t1: EnumSet<ExtraChargeType>, t2: SettingsResponse): Pair<EnumSet<ExtraChargeType>, SettingsResponse> {
            return Pair(t1, t2)
        }
    }

}
