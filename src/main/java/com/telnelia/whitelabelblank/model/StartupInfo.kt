/*
 * Gson-parsed startup check that gives a url and a canWork flag. When their keys are absent, they
 * default to null and false.
 */
package com.telnelia.whitelabelblank.model

import com.google.gson.annotations.SerializedName

class StartupInfo {
    @SerializedName("url")
    private var url: String? = null

    @SerializedName("canWork")
    private var canWork: Boolean = false

    fun getUrl(): String? {
        return url
    }

    fun getCanWork(): Boolean {
        return canWork
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartupInfo) return false

        return url == other.url
                && canWork == other.canWork
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        // true counts as 1 and false as 0, so a null url with canWork true hashes to 31*0+1 = 1.
        result = 31 * result + if (canWork) 1 else 0
        return result
    }

    override fun toString(): String {
        return "StartupInfo(url=$url, isCanWork=$canWork)"
    }

}
