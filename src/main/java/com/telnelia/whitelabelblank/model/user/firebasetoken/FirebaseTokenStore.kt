/*
 * Keeps the Firebase Cloud Messaging token in a private preferences file. When no token has been
 * stored, reading falls back to the current FirebaseInstanceId token without saving it.
 */
package com.telnelia.whitelabelblank.model.user.firebasetoken

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId

/**
 * Представляет модель данных токена firebase
 *
 * @property context контекст приложения
 */
class FirebaseTokenStore(private val context: Context) : FirebaseTokenSource {
	private val preferences: SharedPreferences
		get() = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE
		)

	override var token: String
		get() = preferences.getString(KEY_FCM_TOKEN, temporaryToken)!!
		set(token) {
			preferences.edit().putString(KEY_FCM_TOKEN, token).apply()
		}

	private val temporaryToken
		get() = FirebaseInstanceId.getInstance().token ?: run {
			FirebaseCrashlytics.getInstance()
					.recordException(Throwable("FirebaseTokenModel - getTemporaryToken - FirebaseInstanceId.getInstance().token is null"))
			""
		}

	private companion object {
		const val PREFERENCES_NAME = "FirebaseTokenPreferences"
		const val KEY_FCM_TOKEN = "firebase_token"
	}
}
