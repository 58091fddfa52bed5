/*
 * A screen that runs a download speed test, shows live and final results on a gauge and text
 * fields, and saves each finished result. Tapping the start button checks for internet, then
 * launches a test over links chosen from the seek bar position, and turns the button into a stop
 * button. The running test reports back through the TestFeedback callbacks, which may arrive off
 * the main thread, so every view update is posted to the UI thread and skipped once the view
 * binding is gone. On completion the scale and texts are stored in shared preferences and a save
 * point is written on the IO dispatcher.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.activities.SpeedTestHistoryListActivity
import com.gmail.kamdroid3.routerAdmin19216811.ads.NativeAdLoader
import com.gmail.kamdroid3.routerAdmin19216811.ads.showInterstitialAdFromMainAct
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentNewSpeedTestBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getConnectionType
import com.gmail.kamdroid3.routerAdmin19216811.extensions.ifInternetAvailable
import com.gmail.kamdroid3.routerAdmin19216811.extensions.roundTo
import com.gmail.kamdroid3.routerAdmin19216811.extensions.runOnUiThread
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setScreenNameForFB
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.NoAdsButtonUtils
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.SpeedTestLatestValuesSetter
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestCoroutine
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestsLinks
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.TestFeedback
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.calcTools.Customizer
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import com.google.android.gms.ads.nativead.NativeAdView
import fr.bmartel.speedtest.SpeedTestReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestFragmentKT : Fragment(), TestFeedback {

    /**
     * Stopped by stopSpeedTest; stays null until the start path assigns it, and a safe call makes
     * stopping a no-op while it is null.
     */
    internal var speedTestCoroutine: SpeedTestCoroutine? = null

    private var _binding: FragmentNewSpeedTestBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the asynchronous
     * callbacks test _binding for null first.
     */
    private val binding get() = _binding!!

    /* for AdMob */
    internal var nativeAdView: NativeAdView? = null

    private val sharedPrefHelper by lazy { MySharedPrefHelper(context) }

    private fun setupNoAdsButton() {
        val btnNoAds = binding.include7.btnNoAds

        NoAdsButtonUtils(activity, btnNoAds).doStaff()
    }

    /**
     * Code 1 maps to cellular and 2 to Wi-Fi; any other code, including failures reported as other
     * values, gives the undetected label.
     */
    private fun getNetworkTypeName(context: Context): String =
        when (context.getConnectionType()) {
            1 -> context.getString(R.string.network_type_cell)
            2 -> context.getString(R.string.network_type_wifi)
            else -> context.getString(R.string.network_type_undetected)
        }

    /**
     * True once the current time reaches userStartTime plus intervalOne, e.g. start 1000 and
     * interval 500 give an end of 1500, so at 1600 the difference is 100 and the result is true,
     * while at 1400 it is false.
     */
    private fun shouldShowInterstitial(): Boolean {
        val userSelectedInterval = sharedPrefHelper.intervalOne
        val startTime = sharedPrefHelper.userStartTime
        val current = System.currentTimeMillis()
        val intervalOneEnd = startTime + userSelectedInterval
        logDebug(ShouldTestLambda(current - intervalOneEnd))
        return System.currentTimeMillis() - intervalOneEnd >= 0
    }

    private fun openHistoryList() {
        activity?.let { c ->
            val intent = Intent(c, SpeedTestHistoryListActivity::class.java)
            // The boolean extra is keyed by a string resource, so the history activity must read
            // it with the same resource key.
            intent.putExtra(context?.getString(R.string.INTENT_EXTRA_LAUNCH_FOR_SPEED_TEST_RESULTS),
                    true)
            startActivity(intent)
        }
    }

    private fun loadNativeAd() {
        activity?.let {
            NativeAdLoader(it, true) { ad: NativeAdView? ->
                logDebug(AdLoadedLog)
                nativeAdView = ad
            }.load()
        }
    }

    /**
     * Takes a lambda so the message string is only built if debugLog evaluates it.
     */
    internal fun logDebug(msg: () -> String) {
        debugLog("sp_f_kt", msg)
    }


    private fun resetUiForTest() {
        binding.run {
            // The seek bar position is stored here so that onTestCompleted can read it back as the
            // test length index for the save point.
            sharedPrefHelper.speedTestLength = testLengthSeekBar.progress
            downloadSpeedText.text = ""
            bandwidthText.text = ""
            durationText.visibility = View.INVISIBLE
            testProgressBar.max = 100
            testProgressBar.progress = 0
        }
    }

    private fun onShowHistoryClicked(v: View) {
        openHistoryList()
    }

    private fun saveTestResult(savePoint: SpeedTestSavePoint) {
        // Uses the fragment's own lifecycle scope rather than the view's, so a save can still run
        // after the view is destroyed, but it waits until the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO, SaveResultsCoroutine(this@SpeedTestFragmentKT, savePoint))
        }
    }

    private fun setupBandwidthIcon() {
        activity?.let {
            val networkIcon = HelpMethods.getDrawableAccordingToTheme(it, R.drawable.bandwidth_rate_icon_dark_theme, false, true)
            binding.bandWidthImageView.setImageDrawable(networkIcon)
        }
    }

    internal fun setupStartButton() {
        // Does nothing when the view is gone, so it is safe to call from the completion callback
        // after the user has left the screen.
        _binding?.let { bnd ->
            val button = bnd.startTestBtn
            button.text = button.context?.getString(R.string.start_test_btn_text)
            button.setOnClickListener { onStartButtonClicked(button, it) }
        }
    }

    private fun onStartButtonClicked(button: Button, v: View) {
        // The first lambda runs when there is no connection and only shows a toast; the test
        // starts only from the second lambda.
        button.context.ifInternetAvailable({ button.context.toast(resId = R.string.no_internet_msg) }, {
            startSpeedTest()
        })
    }

    private fun showStopButton() {
        binding.startTestBtn.let { btn ->
            btn.text = btn.context.getString(R.string.discovery_stop)
            btn.setOnClickListener { onStopButtonClicked(it) }
        }
    }

    private fun onStopButtonClicked(v: View) {
        stopSpeedTest()
    }

    private fun setLatestValues() {
        activity?.let { a ->
            SpeedTestLatestValuesSetter(a, binding).setLatestValues()
        }
    }

    private fun startSpeedTest() {
        // The seek bar progress selects the link set for the test length.
        val sProgress = binding.testLengthSeekBar.progress

        logDebug(UserChoiceLog(sProgress))

        val userSelectedLinks = SpeedTestsLinks().getLinks(sProgress)

        // The button is switched to stop and the UI cleared before the test is launched, so a tap
        // during the test reaches stopSpeedTest.
        showStopButton()
        resetUiForTest()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            logDebug(StartTaskLog)
            withContext(Dispatchers.IO, StartTestCoroutine(this@SpeedTestFragmentKT, userSelectedLinks))
        }
    }

    private fun stopSpeedTest() {
        // The stop call runs on the IO dispatcher, then the button reset switches back to the main
        // dispatcher, because it touches views.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            logDebug(StopTaskLog)
            speedTestCoroutine?.stop()

            withContext(Dispatchers.Main, ResetButtonsCoroutine(this@SpeedTestFragmentKT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentNewSpeedTestBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is what lets the null checks in the test callbacks detect a
        // destroyed view.
        _binding = null
    }

    override fun onTestCompleted(report: SpeedTestReport?) {

        logDebug(TestCompletedLog)

        // The start button is restored even when the report is null.
        runOnUiThread {
            setupStartButton()
        }

        report?.let { r ->
            val ctx = context ?: return

            val duration = ctx.getString(
                    R.string.test_duration_unit,
                    ((r.reportTime - r.startTime).toFloat() / 1000000000).roundTo(2),
                    ctx.getString(R.string.unit_seconds_InHistory)
            )
            val customizer = Customizer(ctx, r.transferRateBit)

            // The gauge scale and texts are persisted so setLatestValues can show this result when
            // the screen is next created.
            sharedPrefHelper.apply {
                this.duration = duration
                majorNickInterval = customizer.majorNickInterval
                saveMaxValueAndTotalNicks(customizer.gaugeMaxValue)
                lowerText = customizer.bandWidthUnit
                lastGaugeSpeed = customizer.bandwidthSpeed
                speedText = customizer.bandwidthSpeedText
                downloadText = customizer.downloadSpeedText
            }

            val selectedTestLengthIndex = sharedPrefHelper.speedTestLength
            val savePoint = SpeedTestSavePoint(
                    selectedTestLengthIndex,
                    duration,
                    customizer.bandwidthSpeedText,
                    customizer.downloadSpeedText,
                    getNetworkTypeName(ctx),
                    System.currentTimeMillis()
            )
            saveTestResult(savePoint)

            runOnUiThread {
                // The result is already persisted above, so returning here only skips the view
                // update.
                if (_binding == null) return@runOnUiThread

                binding.run {
                    startTestBtn.text = ctx.getString(R.string.start_test_btn_text)
                    bandwidthText.text = customizer.bandwidthSpeedText
                    downloadSpeedText.text = customizer.downloadSpeedText
                    testProgressBar.progress = 100

                    gaugeView.run {
                        // The gauge scale is set before value, so the final speed is placed on the
                        // new scale.
                        deltaTimeInterval = 1
                        majorNickInterval = customizer.majorNickInterval
                        maxValue = customizer.gaugeMaxValue
                        setTotalNicks(customizer.gaugeMaxValue)
                        lowerText = customizer.bandWidthUnit
                        value = customizer.bandwidthSpeedRounded
                    }
                    durationText.run {
                        text = duration
                        visibility = View.VISIBLE
                    }
                }

                // Any exception from the interval check or the ad call is caught, so the result
                // already shown stays on screen.
                try {
                    if (shouldShowInterstitial()) {
                        activity.showInterstitialAdFromMainAct(ShowNativeAdLambda(this@SpeedTestFragmentKT))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onTestFailed() {
        runOnUiThread {
            context?.toast(resId = R.string.please_select_other_test_length_txt)
        }
    }


    /** Percent from 0-100  */
    override fun onTestProgress(percent: Float, report: SpeedTestReport?) {
        report?.let { r ->
            val c = context ?: return

            val customizer = Customizer(c, r.transferRateBit)

            logDebug {
                "on test progress, is visible? $isVisible, is binding null? ${_binding == null}, is deattached? $isDetached, is removing? $isRemoving"
            }

            runOnUiThread {
                if (_binding == null) return@runOnUiThread

                binding.bandwidthText.text = customizer.bandwidthSpeedText
                binding.downloadSpeedText.text = customizer.downloadSpeedText
                binding.testProgressBar.progress = percent.toInt()


                // The gauge scale is only recalculated below 20 percent or above 85 percent; at,
                // say, 50 percent only the needle value and texts change, so the scale stays fixed
                // through the middle of the test.
                if (percent < 20 || percent > 85) {
                    binding.gaugeView.run {
                        maxValue = customizer.gaugeMaxValue
                        setTotalNicks(customizer.gaugeMaxValue)
                        majorNickInterval = customizer.majorNickInterval

                        lowerText = customizer.bandWidthUnit
                    }
                }

                binding.gaugeView.value = customizer.bandwidthSpeed.roundTo(2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup order matters only in that each step needs the binding created in onCreateView.
        context.setScreenNameForFB(SpeedTestFragmentKT::class.java)
        setupNoAdsButton()
        setupBandwidthIcon()
        setLatestValues()
        loadNativeAd()
        // Attaches the start handler; the history button is wired separately just below.
        setupStartButton()
        binding.showHistoryBtn.setOnClickListener { v -> onShowHistoryClicked(v) }

    }

    companion object {
        fun newInstance(time: Long): SpeedTestFragmentKT {
            val bundle = Bundle()
            // The creation time travels in the arguments bundle, which the system keeps when it
            // recreates the fragment.
            bundle.putLong(FRAGMENT_CREATION_TIME_KEY, time)

            return SpeedTestFragmentKT().apply {
                arguments = bundle
            }
        }
    }
}
