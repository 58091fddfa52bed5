/*
 * Collects candidate router addresses for the current network from several sources and returns
 * them as one array. allTheAddresses combines DHCP values read through WifiManager, the third
 * token of the first line printed by two ip route shell commands, and, on API 23 and up, the
 * default route from ConnectivityManager link properties. It then appends a fixed list from the
 * gateways string array resource. The shell and link-property lookups run only while the active
 * network is Wi-Fi. Otherwise they give the text null or a fallback address.
 */
package com.gmail.kamdroid3.routerAdmin19216811.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.gmail.kamdroid3.routerAdmin19216811.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.List;

public class NetworkDataUtils {

    /**
     * get all the data possible from dhcp
     * @param context application context
     * @return a list of strings or null if dhcp info is not available
     */
    public static String[] DHCPData(Context context){
        logMessage("get data ... ");
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null){
            DhcpInfo dhcpInfo = manager.getDhcpInfo();
            if (dhcpInfo != null){
                // Slot order matters because allTheAddresses reads the gateway from slot 2 and the
                // DHCP server from slot 6.
                String[] str = new String[7];
                str[0] = intToIpAddress(dhcpInfo.dns1);
                str[1] = intToIpAddress(dhcpInfo.dns2);
                str[2] = intToIpAddress(dhcpInfo.gateway);
                str[3] = intToIpAddress(dhcpInfo.ipAddress);
                // leaseDuration is in seconds, so integer division gives whole days: 172800 gives
                // "2", and anything under 86400 gives "0".
                str[4] = String.valueOf(dhcpInfo.leaseDuration/86400);
                str[5] = intToIpAddress(dhcpInfo.netmask);
                str[6] = intToIpAddress(dhcpInfo.serverAddress);
                logMessage("return all the data,size: "+str.length);
                return str;
            }else{
                logMessage("dhcp info  is null");
                return null;
            }

        }else{
            logMessage("wifi manager null");
            return null;
        }
    }

    /**
     * run a shell command
     * @param cmd command you want to execute
     * @return output of the command
     */
    private static String execCommand(String cmd){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Runtime rt = Runtime.getRuntime();
            Process process = rt.exec(cmd);
            // waitFor blocks until the command exits, so its output is read only after it has
            // finished.
            process.waitFor();

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null){
                stringBuilder.append(line).append("\n");
            }
            process.destroy();    // closes its streams too

        }catch (Exception e){
            e.getCause();
            // If the command cannot run or be read, "null" is appended, and getAddressFromCommand
            // then finds fewer than three tokens and keeps its own null result.
            stringBuilder.append("null");
        }
        return stringBuilder.toString();
    }

    public static String[] allTheAddresses(Context context){
        boolean useAdvanced = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        String[] DHCP = DHCPData(context.getApplicationContext());
        // These stay as the bare text null, without the http prefix, when DHCP data is
        // unavailable.
        String gateWayAddress = "null";
        String serverAddress = "null";

        if (DHCP != null){
            gateWayAddress = "http://"+DHCP[2] + "/";
            serverAddress ="http://"+DHCP[6] + "/";
        }

        String ipAndShow = "http://" +getAddressFromCommand(context.getApplicationContext(),"ip route show")+"/";
        String ipAndRoute = "http://" +getAddressFromCommand(context.getApplicationContext(),"ip route get 8.8.8.8")+"/";

        String[] array = context.getResources().getStringArray(R.array.gateways);
        String[] finalArray;

        // API 23 and up reserves one extra leading slot for the link-properties gateway, so a
        // 10-entry gateways array gives 15 slots there and 14 below.
        if (useAdvanced) {
            finalArray = new String[array.length + 5];
        }
         else {
             finalArray = new String[array.length + 4];
         }
        if (!useAdvanced){
            //add all the IPs we get from the shell commands and dhcp
            finalArray [0] = gateWayAddress;
            finalArray [1] = serverAddress;
            finalArray [2] = ipAndRoute;
            finalArray [3] = ipAndShow;
            for (int i = 0; i < array.length; i++){
                // Resource entries are copied as they are after the four computed addresses.
                finalArray[i+4] = array[i];
            }
        }
        else{

            //add all the IPs we get from the advanced methods
            // dhcp + shell commands
            String advancedGatewayAddress = "http://" +getGatewayAddress(context) + "/";
            // The link-properties gateway goes first, ahead of the DHCP and shell results.
            finalArray[0] = advancedGatewayAddress;
            finalArray[1] = gateWayAddress;
            finalArray[2] = serverAddress;
            finalArray [3] = ipAndRoute;
            finalArray [4] = ipAndShow;

            for (int i = 0; i < array.length; i++){
                finalArray[i+5] = array[i];
            }
        }
        return finalArray;
    }

    /**
     * remove non digit characters from the beginning of the string
     * @param str string you want to check
     * @return the string without its leading non digit characters
     */
    private static String stripLeadingNonDigits(String str){
        for (int i = 0, n = str.length(); i < n; i++){
            char ch = str.charAt(0);
            boolean isDigit = (ch >= '0' && ch <= '9');

            if (!isDigit){
               str = str.substring(1);
            }
        }
        return str;
    }

    private static String intToIpAddress(int i) {
        byte[] buffer = BigInteger.valueOf(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(i) : i).toByteArray();

        InetAddress inetAddress;
        try {
            // getByAddress accepts only 4- or 16-byte arrays, and toByteArray is minimal, so a
            // value such as 0, whose array has one byte, throws and falls back to Formatter.
            inetAddress = InetAddress.getByAddress(buffer);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return Formatter.formatIpAddress(i);
        }
        if (inetAddress != null){
            return inetAddress.getHostAddress();
        }
        else{
            return Formatter.formatIpAddress(i);
        }
    }

    private static String getGatewayAddress(Context context){
        ConnectivityManager manager;
        //fall back to the common default router address
        String routerIPAddress = "192.168.1.1";

        if (isWifiConnected(context.getApplicationContext())) {
            manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The fallback is returned when Wi-Fi is not the active network, below API 23, or when
            // there are no link properties or routes.
            if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LinkProperties linkProp = manager.getLinkProperties(manager.getActiveNetwork());
                if (linkProp != null) {
                    List<RouteInfo> routes = linkProp.getRoutes();
                    if (routes != null && routes.size() > 0) {

                        // If routes exist but none is a default route, the fallback passes through
                        // unchanged.
                        String gateway = routerIPAddress;
                        for (RouteInfo route : routes) {
                            //the last default route wins
                            if (route.isDefaultRoute()) {
                                // InetAddress.toString has the form host/address, usually with an
                                // empty host, so the leading slash is stripped below.
                                gateway = route.getGateway().toString();
                            }
                        }
                        routerIPAddress = stripLeadingNonDigits(gateway);
                    }
                }
            }
        }
        return routerIPAddress;
    }

    private static String getAddressFromCommand(Context context, String cmd){
        String address = "null";

        if (isWifiConnected(context.getApplicationContext())) {
            String output = execCommand(cmd);
            String[] addresses = output.split("\n");
            String[] routeTable = addresses[0].split(" ");

            if (routeTable.length > 2) {
                address = routeTable[2];
            }
        }else{
            return address;
        }
        return address;
    }

    private static boolean isWifiConnected(Context context){
        ConnectivityManager manager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;
        if (manager != null)
            info = manager.getActiveNetworkInfo();
         else
            info = null;
        // True only when an active network exists and its type is Wi-Fi; a missing manager counts
        // as not Wi-Fi.
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    private static void logMessage(String msg){
        // Every message goes through MyLogClass under one fixed tag.
        MyLogClass.log("not_uti", msg);
    }
}
