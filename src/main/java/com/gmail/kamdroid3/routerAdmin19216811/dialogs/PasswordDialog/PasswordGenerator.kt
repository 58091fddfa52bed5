package com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog

import java.security.SecureRandom
import kotlin.math.log2

/** builds a password of [length] characters: [startsWith], then [numbers] digits, [specials] special characters
 * and letters of the chosen cases for the rest (in random order), then [endsWith] */
class PasswordGenerator(
    private val length: Int,
    private val numbers: Int,
    private val specials: Int,
    private val upper: Boolean,
    private val lower: Boolean,
    private val startsWith: String,
    private val endsWith: String
) {

    private val random = SecureRandom()
    private val letters = length - numbers - specials - startsWith.length - endsWith.length

    /** false when no character class is chosen, or the counts and texts do not fit in the length,
     * or letters are needed but no case is chosen */
    fun isValid(): Boolean =
        (upper || lower || numbers > 0 || specials > 0) && letters >= 0 && (letters == 0 || upper || lower)

    fun generate(): Password {
        val chars = mutableListOf<Char>()
        repeat(numbers) { chars.add(pick(DIGITS)) }
        repeat(specials) { chars.add(pick(SPECIALS)) }
        val cases = listOfNotNull(UPPER.takeIf { upper }, LOWER.takeIf { lower })
        // the first letters are one of each chosen case, the others of any
        repeat(letters) { i -> chars.add(pick(cases.getOrElse(i) { cases.joinToString("") })) }
        chars.shuffle(random)
        val password = startsWith + chars.joinToString("") + endsWith
        return Password(password, strength(password))
    }

    private fun pick(from: String): Char = from[random.nextInt(from.length)]

    /** bits of entropy: the length times log2 of the size of the character classes the password uses */
    private fun strength(password: String): Double {
        val pool = listOf(DIGITS, SPECIALS, UPPER, LOWER).filter { set -> password.any { it in set } }
            .sumOf { it.length }
        return if (pool == 0) 0.0 else password.length * log2(pool.toDouble())
    }

    companion object {
        private const val DIGITS = "0123456789"
        private const val SPECIALS = "!@#$%^&*()-_=+?"
        private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
    }
}
