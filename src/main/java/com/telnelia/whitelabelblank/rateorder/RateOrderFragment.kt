/*
 * Lets the user rate an order with stars and an optional comment of at most 120 characters, then
 * sends the rating through the injected OrderRatingSource. The order id comes from the fragment
 * arguments in onCreateView, and initViews binds the views that onViewCreated then wires up.
 * Pressing save reads the star count and comment, shows progress, and subscribes an observer whose
 * result is delivered on the main-thread scheduler. On success a thank-you InfoDialog appears; on
 * failure a RateOrderErrorDialog appears, and dismissing either one clears the back stack.
 */
package com.telnelia.whitelabelblank.rateorder

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import com.telnelia.whitelabelblank.dialogs.InfoDialog
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider
import com.telnelia.whitelabelblank.utils.RatingStars
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import com.telnelia.whitelabelblank.view.button.ProgressButton

import javax.inject.Inject

import ua.com.evos.taxi312.R

class RateOrderFragment : BaseFragment() {

    private var orderId: String = ""
    private lateinit var btnRateOrder: ProgressButton
    private lateinit var etComment: EditText
    private lateinit var tvCommentLength: TextView
    private lateinit var abBackTitle: ActionBarBackTitle
    private lateinit var llStars: LinearLayout

    @Inject lateinit var rateOrderUseCase: OrderRatingSource
    @Inject lateinit var schedulersProvider: SchedulerProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity!!.applicationContext as MainApplication).allOrdersComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rate_order, container, false)
        // A missing "order id" value falls back to an empty string, but a missing arguments bundle
        // throws.
        orderId = arguments!!.getString("order id") ?: ""
        return view
    }

    /**
     * Every view is bound with !!, so a layout without one of these ids fails here instead of
     * later in onViewCreated.
     */
    override fun initViews(view: View) {
        with(view) {
            btnRateOrder = findViewById(R.id.rate_order_save_button)!!
            etComment = findViewById(R.id.rate_order_comment_editText)!!
            tvCommentLength = findViewById(R.id.rate_order_comment_length_textView)!!
            abBackTitle = findViewById(R.id.rate_order_action_bar)!!
            llStars = findViewById(R.id.rate_order_starts_linearLayout)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        abBackTitle.setOnBackButtonClickListener(View.OnClickListener {
            clearBackStack()
        })

        // Shows the full allowance before the user types anything, so the label reads 120
        // characters left.
        updateCommentLength(length = 0)
        etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // The label is recomputed on every edit from the whole text length, so pasting or
            // deleting a range updates it correctly.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateCommentLength(s!!.length)
            override fun afterTextChanged(s: Editable?) = Unit
        })

        // The limit 120 must match the 120 in updateCommentLength; the filter keeps the length at
        // or below it, so the count shown never goes negative.
        val filter = InputFilter.LengthFilter(120)
        etComment.filters = arrayOf(filter)


        btnRateOrder.setOnClickListener { view ->
            // the selected rating is kept in the stars layout's tag
            val stars = llStars.tag as Int
            val comment = etComment.text.toString()
            // The button stays in its progress state until onSuccess or onError restores it.
            btnRateOrder.showProgress()
            val responseObserver = object : io.reactivex.observers.DisposableSingleObserver<Any>() {
                override fun onSuccess(response: Any) {
                    btnRateOrder.showButton()
                    InfoDialog.createWithDismiss(R.string.trip_rating, R.string.thank_for_rating, {
                        clearBackStack()
                    }).show(fragmentManager!!, null)
                }

                override fun onError(e: Throwable) {
                    btnRateOrder.showButton()

                    RateOrderErrorDialog().apply {
                        setDismissListener(object : BaseErrorDialog.DismissListener {
                            override fun onDismiss() {
                                clearBackStack()
                            }
                        })
                    }.show(fragmentManager!!, null)
                }
            }
            addDisposable(responseObserver)

            // The callbacks show dialogs and touch views, so their result is observed on the main
            // thread.
            rateOrderUseCase.rateOrder(view.context, orderId, stars, comment)
                    .observeOn(schedulersProvider.mainThreadScheduler())
                    .subscribe(responseObserver)
        }

        RatingStars.addStars(llStars, context, true)
        // Five stars are preselected, so saving without touching the stars sends a rating of 5.
        RatingStars.setRating(llStars, 5)
    }

    private fun updateCommentLength(length: Int) {
        // For example, a 45-character comment gives 120 - 45 = 75 characters left.
        val formattedString = String.format(context!!.getString(R.string.characters_left_formatter), 120 - length)
        tvCommentLength.text = formattedString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Title and message come from string resources, and context!! means they can only be read
     * while the dialog is attached.
     */
    class RateOrderErrorDialog : BaseErrorDialog() {

        override fun getTitle(): String {
            return context!!.getString(R.string.error)
        }

        override fun getMessage(): String {
            return context!!.getString(R.string.error_save_trip)
        }
    }
}
