package licensing

import android.content.Context
import com.google.android.vending.licensing.LicenseChecker as ServerChecker

/** Asks the licence server whether this install is licensed */
class LicenseChecker(context: Context, private val callbacks: LicenseCallbacks) {

    private val checker = ServerChecker(context)

    fun start() = checker.checkAccess(callbacks)

    fun stop() = checker.onDestroy()
}
