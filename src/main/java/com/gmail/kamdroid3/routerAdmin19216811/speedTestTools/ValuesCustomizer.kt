package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.R
import java.math.BigDecimal

/**
 * customize some data to be show properly
 */
class ValuesCustomizer(private val bits: BigDecimal) {

    // true if bits do not exceed 500,000, else false
    private val useKiloBits = isUseKiloBits(bits)

    // change bits to Kilo bits , 1000 bits make 1 kilo bit
    fun bitToKiloBit(bits: BigDecimal) = (bits.toFloat() / 1000.0).toFloat()


    // convert bandwidth speed to MegaBits
    // 1 mega bit have 1000 kilo bits , and 1 kilo bit  have 1000 bits
    fun bitToMegaBit(bits: BigDecimal) = (bits.toFloat() * 0.001 / 1000).toFloat()

    fun getBandWidthUnit(context: Context): String {


        return if (useKiloBits) {
            context.getString(R.string.unitKiloBits)
        } else context.getString(R.string.unitMegaBit)
    }

    /**
     * The unit comes from the constructor bits, not from this argument.
     */
    fun getBandwidthSpeedFromBits(bits: BigDecimal): Float {

        return if (useKiloBits) {
            bitToKiloBit(bits)
        } else bitToMegaBit(bits)


    }

    fun round(unrounded: Float, precision: Int): Float {
        // Rounding goes through toString, so the float's short decimal form is rounded, e.g.
        // 1.2345 at precision 3 gives 1.235.
        val bd = BigDecimal(unrounded.toString())
        val rounded = bd.setScale(precision, BigDecimal.ROUND_HALF_UP)
        return rounded.toFloat()

    }

    /**
     * Convert bandwidth to download speed, returned as rounded value and unit (KB/s or MB/s)
     */
    fun getDownloadSpeed(bandwidth: Float): Array<String> {
        // kilo bit --> kilo byte
        // mega bit --> kilo byte
        val speed = if (useKiloBits) {
            (bandwidth / 8)
        } else {
            // 1 mega bit = 125 kilo bytes
            (bandwidth * 125)
        }

        // Above 1000 KB/s the value switches to MB/s. For example, 16 Mbit gives 2000 KB/s, shown
        // as 2.0 MB/s.
        val unit = if (speed > 1000) {     // MegaByte
            speed / 1000 to "MB/s"
        } else {    // KiloByte
            speed to "KB/s"
        }

        //  return speed and unit
        return arrayOf(round(unit.first, 3).toString(), unit.second)
    }

    /**
     * calculate proper MaxValue of Gauge view
     */
    fun getGaugeMaxValue(bandwidthSpeed: Float): Int     { return when {
        // The kbit scale is fixed at 512, just above the 500 kbit limit.
        useKiloBits -> 512
        else        -> {
            val speed = bandwidthSpeed.toInt()
            // Returns the next multiple of 4 strictly above the truncated speed: 13.7 gives 16,
            // and 12 also gives 16. At 196 or more, the truncated speed itself is returned.
            for (i in 4 until 200 step 4) {
                if (speed < i)
                    return i
            }
            speed
        }
    } }

    /**
     * calculate number of MajorTicks tha to be shown....
     */
    fun getMajorNickInterval(maxValue: Int) = when {
        // Fixed tick step for the 512 kbit scale.
        useKiloBits -> 75

        // if max value less or equal 25 will give only value for one tick... | is fixed = 2
        maxValue <= 25 -> 2
        else           -> maxValue / 10  // 200 / 10 =  20 ,  40/10 = 4
    }

    /**
     * The result for the constructor bits fixes the unit for the whole object: 500,000 bits or
     * fewer is shown in kbit, more in Mbit.
     */
    fun isUseKiloBits(bits: BigDecimal) = bits.toFloat() <= 500_000
}
