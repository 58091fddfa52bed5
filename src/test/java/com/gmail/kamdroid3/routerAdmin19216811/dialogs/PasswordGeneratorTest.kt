package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog.PasswordGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordGeneratorTest : AppTest() {

    @Test
    fun aPasswordHasTheAskedLengthCountsCasesStartAndEnd() {
        val password = PasswordGenerator(16, 3, 2, true, false, "go", "end").generate().password
        assertEquals(16, password.length)
        assertTrue(password.startsWith("go") && password.endsWith("end"))
        // 16 characters less "go" and "end" leave 11 at indexes 2 to 12: 3 digits, 2 symbols and 6
        // letters, all upper case since lower case is off.
        val middle = password.substring(2, 13)
        assertEquals(3, middle.count { it.isDigit() })
        assertEquals(2, middle.count { !it.isLetterOrDigit() })
        assertEquals(6, middle.count { it.isUpperCase() })

        // With both cases on, even 2 characters must hold one of each.
        val bothCases = PasswordGenerator(2, 0, 0, true, true, "", "").generate().password
        assertTrue(bothCases.any { it.isUpperCase() } && bothCases.any { it.isLowerCase() })
    }

    @Test
    fun whatCannotBeBuiltIsRefused() {
        // No digits, symbols or letter case leave nothing to fill 8 characters.
        assertFalse(PasswordGenerator(8, 0, 0, false, false, "", "").isValid())
        // 4 digits and 2 symbols need 6 places of 5.
        assertFalse(PasswordGenerator(5, 4, 2, true, true, "", "").isValid())
        assertFalse(PasswordGenerator(6, 2, 0, false, false, "", "").isValid())
        // 5 start and end characters plus 2 digits need 7 places of 6.
        assertFalse(PasswordGenerator(6, 2, 0, true, false, "abc", "de").isValid())
        // Digits alone may fill the whole length.
        assertTrue(PasswordGenerator(4, 4, 0, false, false, "", "").isValid())
    }

    @Test
    fun aLongerAndRicherPasswordScoresHigherOnTheDialogsScale() {
        val short = PasswordGenerator(5, 0, 0, false, true, "", "").generate().strength
        val long = PasswordGenerator(16, 0, 0, false, true, "", "").generate().strength
        val rich = PasswordGenerator(16, 3, 3, true, true, "", "").generate().strength
        assertTrue(short < 30)
        assertTrue(short < long && long < rich)
        assertTrue(rich >= 100)
    }
}
