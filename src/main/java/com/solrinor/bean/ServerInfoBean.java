/*
 * Carries the connection plan for one camera: a dowhat code picking how to reach it (offline,
 * direct, mapping, NAT penetration or relay), and the addresses and ports each way needs, plus the
 * NAT detection and C-L servers. The no-arg constructor records every new object in a static slot,
 * so getInstance returns the most recently built object rather than one fixed singleton. Objects
 * read earlier through getInstance keep their old values after a newer object replaces them in the
 * slot.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class ServerInfoBean implements Serializable {
    /**
     * The server info of the latest reply: fastjson builds one through the no-arg constructor
     * for each reply that carries a serverBean, and getInstance() hands that one out.
     */
    private static ServerInfoBean instance;

    /**
     * Runs for every construction, whether from getInstance or from a parser, and overwrites the
     * static slot, so after two replies are parsed in turn only the second is visible through
     * getInstance.
     */
    public ServerInfoBean() {
        instance = this;
    }

    /**
     * Synchronized on the class; before any object exists it builds an empty one, so callers
     * always get a non-null object, whose ints read 0 and strings null.
     */
    public static synchronized ServerInfoBean getInstance() {
        if (instance == null) {
            // The result is discarded here because the constructor itself stores the new object in
            // instance.
            new ServerInfoBean();
        }
        return instance;
    }

    /**
     * 0, the default when a reply never sets it, matches none of the five listed codes.
     */
    private int dowhat;//1 offline, 2 direct, 3 mapping, 4 NAT penetrate, 5 relay
    private String videoStatus;
    private int transVideoLong;//minutes of relayed video allowed
    private String devInner;//camera LAN address
    private String devOuter;//camera public address
    /**
     * Camera ports read 0 when the reply carried none, which is not a usable port.
     */
    private int devPortTcp;
    private int devPortUdp;
    /**
     * A string flag, so a check has to compare against "1" rather than test a boolean.
     */
    private String devConholeser;//"1" when the camera can be reached by hole punching
    /**
     * One address with a single port, with no TCP/UDP split, unlike the camera and relay entries.
     */
    private String penetrateIP;
    private int penetratePort;
    private String tranIP;//relay server
    private int tranPortTcp;
    private int tranPortUdp;
    private String linkIP;//C-L server
    private int linkPort;
    private String firstDetectionIP;//NAT type detection servers
    private int firstDetectionPortTcp;
    private int firstDetectionPortUdp;
    private String secondDetectionIP;
    /**
     * The second detection server has only a UDP port, while the first has both TCP and UDP.
     */
    private int secondDetectionPortUdp;

    public int getDowhat() {
        return dowhat;
    }

    public void setDowhat(int dowhat) {
        this.dowhat = dowhat;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getTransVideoLong() {
        return transVideoLong;
    }

    public void setTransVideoLong(int transVideoLong) {
        this.transVideoLong = transVideoLong;
    }

    public String getDevInner() {
        return devInner;
    }

    public void setDevInner(String devInner) {
        this.devInner = devInner;
    }

    public String getDevOuter() {
        return devOuter;
    }

    public void setDevOuter(String devOuter) {
        this.devOuter = devOuter;
    }

    public int getDevPortTcp() {
        return devPortTcp;
    }

    public void setDevPortTcp(int devPortTcp) {
        this.devPortTcp = devPortTcp;
    }

    public int getDevPortUdp() {
        return devPortUdp;
    }

    public void setDevPortUdp(int devPortUdp) {
        this.devPortUdp = devPortUdp;
    }

    public String getDevConholeser() {
        return devConholeser;
    }

    public void setDevConholeser(String devConholeser) {
        this.devConholeser = devConholeser;
    }

    public String getPenetrateIP() {
        return penetrateIP;
    }

    public void setPenetrateIP(String penetrateIP) {
        this.penetrateIP = penetrateIP;
    }

    public int getPenetratePort() {
        return penetratePort;
    }

    public void setPenetratePort(int penetratePort) {
        this.penetratePort = penetratePort;
    }

    public String getTranIP() {
        return tranIP;
    }

    public void setTranIP(String tranIP) {
        this.tranIP = tranIP;
    }

    public int getTranPortTcp() {
        return tranPortTcp;
    }

    public void setTranPortTcp(int tranPortTcp) {
        this.tranPortTcp = tranPortTcp;
    }

    public int getTranPortUdp() {
        return tranPortUdp;
    }

    public void setTranPortUdp(int tranPortUdp) {
        this.tranPortUdp = tranPortUdp;
    }

    public String getLinkIP() {
        return linkIP;
    }

    public void setLinkIP(String linkIP) {
        this.linkIP = linkIP;
    }

    public int getLinkPort() {
        return linkPort;
    }

    public void setLinkPort(int linkPort) {
        this.linkPort = linkPort;
    }

    public String getFirstDetectionIP() {
        return firstDetectionIP;
    }

    public void setFirstDetectionIP(String firstDetectionIP) {
        this.firstDetectionIP = firstDetectionIP;
    }

    public int getFirstDetectionPortTcp() {
        return firstDetectionPortTcp;
    }

    public void setFirstDetectionPortTcp(int firstDetectionPortTcp) {
        this.firstDetectionPortTcp = firstDetectionPortTcp;
    }

    public int getFirstDetectionPortUdp() {
        return firstDetectionPortUdp;
    }

    public void setFirstDetectionPortUdp(int firstDetectionPortUdp) {
        this.firstDetectionPortUdp = firstDetectionPortUdp;
    }

    public String getSecondDetectionIP() {
        return secondDetectionIP;
    }

    public void setSecondDetectionIP(String secondDetectionIP) {
        this.secondDetectionIP = secondDetectionIP;
    }

    public int getSecondDetectionPortUdp() {
        return secondDetectionPortUdp;
    }

    public void setSecondDetectionPortUdp(int secondDetectionPortUdp) {
        this.secondDetectionPortUdp = secondDetectionPortUdp;
    }
}
