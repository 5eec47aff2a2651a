/*
 * Collects the card number, expiry and CVV and validates them into a Cloudipsp Card. It then pays
 * an Order built from the bind data the host activity supplied, and the library runs 3-D Secure in
 * an embedded web view. Results arrive through the PayCallback methods, which show a toast on
 * failure and run the onSuccess or onFailure runnables the activity registered. Callers must call
 * setBindData and set the callbacks before submitPayment. The host must be AddCartActivity,
 * because progress is hidden through a cast to it.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.addcards

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.util.Consumer
import com.cloudipsp.android.Card
import com.cloudipsp.android.Cloudipsp
import com.cloudipsp.android.CloudipspWebView
import com.cloudipsp.android.Order
import com.cloudipsp.android.Receipt
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.network.responses.FondyBindDataResponse
import com.telnelia.whitelabelblank.utils.CardIconTextWatcher
import com.telnelia.whitelabelblank.utils.FocusAdvanceTextWatcher
import com.telnelia.whitelabelblank.utils.MaskTextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.ceil
import ua.com.evos.taxi312.R

class FondyAddCardFragment : BaseFragment(), Cloudipsp.PayCallback {

    private var onSuccess: Runnable? = null
    private var onFailure: Runnable? = null
    /**
     * Receives true when the 3-D Secure view becomes visible and false when it stops being
     * visible, and is called only on a change.
     */
    var visibilityListener: Consumer<Boolean>? = null

    private var bindData: FondyBindDataResponse? = null
    fun setBindData(bindData: FondyBindDataResponse?) {
        this.bindData = bindData
    }

    fun setOnSuccess(onSuccess: Runnable?) {
        this.onSuccess = onSuccess
    }

    fun setOnFailure(onFailure: Runnable?) {
        this.onFailure = onFailure
    }

    private lateinit var infoText:TextView
    private lateinit var cardNumberInput:EditText
    private lateinit var expMonthInput:EditText
    private lateinit var expYearInput:EditText
    private lateinit var cvvInput:EditText

    private lateinit var threeDsWebView:CloudipspWebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_add_card_fondy, container, false)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        infoText = view.findViewById(R.id.tvCardAddingInfo)!!
        val cardNumText:TextView = view.findViewById(R.id.tvCardNum)!!
        cardNumberInput = view.findViewById(R.id.etCardNum)!!
        expMonthInput = view.findViewById(R.id.etCardExpMM)!!
        expYearInput = view.findViewById(R.id.etCardExpYY)!!
        cvvInput = view.findViewById(R.id.etCardCVV)!!

        threeDsWebView = view.findViewById(R.id.wv3DCode)!!

        cardNumberInput.addTextChangedListener(MaskTextWatcher("#### #### #### ####"))
        cardNumberInput.addTextChangedListener(FocusAdvanceTextWatcher(cardNumberInput, view, resources.getInteger(R.integer.card_mask_num_max_length)))
        cardNumberInput.addTextChangedListener(CardIconTextWatcher(cardNumberInput))
        cardNumberInput.attachClearOnTouch()

        expMonthInput.addTextChangedListener(FocusAdvanceTextWatcher(expMonthInput, view, resources.getInteger(R.integer.card_exp_max_length)))
        expYearInput.addTextChangedListener(FocusAdvanceTextWatcher(expYearInput, view, resources.getInteger(R.integer.card_exp_max_length)))

        cvvInput.addTextChangedListener(FocusAdvanceTextWatcher(cvvInput, view, resources.getInteger(R.integer.card_cvv_max_length)))

        // The tag holds the last seen visibility of the 3-D Secure view
        threeDsWebView.tag = threeDsWebView.visibility
        // This runs on every layout pass of the tree, so the comparison with the tag keeps it from
        // reporting the same visibility again and again.
        threeDsWebView.viewTreeObserver.addOnGlobalLayoutListener {
            val lastVisibility = threeDsWebView.tag as Int
            val newVisibility = threeDsWebView.visibility
            if (lastVisibility != newVisibility) {
                threeDsWebView.tag = threeDsWebView.visibility
                if (threeDsWebView.visibility == View.VISIBLE) {
                    visibilityListener?.accept(true)
                } else {
                    visibilityListener?.accept(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Defaults to 1 when no bind data is set. Otherwise the amount is divided by 100 and
        // rounded up, so 150 becomes 2, 100 stays 1 and 0 gives 0.
        var amountInHryvnas = 1
        bindData?.let {
            amountInHryvnas = ceil(it.amount / 100.0).toInt()
        }
        infoText.text = String.format(context!!.getString(R.string.card_adding_client_information),
            "$amountInHryvnas ${context!!.getString(R.string.view_price_selector_cash_name)}")
    }

    fun submitPayment() {
        // Does nothing when bind data was never set.
        bindData?.let { startPayment(it) }
    }

    private fun startPayment(bindData: FondyBindDataResponse) {
        // The library shows its 3-D Secure page in the web view passed here. Bringing that view to
        // the front draws it above the card inputs.
        val cloudipsp = Cloudipsp(bindData.merchantId, threeDsWebView)
        threeDsWebView.bringToFront()

        try {
            val order = Order(bindData.amount, bindData.currency,
                bindData.orderId, bindData.orderDesc, null)
            order.setServerCallbackUrl(bindData.serverCallbackUrl)
            order.setVersion(bindData.version)
            order.setMerchantData(bindData.merchantData)
            // The flags arrive as strings and only an exact "Y" turns them on, so null, "N" or "y"
            // leave them off.
            order.setRequiredRecToken(bindData.requiredRectoken == "Y")
            order.setVerification(bindData.verification == "Y")

            // A null card means validation has already marked a field with an error, so nothing is
            // sent and the activity's progress is hidden.
            validateCard()?.let { cloudipsp.pay(it, order, this) } ?: (activity as AddCartActivity).hideProgress()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            (activity as AddCartActivity).hideProgress()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun EditText.attachClearOnTouch() {
        this.setOnTouchListener(ClearErrorTouchListener(this))
    }

    private class ClearErrorTouchListener(private val editText: EditText) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // A tap on the right drawable clears the field unless it shows an error
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundPaddingRight includes the right drawable, so this tests a tap on the
                // drawable's strip. The tap is consumed there even when an error keeps the text,
                // which keeps the EditText from handling it.
                if (event.x >= editText.width - editText.compoundPaddingRight) {
                    if (editText.error.isNullOrEmpty()) {
                        editText.setText("")
                    }
                    return true
                }
            }
            return false
        }
    }

    private fun validateCard():Card? {
        // Errors are cleared first so that only the field failing this run stays marked.
        cardNumberInput.error = null
        expMonthInput.error = null
        expYearInput.error = null
        cvvInput.error = null

        // The Card starts from an empty Parcel and is then filled through its setters.
        val card = Card.CREATOR.createFromParcel(Parcel.obtain())
        // Spaces added by the input mask are stripped, so "4111 1111" is checked as "41111111".
        card.setCardNumber(cardNumberInput.text.toString().replace(" ", ""))
        card.setExpireMonth(expMonthInput.text.toString())
        card.setExpireYear(expYearInput.text.toString())
        card.setCvv(cvvInput.text.toString())
        // The checks run in order and the first failure wins, so a bad number together with a bad
        // CVV shows only the number error. A month and year that each pass but fail the combined
        // date check are flagged on the year field.
        return when {
            !card.isValidCardNumber() -> {
                cardNumberInput.error = context!!.getString(R.string.card_invalid_number)
                cardNumberInput.requestFocus()
                null
            }
            !card.isValidExpireMonth() -> {
                expMonthInput.error = context!!.getString(R.string.card_invalid_month)
                expMonthInput.requestFocus()
                null
            }
            !card.isValidExpireYear() -> {
                expYearInput.error = context!!.getString(R.string.card_invalid_year)
                expYearInput.requestFocus()
                null
            }
            !card.isValidExpireDate() -> {
                expYearInput.error = context!!.getString(R.string.card_invalid_date)
                expYearInput.requestFocus()
                null
            }
            !card.isValidCvv() -> {
                cvvInput.error = context!!.getString(R.string.card_invalid_cvv)
                cvvInput.requestFocus()
                null
            }
            else -> card
        }
    }

    override fun onPaidProcessed(receipt: Receipt) {
        // Only approved counts as success. Any other status is shown in a toast by its name and
        // then runs onFailure.
        if (receipt.status === Receipt.Status.approved) {
            onSuccess?.run()
        } else {
            val info = """
                Process Failure: ${receipt.status.name}                
                """.trimIndent()
            Toast.makeText(context, info, Toast.LENGTH_LONG).show()
            onFailure?.run()
        }
    }

    /**
     * Every branch shows a toast and then falls through to onFailure, so each exception type ends
     * the same way for the host.
     */
    override fun onPaidFailure(e: Cloudipsp.Exception) {
        if (e is Cloudipsp.Exception.Failure) {
            val info = ("\n                Failure: ${e.requestId}" +
                    "\n                Message: ${e.message}     \n                ").trimIndent()
            Toast.makeText(context, info, Toast.LENGTH_LONG).show()
        } else if (e is Cloudipsp.Exception.NetworkSecurity) {
            Toast.makeText(context, "Network security error: " + e.message,
                Toast.LENGTH_LONG).show()
        } else if (e is Cloudipsp.Exception.ServerInternalError) {
            Toast.makeText(context, "Internal server error: " + e.message,
                Toast.LENGTH_LONG).show()
        } else if (e is Cloudipsp.Exception.NetworkAccess) {
            Toast.makeText(context, "Network error", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, "Payment Failed",
                Toast.LENGTH_LONG).show()
        }
        e.printStackTrace()
        onFailure?.run()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
