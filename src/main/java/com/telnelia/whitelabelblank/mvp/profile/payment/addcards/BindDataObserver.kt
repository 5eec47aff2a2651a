/*
 * Opens the card-entry screen once bind data arrives: it hides any progress indicator, then starts
 * AddCartActivity with the whole response serialized as JSON under the "BindDataJson" extra, using
 * request code 55.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.addcards

import android.content.Context
import android.content.Intent
import com.telnelia.whitelabelblank.lifecycle.DisposableContainer
import com.telnelia.whitelabelblank.general.interfaces.IProgressCallBack
import com.telnelia.whitelabelblank.network.responses.FondyBindDataResponse
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class BindDataObserver(
        private val container: DisposableContainer,
        private val context: Context,
        private val startActivityForResult: (Intent, Int) -> Unit) : Consumer<FondyBindDataResponse> {
    override fun accept(t: FondyBindDataResponse) {
        // Progress is handled only when the container also implements IProgressCallBack.
        if (container is IProgressCallBack) container.hideProgress()
        val intent = Intent(context, AddCartActivity::class.java)
        intent.putExtra("BindDataJson", Gson().toJson(t))
        startActivityForResult(intent, 55)
    }
}
