package licensing

import android.content.Context
import android.content.Intent
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast

/** Checks the licence again on the user's request: back to the app when licensed, else the reason */
class LicenseManager(private val context: Context) {

    fun checkLicense() {
        LicenseChecker(context, LicenseCallbacks(
            isFinishing = { false },
            setLicenseState = { if (it.result) openApp() },
            startNotLicensedActivity = { context.toast(it) }
        )).start()
    }

    private fun openApp() = context.startActivity(
        Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
