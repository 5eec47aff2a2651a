package com.telnelia.whitelabelblank.network

import com.google.gson.u.SerializedName

data class ErrorBody(@SerializedName("Id") val id: Int = 0)
