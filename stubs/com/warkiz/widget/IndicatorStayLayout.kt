// Stand-in for the IndicatorSeekBar library's IndicatorStayLayout (not served here): the layout that holds a seek bar.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class IndicatorStayLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
