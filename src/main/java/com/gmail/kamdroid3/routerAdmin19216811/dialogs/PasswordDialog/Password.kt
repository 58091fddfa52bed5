/*
 * Holds a password string that can be reassigned, with a fixed numeric strength score.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog

data class Password(var password: String,
                    val strength: Double)
