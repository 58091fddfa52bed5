/*
 * Turns a raw bit rate into display values for a speed gauge. Rates up to 500000 bits use kilobits
 * and larger ones use megabits. Every getter recomputes from that split on each read.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.calcTools

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.extensions.roundTo
import java.math.BigDecimal

/**
 * Util: converts [transferRateBits] to values like KiloBit/s or MegaBit/s
 */

class Customizer(private val context: Context, private val transferRateBits: BigDecimal) {
    /**
     * converts bits to big bit
     */
    private fun toKiloBits(bits: BigDecimal): Float {
        //bit to Kilobits
        val bytesAsKiloBit =  bits.toFloat()/(1000.0)
        return bytesAsKiloBit.toFloat()
    }

    /**
     * Divides by one million in total, so 2000000 bits gives 2.0.
     */
    private fun toMegaBits(bits: BigDecimal): Float {
        val bytesAsMegaBit =  (bits.toFloat() *0.001)/1000
        return bytesAsMegaBit.toFloat()
    }

    private val downloadSpeedPair: Pair<String, String>
        get() {

            // Converts the shown bit speed to kilobytes: kilobits divided by 8, or megabits times
            // 125. For example, 12 megabits gives 1500, shown as 1.5 MB/s.
            val kbD = if(isKiloBitRange) bandwidthSpeed / 8 else bandwidthSpeed * 125F
            return when {//1000 KiloByte = 1 MegaByte
                kbD > 1000f -> Pair((kbD/1000f).roundTo(3).toString(), "MB/s")
                else -> Pair(kbD.roundTo(3).toString(), "KB/s")
                }
        }

    /**
     * Exactly 500000 still counts as the kilobit range.
     */
    private val isKiloBitRange: Boolean
        get() = transferRateBits.toFloat() <= 500000f

    val bandWidthUnit: String
            get () =
                when{
                    isKiloBitRange ->  context.getString(R.string.unitKiloBits)
                    else -> context.getString(R.string.unitMegaBit)
                }

    val bandwidthSpeed: Float
        get() = when{
            isKiloBitRange -> toKiloBits(transferRateBits)
            else -> toMegaBits(transferRateBits)
        }

    val bandwidthSpeedRounded: Float
        get() = bandwidthSpeed.roundTo(2)

    val bandwidthSpeedText: String
        get() = context.getString(R.string.test_speed_text, bandwidthSpeedRounded, bandWidthUnit)


    val downloadSpeedText: String
        get() = context.getString(R.string.test_download_speed_text, downloadSpeedPair.first, downloadSpeedPair.second)

    val gaugeMaxValue: Int
        get(){

            // For megabits, takes the first multiple of 4 that exceeds the truncated speed, so 9.7
            // becomes 9 and then 12. At 196 or more, the truncated speed is kept.
            var maxValue = bandwidthSpeed.toInt()
            if(!isKiloBitRange){
                for (maxVal in 4 until 200 step 4 ) {
                    if(maxValue < maxVal){
                        maxValue = maxVal
                        break
                    }
                }
            } else maxValue = 512
            return maxValue
        }

    /**
     * With integer division, a maximum of 40 gives 4.
     */
    val majorNickInterval: Int
        get() = when {
            isKiloBitRange -> 75
            gaugeMaxValue <= 25 ->  2
            else ->   gaugeMaxValue/10
        }
}
