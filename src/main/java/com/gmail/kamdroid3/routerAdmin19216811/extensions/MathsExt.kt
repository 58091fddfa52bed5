package com.gmail.kamdroid3.routerAdmin19216811.extensions

import java.math.BigDecimal

/**
 * rounding floats to [decimalPlace] decimal places (half up)
 */
@Suppress("NAME_SHADOWING")
fun Float.roundTo(@Suppress("SameParameterValue") decimalPlace: Int) : Float{
    // Going through toString keeps the printed digits, so 2.675f rounds to 2.68 rather than to the
    // 2.67 of its binary value.
    var bigDecimal = BigDecimal(toString())
    bigDecimal = bigDecimal.setScale(decimalPlace,
            BigDecimal.ROUND_HALF_UP)
    return bigDecimal.toFloat()
}
