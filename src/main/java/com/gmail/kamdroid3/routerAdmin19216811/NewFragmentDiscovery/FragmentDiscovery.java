/*
 * Shows the device's current network details and scans the local network for hosts, listing each
 * one found. A registered broadcast receiver refreshes the IP, Wi‑Fi and mode texts on
 * connectivity changes. Whenever the NetInfo hash changes, updateInfo stops any running scan and
 * recomputes the host address range. The start button checks for Wi‑Fi and then runs a
 * DefaultDiscovery built with this fragment over that range; addHost appends a found host and
 * onDiscoveryFinished resets the controls. Rows show name, MAC and a vendor looked up on a
 * background thread, and a tap or long press copies the IP or MAC and shows any loaded native ad.
 */
package com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery.HostBean;
import com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery.NetInfo;
import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.gmail.kamdroid3.routerAdmin19216811.ads.AdsExtensionsKt;
import com.gmail.kamdroid3.routerAdmin19216811.ads.NativeAdLoader;
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants;
import com.gmail.kamdroid3.routerAdmin19216811.extensions.ContextExtensionsKt;
import com.gmail.kamdroid3.routerAdmin19216811.macVendorLookup.MacVendorLookUp;
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.NoAdsButtonUtils;
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class FragmentDiscovery extends Fragment implements AdapterView.OnItemClickListener,
                                                           AdapterView.OnItemLongClickListener {

    /**
     * Holds one null placeholder per found host; row data comes from hosts by position, so both
     * must keep the same count.
     */
    private FragmentDiscovery.DiscoveryAdapter adapter;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Stays null until resetResults creates it, so addHost can only run after startDiscovery.
     */
    private List<HostBean> hosts = null;
    /**
     * Non-null only while a scan is running; updateInfo checks it to decide whether the button
     * shows the stop action.
     */
    private AbstractDiscovery discovery = null;
    private TextView emptyText;
    private NativeAdView nativeAd;
    /**
     * The scanned range: networkAddress, firstHost and lastHost are all set together in updateInfo
     * when the NetInfo hash changes, and startDiscovery passes them to setNetwork.
     */
    private long networkAddress = 0L;
    private long firstHost = 0L;
    private long lastHost = 0L;
    NetInfo netInfo = null;
    private String ipInfo = "";
    // Will hold the wifi info.
    private String wifiStatus = "";
    // Will hold the network mode.
    private String networkMode = "";
    /**
     * Starts at 0, so the first updateInfo call computes the range unless netInfo.hashCode()
     * happens to be 0.
     */
    private int lastNetInfoHash = 0;
    private Button button;
    private ListView listView;
    private View rootView;
    private final String tag = "frag_disc";
    private android.net.ConnectivityManager connectivityManager;
    /**
     * Cached in onCreate and may be null if the fragment had no activity then; most UI methods use
     * it without a check.
     */
    Activity fragmentActivity;

    private void stopDiscovery()
    {
        // The null check makes repeated calls harmless, and clearing the field tells updateInfo
        // that no scan is running.
        if (discovery != null)
        {
            discovery.cancel(true);
            discovery = null;
        }
    }
    /**
     * The {@link android.content.BroadcastReceiver} that tracks network connectivity
     * changes.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @SuppressLint("StringFormatMatches")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reset on every broadcast, unlike wifiStatus, so a broadcast that sets no Wi‑Fi text
            // keeps the previous one.
            ipInfo = "";
            networkMode = "";
            String action = intent.getAction();
            if (action != null)
            {
                if (action.equals(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION))
                {
                    // A missing extra yields -1, which falls through to the unknown-state text.
                    switch (intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, -1))
                    {
                        case android.net.wifi.WifiManager.WIFI_STATE_DISABLED:
                            wifiStatus = context.getString(R.string.wifi_is_disabled);
                            break;

                        case android.net.wifi.WifiManager.WIFI_STATE_DISABLING:
                            wifiStatus = context.getString(R.string.wifi_is_disabling);
                            break;

                        case android.net.wifi.WifiManager.WIFI_STATE_ENABLED:
                            wifiStatus = context.getString(R.string.wifi_is_enabled);
                            break;

                        case android.net.wifi.WifiManager.WIFI_STATE_ENABLING:
                            wifiStatus = context.getString(R.string.wifi_is_enabling);
                            break;

                        default:
                            wifiStatus = context.getString(R.string.unknown_wifi_state);
                            break;
                    }
                }
                // The && short-circuits, so getWifiInfo() is only called for supplicant
                // broadcasts, and the status is only updated when it returns true.
                if (action.equals(android.net.wifi.WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                        && netInfo.getWifiInfo())
                {
                    android.net.wifi.SupplicantState supplicantState = netInfo
                            .getSupplicantState();
                    if (supplicantState == android.net.wifi.SupplicantState.SCANNING)
                    {
                        wifiStatus = context.getString(R.string.wifi_is_scanning);
                    } else if (supplicantState == android.net.wifi.SupplicantState.ASSOCIATING)
                    {
                        // Names the network by the first non-null value: with no SSID but a BSSID,
                        // the BSSID is shown; with neither, the MAC address is shown.
                        wifiStatus = context.getString(R.string.wifi_associating, netInfo.ssid != null ? netInfo.ssid
                                : netInfo.bssid != null ? netInfo.bssid : netInfo.macAddress);
                    } else if (supplicantState == android.net.wifi.SupplicantState.COMPLETED)
                    {
                        wifiStatus = context.getString(R.string.wifi_dhcp, netInfo.ssid);
                    }
                }
            }

            // Checked after every action, so any broadcast can stop a scan once the active network
            // is gone or not fully connected.
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null)
            {
                if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED)
                {
                    switch (networkInfo.getType())
                    {
                        case ConnectivityManager.TYPE_WIFI:
                            // Called for its side effect of refreshing ssid; IP and mode texts are
                            // only filled when an SSID is known, otherwise they stay empty from
                            // the reset above.
                            netInfo.getWifiInfo();
                            if (netInfo.ssid != null)
                            {
                                netInfo.getIP();
                                ipInfo = context.getString(R.string.net_ip, netInfo.ip,
                                        netInfo.cidr, netInfo.intf);
                                wifiStatus = context.getString(R.string.net_ssid, netInfo.ssid);
                                networkMode = context.getString(R.string.net_mode,
                                        context.getString(R.string.net_mode_wifi, netInfo.speed,
                                                WifiInfo.LINK_SPEED_UNITS));
                            }
                            break;

                        // Both types share the same wired handling: IP text, cleared Wi‑Fi status
                        // and the Ethernet mode label.
                        case ConnectivityManager.TYPE_MOBILE_SUPL:
                        case ConnectivityManager.TYPE_ETHERNET:
                            netInfo.getIP();
                            ipInfo = context.getString(R.string.net_ip, netInfo.ip,
                                    netInfo.cidr, netInfo.intf);
                            wifiStatus = "";
                            networkMode = context.getString(R.string.net_mode, context.getString(
                                    R.string.net_mode_eth));
                            break;

                        // Other connected types get only the unknown mode text; ipInfo stays empty
                        // and wifiStatus keeps its last value.
                        default:
                            networkMode = context.getString(R.string.net_mode,
                                    context.getString(R.string.net_mode_unknown));
                            break;
                    }
                }
                else
                {
                    // A network that is present but not fully connected ends the scan, just as no
                    // network does.
                    stopDiscovery();
                }
            }
            else {
                stopDiscovery();
            }
            // rootView is set in onViewCreated, and the receiver is only registered in onResume,
            // which runs after that.
            updateInfo(rootView);
        }
    };

    private void initViews(View rootView) {
        button = rootView.findViewById(R.id.btn_discover);
        avLoadingIndicatorView = rootView.findViewById(R.id.discovery_pb);
        emptyText = rootView.findViewById(R.id.list_empty);
    }

    private void resetResults()
    {
        // The adapter and hosts must be cleared together; otherwise getView could ask hosts for a
        // position it no longer has.
        adapter.clear();
        hosts = new ArrayList<>();
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the result of the ad-loader callback lambda.
     */
    private Unit setNativeAd(NativeAdView nativeAd) {
        this.nativeAd = nativeAd;
        return Unit.INSTANCE;
    }

    /**
     * Stores the creation time in the arguments under FRAGMENT_CREATION_TIME_KEY so it is kept
     * with the fragment.
     */
    public static FragmentDiscovery newInstance(Long timeStamp) {
        Bundle bundle = new Bundle();
        bundle.putLong(FragmentsConstants.FRAGMENT_CREATION_TIME_KEY, timeStamp);
        FragmentDiscovery fragment = new FragmentDiscovery();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without Wi‑Fi no scan or ad load starts, and the empty-list text turns red with the no-Wi‑Fi
     * message; with Wi‑Fi it reverts to the grey empty-list text.
     */
    private void checkWifiAndStart(View view) {
        if (HelpMethods.isThereWifi(fragmentActivity)){
            startDiscovery();
            loadNativeAd();
            emptyText.setText(fragmentActivity.getString(R.string.empty_discovery_list_text));
            emptyText.setTextColor(Color.GRAY);
        } else {
            emptyText.setTextColor(Color.RED);
            emptyText.setText(fragmentActivity.getString(R.string.noWifiText));
        }
    }
    /**
     * Set as the button handler by updateInfo while a scan is running.
     */
    private void onCancelClick(View view) {
        stopDiscovery();
    }
    /**
     * Set as the button handler by startDiscovery; it behaves like onCancelClick.
     */
    private void onStopClick(View view) {
        stopDiscovery();
    }
    /**
     * Set as the button handler by onDiscoveryFinished.
     */
    private void onRestartClick(View view) {
        startDiscovery();
    }

    private void loadNativeAd() {
        // The loaded ad view is only stored here; the item click handlers show it later.
        new NativeAdLoader(fragmentActivity, true, null, nativeAd -> setNativeAd(nativeAd)).load();
    }

    private void updateInfo(View view)
    {
        ((TextView) view.findViewById(R.id.info_ip)).setText(ipInfo);
        ((TextView) view.findViewById(R.id.info_in)).setText(wifiStatus);
        ((TextView) view.findViewById(R.id.info_mo)).setText(networkMode);
        // Only switches the button to stop; going back to start is handled by onDiscoveryFinished.
        if (discovery != null)
        {
            button.setText(fragmentActivity.getString(R.string.discovery_stop));
            button.setOnClickListener(this::onCancelClick);
        }
        // A changed NetInfo hash means the network may differ, so the running scan is stopped and
        // the range is rebuilt before any new scan starts.
        if (lastNetInfoHash != netInfo.hashCode())
        {
            lastNetInfoHash = netInfo.hashCode();
            stopDiscovery();
            // The range is derived from this IP value itself; the low host bits are cleared below.
            networkAddress = NetInfo.getUnsignedLongFromIp(netInfo.ip);

            /* Compute the first and last host addresses represented by the bit mask */
            int hostBits = 32 - netInfo.cidr;
            // Example for cidr 24 and networkAddress 0xC0A80125: hostBits is 8, so firstHost is
            // 0xC0A80101; OR-ing with 0xFF gives 0xC0A801FF, and the decrement leaves lastHost
            // 0xC0A801FE. The network and broadcast addresses are skipped.
            if (netInfo.cidr < 31)
            {
                firstHost = ((networkAddress >> hostBits) << hostBits) + 1;
                lastHost = firstHost | (((1 << hostBits) - 1));
                lastHost--;
            }
            else
            {
                // For /31 and /32 there are no network or broadcast addresses to skip: /31 gives
                // two hosts (low bit 0 and 1), and /32 gives firstHost equal to lastHost, the
                // address itself.
                firstHost = (networkAddress >> hostBits) << hostBits;
                lastHost = firstHost | (((1 << hostBits) - 1));
            }
        }
    }

    private void startDiscovery()
    {
        // Uses the range computed by the last updateInfo call; onViewCreated makes the first such
        // call before the button can be pressed.
        discovery = new DefaultDiscovery(this);
        discovery.setNetwork(networkAddress, firstHost, lastHost);
        discovery.execute();

        avLoadingIndicatorView.smoothToShow();
        emptyText.setVisibility(View.INVISIBLE);
        button.setText(fragmentActivity.getString(R.string.discovery_stop));
        button.setOnClickListener(this::onStopClick);

        // The previous results are cleared after execute; hosts is replaced with a fresh list
        // here.
        ContextExtensionsKt.toast(getContext(), null, R.string.discovery_started, Toast.LENGTH_SHORT);
        resetResults();
    }

    void addHost(HostBean bean)
    {
        // Setting position before the add makes it equal to the bean's index in hosts.
        bean.position = hosts.size();
        hosts.add(bean);
        // hosts is added to first, so by the time the adapter's count grows and getView runs, the
        // bean is already at that position.
        adapter.add(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connectivity manager is only obtained when an activity exists; the receiver
        // dereferences it without a check.
        fragmentActivity = getActivity();
        if (fragmentActivity != null){
            ContextExtensionsKt.setScreenNameForFB(getContext(), getClass(), null);
            connectivityManager = (ConnectivityManager) fragmentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discoveryt, container, false);
        Button btnToRemoveAds = view.findViewById(R.id.btn_no_ads);
        // Sets up the remove-ads button in the inflated layout before the other views are wired.
        new NoAdsButtonUtils(fragmentActivity, btnToRemoveAds).doStaff();

        initViews(view);

        button.setText(fragmentActivity.getString(R.string.btn_start_discovery));
        // The first press goes through the Wi‑Fi check; later presses use the handlers set by
        // startDiscovery, updateInfo and onDiscoveryFinished.
        button.setOnClickListener(this::checkWifiAndStart);

        // Created here before onViewCreated, whose updateInfo call and the later receiver
        // callbacks read netInfo without a null check.
        netInfo = new NetInfo(fragmentActivity);
        adapter = new DiscoveryAdapter(fragmentActivity);
        listView = view.findViewById(R.id.output);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        TextView textView = view.findViewById(R.id.dicovery_ip);
        HelpMethods.copyToClipBoard(getContext(), textView.getText().toString());
        // Copies the row's IP text, then shows the stored ad and drops the reference, so one
        // loaded ad is shown at most once until another loads.
        AdsExtensionsKt.showNativeAd(fragmentActivity, nativeAd);
        nativeAd = null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        TextView tv = view.findViewById(R.id.discovery_MAC);
        HelpMethods.copyToClipBoard(getContext(), tv.getText().toString());
        AdsExtensionsKt.showNativeAd(fragmentActivity, nativeAd);
        nativeAd = null;
        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (fragmentActivity != null) {
            // Pairs with the registration in onResume, so the receiver is only active while the
            // fragment is resumed.
            fragmentActivity.unregisterReceiver(networkReceiver);
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        IntentFilter networkFilter = new IntentFilter();
        // Connectivity, Wi‑Fi state and supplicant changes all go to the same receiver, which
        // checks the action itself.
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkFilter.addAction(android.net.wifi.WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        if (fragmentActivity != null) {
            fragmentActivity.registerReceiver(networkReceiver, networkFilter);
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Uses the same empty-text view that checkWifiAndStart and startDiscovery update.
        listView.setEmptyView(v.findViewById(R.id.list_empty));
        // Runs before rootView is stored, so it uses the passed view directly.
        updateInfo(v);
        rootView = v;
    }

    /**
     * Called when discovery is finished; resets the discovery controls.
     */
    void onDiscoveryFinished(Context context)
    {
        // Clearing discovery first keeps later updateInfo calls from turning the button back into
        // a stop action.
        discovery = null;
        avLoadingIndicatorView.smoothToHide();
        button.setOnClickListener(this::onRestartClick);
        // Only the label depends on context; the spinner and restart handler are reset regardless.
        if (context != null)
        {
            button.setText(context.getString(R.string.btn_start_discovery));
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView title;
        TextView macText;
        TextView vendorText;
        ImageView logoImage;
    }

    /**
     * Element type is Void because items are null placeholders; only getCount matters and each row
     * reads hosts.get(position).
     */
    private class DiscoveryAdapter extends ArrayAdapter<Void> {

        Context context;

        DiscoveryAdapter(Context context)
        {
            // The row layout and TextView id given here are not used for drawing, since getView
            // inflates and fills rows itself.
            super(context, R.layout.fragment_discovery_row, R.id.dicovery_ip);
            this.context = context;
        }

        private String getLocalMacAddress(Context context) {
            try {
                for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Only the interface named wlan0, compared ignoring case, is considered; with
                    // no such interface the loop ends and the unknown-address text is returned.
                    if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null){
                        return context.getString(R.string.unknown_mac_address);
                    }
                    StringBuilder buf = new StringBuilder();
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A, 0xBC
                    // give "0A:BC:" and the trailing colon is removed next.
                    for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                    // The length check guards an empty hardware address, which returns an empty
                    // string rather than the unknown text.
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            } catch (SocketException e) {
                e.printStackTrace();
                return context.getString(R.string.unknown_mac_address);
            }
            return context.getString(R.string.unknown_mac_address);
        }

        String getMacAddress(Context context) {
            // Falls back to wlan0 when no NetInfo or interface name is known; otherwise it looks
            // up the interface NetInfo reports.
            if (netInfo == null || netInfo.intf == null){
                return getLocalMacAddress(context);
            }
            String interfName = netInfo.intf;

            try {
                for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!intf.getName().equalsIgnoreCase(interfName)) continue;
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null){
                        return context.getString(R.string.unknown_mac_address);
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            } catch (SocketException e) {
                e.printStackTrace();
                return context.getString(R.string.unknown_mac_address);
            }
            // Reached when no interface has that name; a null hardware address or a
            // SocketException gives the same text earlier.
            return context.getString(R.string.unknown_mac_address);

        }


        @NonNull
        @Override
        public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent)
        {

            final ViewHolder viewHolder;
            // A null view means a new row to inflate; otherwise the ViewHolder is read back from
            // the tag.
            if (view == null)
            {

                view = LayoutInflater.from(context).inflate(R.layout.fragment_discovery_row, null);

                viewHolder = new ViewHolder();
                viewHolder.title = view.findViewById(R.id.dicovery_ip);
                viewHolder.macText = view.findViewById(R.id.discovery_MAC);
                viewHolder.vendorText = view.findViewById(R.id.discovery_vendor);
                viewHolder.logoImage = view.findViewById(R.id.discovery_logo);

                view.setTag(viewHolder);
            }
            else
            {

                viewHolder = (ViewHolder) view.getTag();
            }
            // Position comes from the adapter's count, which addHost keeps equal to hosts.size().
            HostBean bean = hosts.get(position);
            Drawable drawable =
                    HelpMethods.getDrawableAccordingToTheme(fragmentActivity,
                            R.drawable.smartphone_icon_dark_theme, false, true);
            // Device type 0 is the gateway.
            if (bean.deviceType == HostBean.TYPE_GATEWAY){
                Drawable router =
                        HelpMethods.getDrawableAccordingToTheme(fragmentActivity,
                                R.drawable.fragments_gateway_icon_dark_theme, false, true);
                viewHolder.logoImage.setImageDrawable(router);
            } else if (bean.isAlive != 1 && bean.hardwareAddress.equals("00:00:00:00:00:00")) {
                viewHolder.logoImage.setImageDrawable(drawable);
            } else {
                viewHolder.logoImage.setImageDrawable(drawable);
            }

            // Set hostname.
            if (bean.hostname != null && !bean.hostname.equals(bean.ipAddress)) {
                String text = fragmentActivity.getString(R.string.hostNamePlusIP,
                        bean.hostname, bean.ipAddress);
                viewHolder.title.setText(text);
            } else {
                viewHolder.title.setText(bean.ipAddress);
            }

            // Set hardware address.
            {
                // An all-zeros address is treated as unknown, and the MAC row is hidden; text and
                // visibility are both reset because recycled rows keep old values.
                if (!bean.hardwareAddress.equals("00:00:00:00:00:00"))
                {
                    viewHolder.macText.setText(bean.hardwareAddress);
                    viewHolder.macText.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.macText.setText("");
                    viewHolder.macText.setVisibility(View.GONE);
                }
            }

            // Show our own MAC address for our own IP.
            {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                // Formats the IP of the current Wi‑Fi connection as text to compare with the
                // host's address string.
                String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                String hostIp = bean.ipAddress;
                if (hostIp.equals(ip))
                {
                    // For this device's own IP, the MAC comes from the local interface instead of
                    // the scan result.
                    viewHolder.macText.setText(getMacAddress(fragmentActivity));
                    viewHolder.macText.setVisibility(View.VISIBLE);
                }
            }

            final Handler handler = new Handler(Looper.getMainLooper());
            // Captures the MAC text shown now, after the own-IP override, so the lookup and the
            // later check use the same value.
            final String hardwareAddress = viewHolder.macText.getText().toString();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The vendor lookup runs on this new thread, and only the Runnable posted to
                    // the main looper touches views.
                    final String vendor = new MacVendorLookUp().getVendor(hardwareAddress);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // the row may show another host by now
                            if (!hardwareAddress.equals(viewHolder.macText.getText().toString())) return;
                            // "N/A" means no vendor was found, so the vendor line is hidden
                            // instead of showing that text.
                            if (!vendor.equals("N/A")) {
                                viewHolder.vendorText.setVisibility(View.VISIBLE);
                                viewHolder.vendorText.setText(vendor);
                            } else {
                                viewHolder.vendorText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }).start();

            return view;
        }
    }

}
