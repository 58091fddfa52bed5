// Stand-in for the IndicatorSeekBar library's seek bar (not served here): a plain SeekBar keeping its progress.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class IndicatorSeekBar(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs)
