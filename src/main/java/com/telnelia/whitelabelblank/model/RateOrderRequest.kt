/*
 * Gson request body that sends a numeric rating and a comment under "rating" and "rating_comment",
 * compared and hashed by both fields.
 */
package com.telnelia.whitelabelblank.model

import com.google.gson.annotations.SerializedName

class RateOrderRequest(
        @SerializedName("rating")
        private val rating: Int,
        @SerializedName("rating_comment")
        private val ratingComment: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateOrderRequest) return false

        return rating == other.rating
                && ratingComment == other.ratingComment
    }

    override fun hashCode(): Int {
        // The hash starts from the rating itself, so a rating of 4 gives 31*4 = 124 plus
        // ratingComment.hashCode().
        var result = rating
        result = 31 * result + ratingComment.hashCode()
        return result
    }

    override fun toString(): String {
        return "RateOrderRequest(rating=$rating, ratingComment=$ratingComment)"
    }
}
