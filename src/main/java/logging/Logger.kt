package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends the app's reports to Crashlytics */
class Logger : LoggerInterface {
    override fun log(title: String, message: String) {
        FirebaseCrashlytics.getInstance().log("$title $message")
    }
}
