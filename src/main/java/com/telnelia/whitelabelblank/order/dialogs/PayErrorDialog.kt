/*
 * Turns a payment error code into a title and message for BaseErrorDialog, both read from string
 * resources.
 */
package com.telnelia.whitelabelblank.order.dialogs

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import ua.com.evos.taxi312.R

class PayErrorDialog constructor(private val errorCode: String): BaseErrorDialog(){

    /**
     * Only the codes "1" and "2" get their own text, and any other string, even an empty one, gets
     * the processing-problem text.
     */
    override fun getTitle(): String = when(errorCode){
            "1" -> getString(R.string.pay_error_not_enough_funds_title)
            "2" -> getString(R.string.pay_error_limit_exceeded_title)
            else -> getString(R.string.pay_error_processing_problem_title)
        }

    /**
     * This uses the same branches as getTitle, so each title stays paired with its description.
     */
    override fun getMessage(): String = when(errorCode){
            "1" -> getString(R.string.pay_error_not_enough_funds_description)
            "2" -> getString(R.string.pay_error_limit_exceeded_description)
            else -> getString(R.string.pay_error_processing_problem_description)
        }
}
