package com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;

/**
 * The Wi-Fi network this device is on: its name, this device's address and the network's prefix.
 */
public class NetInfo {

    private final WifiManager wifiManager;
    private WifiInfo info;

    public String ssid = null;
    public String bssid = null;
    public String macAddress = null;
    public String ip = "0.0.0.0";
    public String intf = null;
    /**
     * Kept at 24 when neither DHCP nor the interface gives a prefix length.
     */
    public int cidr = 24;
    public int speed = 0;

    public NetInfo(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** reads the Wi-Fi connection; false when there is none */
    public boolean getWifiInfo() {
        info = wifiManager.getConnectionInfo();
        if (info == null) return false;
        ssid = info.getSSID();
        bssid = info.getBSSID();
        macAddress = info.getMacAddress();
        speed = info.getLinkSpeed();
        return true;
    }

    public SupplicantState getSupplicantState() {
        // Reports UNINITIALIZED until getWifiInfo has read a connection.
        return info != null ? info.getSupplicantState() : SupplicantState.UNINITIALIZED;
    }

    /** this device's address on the Wi-Fi network, its interface and the network's prefix length */
    public void getIP() {
        // Reads the connection first if that was never done; ip keeps its last value if there is
        // still none.
        if (info == null) getWifiInfo();
        if (info != null) ip = Formatter.formatIpAddress(info.getIpAddress());
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int prefix = dhcp != null ? Integer.bitCount(dhcp.netmask) : 0;
        try {
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            if (ni != null) {
                intf = ni.getName();
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    // Only the entry for this very address counts, and only when DHCP gave no
                    // prefix; the interface may hold other addresses with other lengths.
                    if (prefix == 0 && ip.equals(address.getAddress().getHostAddress())) {
                        prefix = address.getNetworkPrefixLength();
                    }
                }
            }
        } catch (Exception e) {
            // Any lookup failure leaves no interface name, but the prefix found so far still
            // applies.
            intf = null;
        }
        if (prefix > 0) cidr = prefix;
    }

    public static long getUnsignedLongFromIp(String ipAddress) {
        long result = 0;
        for (String part : ipAddress.split("\\.")) {
            result = (result << 8) + Integer.parseInt(part);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Built from address, prefix, interface, SSID and BSSID, so a change in any of them
        // changes the string hashed.
        return (ip + "/" + cidr + "@" + intf + ":" + ssid + bssid).hashCode();
    }
}
