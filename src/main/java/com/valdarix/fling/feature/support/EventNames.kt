/*
 * Fixed event name strings for the profile support flow, passed as eventName to the reporting
 * extensions.
 */
package com.valdarix.fling.feature.support

/**
 * Being const, these values can serve as compile-time constants, for example in when branches.
 */
object EventNames {
    const val ProfileSupportClicked = "Profile_Support_Clicked"
    const val ProfileSupportSendClicked = "Profile_Support_Send_Clicked"
    const val ProfileSupportSendSuccess = "Profile_Support_Send_Success"
    const val ProfileSupportSendError = "Profile_Support_Send_Error"
    const val ProfileSupportAttachLogsError = "Profile_Support_Attach_Logs_Error"
    const val ProfileSupportCloseClicked = "Profile_Support_Close_Clicked"
}
