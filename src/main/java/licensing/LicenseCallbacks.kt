package licensing

import com.google.android.vending.licensing.LicenseCheckerCallback

/** Turns the licence server's answer into the app's licence state */
class LicenseCallbacks(
    private val isFinishing: () -> Boolean,
    private val setLicenseState: (LicenseState) -> Unit,
    private val startNotLicensedActivity: (String) -> Unit
) : LicenseCheckerCallback {

    override fun allow(reason: Int) {
        setLicenseState(LicenseState(result = true, message = ""))
    }

    override fun dontAllow(reason: Int) {
        refuse("Not licensed, reason: $reason")
    }

    override fun applicationError(errorCode: Int) {
        refuse("License check error, code: $errorCode")
    }

    private fun refuse(message: String) {
        if (isFinishing()) return
        setLicenseState(LicenseState(result = false, message = message))
        startNotLicensedActivity(message)
    }
}
