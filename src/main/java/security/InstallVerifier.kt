package security

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.MyAppClass
import installer.InstallerInfo

/** Finds a copy of the app that was renamed or installed from outside the Play store */
class InstallVerifier(private val context: Context) {

    fun isModified(): Boolean =
        context.packageName != MyAppClass.prodPackage ||
                InstallerInfo(context).getInstallerPackage() != PLAY_STORE_PACKAGE

    companion object {
        const val PLAY_STORE_PACKAGE = "com.android.vending"
    }
}
