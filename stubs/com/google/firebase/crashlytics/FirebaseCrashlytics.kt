// Stand-in for Firebase Crashlytics (not served here): records what it is given.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    /**
     * Kept in memory, never sent.
     */
    val logs = mutableListOf<String>()
    val exceptions = mutableListOf<Throwable>()

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
