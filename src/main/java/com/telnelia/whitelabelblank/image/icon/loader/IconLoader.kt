package com.telnelia.whitelabelblank.image.icon.loader

import android.content.Context
import com.telnelia.whitelabelblank.domain.call.PhoneDialer
import com.telnelia.whitelabelblank.phone.impl.ActivityPhoneDialer

// Dials the driver from CarInfoView
class IconLoader(context: Context) : PhoneDialer by ActivityPhoneDialer(context)
