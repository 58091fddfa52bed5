package com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery.HostBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Asks each address of the range whether it is reachable, a few at a time; a live host gets its
 * MAC address from the system's neighbour table (where it can be read) and its host name.
 */
public class DefaultDiscovery extends AbstractDiscovery {

    private static final int TIMEOUT_MS = 500;
    private static final int THREADS = 8;
    private String gateway = null;

    public DefaultDiscovery(FragmentDiscovery fragment) {
        super(fragment);
        Context context = fragment.getContext();
        if (context != null) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wm.getDhcpInfo();
            if (dhcp != null) gateway = Formatter.formatIpAddress(dhcp.gateway);
        }
    }

    @Override
    protected void scan() {
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        List<Future<?>> probes = new ArrayList<>();
        for (long address = start; address <= end && !isCancelled(); address++) {
            final String ipAddress = toIp(address);
            probes.add(pool.submit(() -> probe(ipAddress)));
        }
        try {
            for (Future<?> probe : probes) probe.get();
        } catch (Exception e) {
            pool.shutdownNow();
        }
        pool.shutdown();
    }

    private void probe(String ipAddress) {
        if (isCancelled()) return;
        try {
            InetAddress address = InetAddress.getByName(ipAddress);
            if (!address.isReachable(TIMEOUT_MS)) return;
            HostBean host = new HostBean();
            host.ipAddress = ipAddress;
            host.hostname = address.getCanonicalHostName();
            String mac = readMac(ipAddress);
            if (mac != null) host.hardwareAddress = mac;
            if (ipAddress.equals(gateway)) host.deviceType = HostBean.TYPE_GATEWAY;
            publish(host);
        } catch (Exception ignored) {
        }
    }

    /** the MAC address of the address in the neighbour table, null when unknown */
    static String readMac(String ipAddress) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && columns[0].equals(ipAddress) && columns[3].matches("..(:..){5}")) {
                    return columns[3].toUpperCase();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    static String toIp(long address) {
        return ((address >> 24) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + (address & 0xFF);
    }
}
