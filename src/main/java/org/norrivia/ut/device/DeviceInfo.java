/*
 * Mutable holder for one device's identity, hardware, locale, network and app details, filled in
 * by DeviceInfoFactory. Identity, model, locale, timezone and resolution setters are
 * package-private, while display, network, brand and version setters are public. Every string
 * field starts empty and every number starts at zero, so a field never set reads as empty or 0
 * rather than null.
 */
package org.norrivia.ut.device;

public class DeviceInfo {

    private String  imei 			= "";
    private String imsi 			= "";
    private String mac 				= "";
    private String operator 		= "";
    /**
     * Device id; the factory sets it to the same value as imei.
     */
    private String did 				= "";
    private String model 			= "";
    private String country 			= "";
    private String locale 			= "";
    private String timezone 		= "";
    private String resolution 		= "";
    private String network 			= "";
    private String networkDetail 	= "";
    private String brand 			= "";
    private String appVersionName 	= "";
    private String appVersionCode 	= "";
    private String platform 		= "";
    private String osVersion 		= "";
    /**
     * Raw pixel sizes as reported, not reordered; resolution holds the ordered form.
     */
    private int width 				= 0;
    private int height 				= 0;
    /**
     * Id from DeviceIdUtils; when it changes, the factory replaces the stored identity.
     */
    private String utdid 			= "";

    /**
     * Creation time in milliseconds; it is part of the checksum input and is stored and restored
     * with the cached identity.
     */
    private long timestamp			= 0;
    /**
     * Holds the Adler32 checksum that DeviceInfoFactory computes over the identity fields.
     */
    private long session			= 0;


    long getSession() {
        return session;
    }

    void setSession(long session) {
        this.session = session;
    }

    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public DeviceInfo() {
        super();
    }

    public String getImei() {
        return imei;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    void setMac(String mac) {
        this.mac = mac;
    }

    public String getOperator() {
        return operator;
    }

    void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDid() {
        return did;
    }

    void setDid(String did){
    	this.did = did;
    }

    public String getModel() {
        return model;
    }

    void setModel(String model) {
        this.model = model;
    }

    public String getCountry() {
        return country;
    }

    void setCountry(String country) {
        this.country = country;
    }

    public String getLocale() {
        return locale;
    }

    void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Receives the whole-hour offset from UTC as text, such as "8"; the factory divides the raw
     * millisecond offset by 3600000 first.
     */
    void setTimezone(String rawOffset) {
        this.timezone = rawOffset;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Set as larger side, "*", smaller side, e.g. "1920*1080", or "Unknown".
     */
    void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetworkDetail() {
        return networkDetail;
    }

    public void setNetworkDetail(String networkDetail) {
        this.networkDetail = networkDetail;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUtdid() {
        return utdid;
    }

    void setUtdid(String utdid) {
        this.utdid = utdid;
    }

}
