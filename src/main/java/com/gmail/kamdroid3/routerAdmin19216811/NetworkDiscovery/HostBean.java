package com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery;

/**
 * One host found on the local network.
 */
public class HostBean {

    public static final int TYPE_GATEWAY = 0;
    public static final int TYPE_COMPUTER = 1;

    public int position = 0;
    public int deviceType = TYPE_COMPUTER;
    public int isAlive = 1;
    public String hardwareAddress = "00:00:00:00:00:00";
    public String hostname = null;
    public String ipAddress = null;
}
