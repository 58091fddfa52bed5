/*
 * Shows a Wi-Fi screen with a live graph of received traffic, a signal-strength gauge, and three
 * tappable rows that open a password dialog, a DHCP dialog or the app-sharing action. onCreateView
 * inflates the view binding. onViewCreated then wires the rows, themes the icons, builds and
 * styles the line series, configures the graph, and starts a one-second Handler loop that samples
 * TrafficStats. Every method shares the binding, which onDestroyView clears, so the polling loop
 * is tied to the view lifecycle and cancelled when the view is destroyed.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.app.Activity
import android.graphics.Color
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentWifiBinding
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.DHCPDialog
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog.PasswordDialog
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setScreenNameForFB
import com.gmail.kamdroid3.routerAdmin19216811.extensions.showDialog
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.NoAdsButtonUtils
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.WiFiSignalStrength
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import com.gmail.kamdroid3.routerAdmin19216811.tools.OptionsMenuMethods
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.GridLabelRenderer
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries

class WiFiFragment : Fragment() {

    companion object {
        /**
         * Stores the given time in the arguments Bundle under FRAGMENT_CREATION_TIME_KEY, so the
         * value survives when the framework re-creates the fragment.
         */
        fun newInstance(time: Long): WiFiFragment {
            val args = Bundle()
            args.putLong(FRAGMENT_CREATION_TIME_KEY, time)
            val fragment = WiFiFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and every access uses !!, so it must
     * not be read outside that window.
     */
    private var binding: FragmentWifiBinding? = null
    /**
     * Captured once in onCreate and reused for the no-ads button, the legend string lookup and the
     * share action.
     */
    private var activity: Activity? = null
    /**
     * Created in onViewCreated before drawTrafficGraph starts, because the polling callbacks
     * append to it.
     */
    private var trafficSeries: LineGraphSeries<DataPoint>? = null
    /**
     * Baseline total of received bytes, read once when polling starts and not updated per tick, so
     * each sample is a running total since that moment.
     */
    private var lastRxBytes: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached, but onCreate runs only after
        // attachment.
        activity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context.setScreenNameForFB(WiFiFragment::class.java)
        binding = FragmentWifiBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logMessage("view destroyed")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessage("is there wifi? ${HelpMethods.isThereWifi(requireContext())}")

        NoAdsButtonUtils(activity, view.findViewById(R.id.btn_no_ads)).doStaff()

        setupClickActions()
        applyIconDrawables()
        // The series must exist and be attached to the graph before drawTrafficGraph runs, since
        // its callbacks append points to it.
        trafficSeries = LineGraphSeries()
        binding!!.fragmentMainSection.trafficGraphViw.addSeries(trafficSeries)
        trafficSeries?.setDrawBackground(true)
        val color = HelpMethods.getColorFromAttrs(requireActivity(), R.attr.series_background_color)
        trafficSeries?.backgroundColor = color

        trafficSeries?.isDrawDataPoints = false
        trafficSeries?.setAnimated(true)
        trafficSeries?.isDrawAsPath = true
        val trafficGraph = binding!!.fragmentMainSection.trafficGraphViw
        configureGraph(trafficGraph)
        drawTrafficGraph(HelpMethods.isThereInternetConnection(requireContext().applicationContext))
        binding!!.fragmentMainSection.progressiveGauge.setUnit("%")
        WiFiSignalStrength(this, binding!!).measure()

    }

    private fun configureGraph(graphView: GraphView) {
        // A fixed X window of 20 units matches the 20-point cap passed to appendData, while the Y
        // axis scales to whatever traffic values arrive.
        graphView.viewport.isXAxisBoundsManual = true
        graphView.viewport.setMinX(0.0)
        graphView.viewport.setMaxX(20.0)
        graphView.viewport.isYAxisBoundsManual = false
        graphView.gridLabelRenderer.isHorizontalLabelsVisible = false
        graphView.gridLabelRenderer.isVerticalLabelsVisible = false
        graphView.gridLabelRenderer.isVerticalLabelsVisible = false
        graphView.gridLabelRenderer.isHorizontalLabelsVisible = false
        graphView.viewport.setDrawBorder(true)
        val borderColor = HelpMethods.getColorFromAttrs(requireActivity(), R.attr.primary_text_color)
        graphView.viewport.borderColor = borderColor
        graphView.titleColor = Color.WHITE
        graphView.titleTextSize = 35f
        graphView.gridLabelRenderer.gridStyle = GridLabelRenderer.GridStyle.NONE
    }

    private fun drawTrafficGraph(internetConnection: Boolean) {
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so the runnable may update views directly.
        val handler = Handler()
        val datPointsHistory = ArrayList<Double>()
        lastRxBytes = TrafficStats.getTotalRxBytes()
        // If the device cannot report traffic, nothing is scheduled and the graph stays empty.
        if (lastRxBytes != TrafficStats.UNSUPPORTED.toLong()) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // internetConnection is fixed when polling starts. If it is false, the first
                    // tick does nothing and does not reschedule, so the loop ends after one run.
                    if (internetConnection) {
                        // KB received since the graph started; the plotted value is the change over the last second
                        val tempRxBytes = TrafficStats.getTotalRxBytes()
                        var bytesPerSecond = (tempRxBytes - lastRxBytes) / 1024.0
                        datPointsHistory.add(bytesPerSecond)
                        // Worked example: running totals of 0, 50 and 150 KB give a list size of 3
                        // and x = 2, so 150 - 50 = 100 KB is plotted at x = 2. The first point
                        // therefore appears on the third tick.
                        if (datPointsHistory.size > 2) {
                            val x: Int = datPointsHistory.size - 1
                            bytesPerSecond = datPointsHistory[x] - datPointsHistory[x - 1]
                            // Seconds with no change are not plotted, so x values can skip numbers
                            // between points.
                            if (bytesPerSecond != 0.0) try {
                                // Passing true scrolls the viewport to the newest point, and the
                                // limit of 20 keeps only the latest 20 points.
                                trafficSeries?.appendData(
                                    DataPoint(x.toDouble(), bytesPerSecond),
                                    true,
                                    20
                                )
                                // The legend shows the value rounded, while the graph keeps the
                                // unrounded one.
                                val result = roundToTwoDecimals(bytesPerSecond)

                                val applicationContext = activity?.applicationContext
                                val legendText =
                                    applicationContext?.getString(
                                        R.string.graphReceivedLegend,
                                        result
                                    )
                                logMessage("set legend text")
                                binding!!.fragmentMainSection.graphTitle.text = legendText

                            } catch (e: Exception) {
                            }
                        }
                    }
                    if (internetConnection) {
                        handler.postDelayed(this, 1000L)
                    }
                }
            }, 1000L)
            // When the view lifecycle reaches ON_DESTROY, all pending callbacks are removed, so
            // the loop stops before the binding is cleared.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacksAndMessages(null)
            })
        }
    }

    /**
     * Rounds half up at the second decimal, for example 3.14159 becomes 314.159, then 314, then
     * 3.14.
     */
    private fun roundToTwoDecimals(v: Double): Double {
        return Math.round(v * 100.0).toDouble() / 100.0
    }

    private fun logMessage(msg: String) {
        MyLogClass.log("wi_fra", msg)
    }

    /**
     * Each view gets its own listener that calls the same action, so tapping a row's title or its
     * icon does the same thing.
     */
    private fun setClickListeners(views: Array<View>, myOnClick: () -> Unit) {
        for (view in views) {
            view.setOnClickListener { myOnClick() }
        }
    }

    private fun applyIconDrawables() {
        binding!!.passwordGeneIcon.setImageDrawable(
            HelpMethods.getDrawableAccordingToTheme(
                requireActivity(),
                R.drawable.password_gene_dialog_icon_dark_theme, true, false
            )
        )
        binding!!.wifiInfoIcon.setImageDrawable(
            HelpMethods.getDrawableAccordingToTheme(
                requireActivity(),
                R.drawable.wifi_info_icon_dark_theme, true, false
            )
        )
        binding!!.shareAppIcon.setImageDrawable(
            HelpMethods.getDrawableAccordingToTheme(
                requireActivity(),
                R.drawable.share_action_icon_dark_theme, true, false
            )
        )
    }

    /**
     * Pairs each row's title and icon so both open the same dialog or action.
     */
    private fun setupClickActions() {

        setClickListeners(
            arrayOf(binding!!.passwordGeneTitle, binding!!.passwordGeneIcon)
        ) { showPasswordDialog() }

        setClickListeners(
            arrayOf(binding!!.wifiInfoTitle, binding!!.wifiInfoIcon)
        ) { showDialog("dhcp_dialog", DHCPDialog.newInstance()) }

        setClickListeners(
            arrayOf(binding!!.shareAppTitle, binding!!.shareAppIcon)
        ) { OptionsMenuMethods.shareApp(activity) }
    }

    private fun showPasswordDialog() {
        // showNow commits the dialog at once on the child fragment manager, with no tag.
        PasswordDialog.newInstance().showNow(childFragmentManager, null)
    }

}
