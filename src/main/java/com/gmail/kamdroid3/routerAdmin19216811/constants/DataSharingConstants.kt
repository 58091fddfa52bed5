/*
 * Holds the request code, preference keys and privacy policy address used by the data sharing
 * flow.
 */
package com.gmail.kamdroid3.routerAdmin19216811.constants

object DataSharingConstants {
    const val MY_LOCATION_REQUEST_CODE = 99

    const val DATA_SHARE_DIALOG_SENDING_BOOLEAN_KEY = "code_value_from_dialog"
    const val PRIVACY_POLICY_URL = "https://privacy.example/policy"
    const val DATA_SHARING_CODE_KEY = "DATA_SHARING_CODE_KEY"
}
