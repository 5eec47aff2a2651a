/*
 * Declares one readable and writable non-null token string.
 */
package com.telnelia.whitelabelblank.model.user.firebasetoken

interface FirebaseTokenSource {
	var token: String
}
