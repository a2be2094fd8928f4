/*
 * Holds a result code, a description and a nested record of device, app, network, SIM and location
 * values, each kept in a private field behind a plain getter and setter. Nothing here validates,
 * converts or derives a value: each setter stores its argument as given and each getter returns
 * what is stored, so every rule about content lies with the code that fills or reads these
 * objects. The outer object reaches the record only through resultData, which stays null until
 * setResultData is called. Neither class declares a constructor, so each has only the implicit
 * no-argument one, and a new instance starts with every field at its Java default.
 */
package com.qb.quickloan.model.response;

/**
 * Outer envelope of the response: the code and description are plain strings, and nothing in this
 * class says which code values mean success, so any success test is a string comparison made by
 * the caller.
 */
public class BqsInfoModel {

    /**
     * Null on a fresh instance; compare with the constant first, or check for null, to avoid a
     * NullPointerException when reading it.
     */
    private String resultCode;
    /**
     * Null until setResultData is called, so readers must check it before calling any
     * ResultDataBean getter, or a NullPointerException follows.
     */
    private ResultDataBean resultData;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Returns the stored instance itself, not a copy, so setters called on the returned bean
     * change what this model holds.
     */
    public ResultDataBean getResultData() {
        return resultData;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Replaces the whole record reference; passing null clears it, and later getResultData calls
     * return null.
     */
    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Static nested class, so it can be created and passed around without an outer BqsInfoModel,
     * unlike the inner classes in the JuXinLi models. Each field starts at its Java default (null
     * for String, 0 for int and long, 0.0 for double, false for boolean), so a reader cannot tell
     * an unset number from a real zero.
     */
    public static class ResultDataBean {

        /**
         * Identifier strings such as this one are kept exactly as set; no trimming, case change or
         * format check happens here.
         */
        private String androidId;
        private String appName;
        private String appPackageName;
        private String appSignatures;
        private String appVersion;
        private String baseBandVersion;
        /**
         * Base-station coordinates are ints, so only whole numbers fit; a value such as 31.2
         * cannot be held here, while latitude and longitude further down are doubles and keep
         * fractions.
         */
        private int baseStationLatitude;
        private int baseStationLongitude;
        /**
         * Any int is accepted; no range such as 0 to 100 is enforced by the setter.
         */
        private int batteryLevel;
        private String blueMac;
        private String board;
        private String bootLoader;
        /**
         * A count held as an int; 0 is both the default and a possible real value.
         */
        private int bootTimes;
        private String brand;
        private String carrierMobileCountryCode;
        private String carrierOperator;
        private String characteristic;
        private String clientKey;
        private String codeName;
        private String cpuABI;
        /**
         * Kept independently of cpuABI; setting one never changes the other.
         */
        private String cpuABI2;
        private String cpuArchitecture;
        /**
         * The current, maximum and minimum frequencies are three separate ints with no ordering
         * enforced, so min <= cur <= max holds only if the caller supplies it.
         */
        private int cpuCurFreq;
        private String cpuHardware;
        private int cpuMaxFreq;
        private int cpuMinFreq;
        private String cpuSerial;
        /**
         * Speed is text while the frequencies above are ints, so comparing it with them needs
         * parsing by the reader.
         */
        private String cpuSpeed;
        private String device;
        private String deviceId;
        private String deviceModel;
        /**
         * Disk sizes are long, so values past 2,147,483,647 fit; no check keeps free space at or
         * below total space.
         */
        private long diskFreeSpace;
        private long diskTotalSpace;
        private String display;
        private String ethIp;
        private String fingerPrint;
        private String hardware;
        /**
         * The has* flags are Strings, not booleans, so each can be null or any text; readers must
         * compare string content and handle null rather than test them as true or false.
         */
        private String hasAOA;
        private String hasBluetooth;
        private String hasCellular;
        private String hasGps;
        private String hasNFC;
        private String hasNFCHost;
        private String hasOTG;
        private String hasTelephony;
        private String hasWiFi;
        private String hasWiFiDirect;
        /**
         * Heap values are stored as text, so arithmetic on them needs parsing by the reader, which
         * fails on non-numeric content.
         */
        private String heapGrowthLimit;
        private String heapSize;
        private String heapStartSize;
        private String host;
        private String iManufacturer;
        private String iProduct;
        private String id;
        private String idProduct;
        private String idVendor;
        private String imei;
        private String incremental;
        private String internetType;
        private String ip;
        /**
         * Primitive booleans default to false, so an object that was never given these values
         * reads as not an emulator and not rooted.
         */
        private boolean isEmulator;
        private boolean isRoot;
        /**
         * Doubles, unlike the int base-station coordinates above; 0.0 is both the default and a
         * valid coordinate.
         */
        private double latitude;
        private double longitude;
        private String manufacturer;
        /**
         * An int, so its largest value is 2,147,483,647, unlike the long disk sizes.
         */
        private int memoryTotal;
        private String musicHash;
        private String os;
        private String osVersion;
        /**
         * Kept apart from the osVersion string; neither is derived from the other, so they can
         * disagree if set separately.
         */
        private int osVersionInt;
        private String partnerId;
        private int phoneType;
        private String platform;
        private String product;
        private String qEmuDriver;
        private String radioVersion;
        private String resolution;
        private int screenDensity;
        private String sdkVersion;
        private String serial;
        private String signatures;
        /**
         * The SIM values are ints defaulting to 0, with no range checks; simCountryIso alone is
         * text.
         */
        private int simCid;
        private String simCountryIso;
        private int simLac;
        private int simMcc;
        private int simMnc;
        private int simState;
        private int simStrength;
        private String smartId;
        private String stableId;
        private String tags;
        /**
         * A long kept separately from the uploadTime string; no conversion links the two.
         */
        private long time;
        private String timezone;
        private String tokenKey;
        private String trueIp;
        private String type;
        private String uploadTime;
        private String user;
        private String userAgent;
        private String wifiMac;

        public String getAndroidId() {
            return androidId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getAppSignatures() {
            return appSignatures;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBaseBandVersion() {
            return baseBandVersion;
        }

        /**
         * Returns the whole-number coordinate as stored; any fraction was lost before the value
         * reached this object.
         */
        public int getBaseStationLatitude() {
            return baseStationLatitude;
        }

        public int getBaseStationLongitude() {
            return baseStationLongitude;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public String getBlueMac() {
            return blueMac;
        }

        public String getBoard() {
            return board;
        }

        public String getBootLoader() {
            return bootLoader;
        }

        public int getBootTimes() {
            return bootTimes;
        }

        public String getBrand() {
            return brand;
        }

        public String getCarrierMobileCountryCode() {
            return carrierMobileCountryCode;
        }

        public String getCarrierOperator() {
            return carrierOperator;
        }

        public String getCharacteristic() {
            return characteristic;
        }

        public String getClientKey() {
            return clientKey;
        }

        public String getCodeName() {
            return codeName;
        }

        public String getCpuABI() {
            return cpuABI;
        }

        public String getCpuABI2() {
            return cpuABI2;
        }

        public String getCpuArchitecture() {
            return cpuArchitecture;
        }

        public int getCpuCurFreq() {
            return cpuCurFreq;
        }

        public String getCpuHardware() {
            return cpuHardware;
        }

        public int getCpuMaxFreq() {
            return cpuMaxFreq;
        }

        public int getCpuMinFreq() {
            return cpuMinFreq;
        }

        public String getCpuSerial() {
            return cpuSerial;
        }

        public String getCpuSpeed() {
            return cpuSpeed;
        }

        public String getDevice() {
            return device;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        /**
         * Returns a long; assigning the result to an int would drop high bits for values above
         * 2,147,483,647.
         */
        public long getDiskFreeSpace() {
            return diskFreeSpace;
        }

        public long getDiskTotalSpace() {
            return diskTotalSpace;
        }

        public String getDisplay() {
            return display;
        }

        public String getEthIp() {
            return ethIp;
        }

        public String getFingerPrint() {
            return fingerPrint;
        }

        public String getHardware() {
            return hardware;
        }

        /**
         * Returns the raw flag text, possibly null, not a parsed boolean.
         */
        public String getHasAOA() {
            return hasAOA;
        }

        public String getHasBluetooth() {
            return hasBluetooth;
        }

        public String getHasCellular() {
            return hasCellular;
        }

        public String getHasGps() {
            return hasGps;
        }

        public String getHasNFC() {
            return hasNFC;
        }

        public String getHasNFCHost() {
            return hasNFCHost;
        }

        public String getHasOTG() {
            return hasOTG;
        }

        public String getHasTelephony() {
            return hasTelephony;
        }

        public String getHasWiFi() {
            return hasWiFi;
        }

        public String getHasWiFiDirect() {
            return hasWiFiDirect;
        }

        public String getHeapGrowthLimit() {
            return heapGrowthLimit;
        }

        public String getHeapSize() {
            return heapSize;
        }

        public String getHeapStartSize() {
            return heapStartSize;
        }

        public String getHost() {
            return host;
        }

        public String getIManufacturer() {
            return iManufacturer;
        }

        public String getIProduct() {
            return iProduct;
        }

        public String getId() {
            return id;
        }

        public String getIdProduct() {
            return idProduct;
        }

        public String getIdVendor() {
            return idVendor;
        }

        public String getImei() {
            return imei;
        }

        public String getIncremental() {
            return incremental;
        }

        public String getInternetType() {
            return internetType;
        }

        public String getIp() {
            return ip;
        }

        /**
         * Returns 0.0 when never set, the same value as a real equator reading.
         */
        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public int getMemoryTotal() {
            return memoryTotal;
        }

        public String getMusicHash() {
            return musicHash;
        }

        public String getOs() {
            return os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        /**
         * Reads only the int field; it is not computed from getOsVersion.
         */
        public int getOsVersionInt() {
            return osVersionInt;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public int getPhoneType() {
            return phoneType;
        }

        public String getPlatform() {
            return platform;
        }

        public String getProduct() {
            return product;
        }

        public String getQEmuDriver() {
            return qEmuDriver;
        }

        public String getRadioVersion() {
            return radioVersion;
        }

        public String getResolution() {
            return resolution;
        }

        public int getScreenDensity() {
            return screenDensity;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getSerial() {
            return serial;
        }

        public String getSignatures() {
            return signatures;
        }

        public int getSimCid() {
            return simCid;
        }

        public String getSimCountryIso() {
            return simCountryIso;
        }

        public int getSimLac() {
            return simLac;
        }

        public int getSimMcc() {
            return simMcc;
        }

        public int getSimMnc() {
            return simMnc;
        }

        public int getSimState() {
            return simState;
        }

        public int getSimStrength() {
            return simStrength;
        }

        public String getSmartId() {
            return smartId;
        }

        public String getStableId() {
            return stableId;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Returns the long as set, with no unit or time zone applied.
         */
        public long getTime() {
            return time;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTokenKey() {
            return tokenKey;
        }

        public String getTrueIp() {
            return trueIp;
        }

        public String getType() {
            return type;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public String getUser() {
            return user;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        /**
         * Follows the bean rule for boolean getters: the prefix is plus the field name gives
         * isIsEmulator, which bean introspection reads as property isEmulator, pairing with
         * setIsEmulator.
         */
        public boolean isIsEmulator() {
            return isEmulator;
        }

        /**
         * Same naming pattern as isIsEmulator, giving property isRoot, which pairs with setIsRoot.
         */
        public boolean isIsRoot() {
            return isRoot;
        }

        /**
         * Setters store their argument with no null, blank, format or range check, so whatever the
         * caller passes is what later getters return.
         */
        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppSignatures(String appSignatures) {
            this.appSignatures = appSignatures;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBaseBandVersion(String baseBandVersion) {
            this.baseBandVersion = baseBandVersion;
        }

        /**
         * Takes an int, so a fractional coordinate has to be rounded or truncated by the caller
         * before it can be stored.
         */
        public void setBaseStationLatitude(int baseStationLatitude) {
            this.baseStationLatitude = baseStationLatitude;
        }

        public void setBaseStationLongitude(int baseStationLongitude) {
            this.baseStationLongitude = baseStationLongitude;
        }

        public void setBatteryLevel(int batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public void setBlueMac(String blueMac) {
            this.blueMac = blueMac;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public void setBootLoader(String bootLoader) {
            this.bootLoader = bootLoader;
        }

        public void setBootTimes(int bootTimes) {
            this.bootTimes = bootTimes;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarrierMobileCountryCode(String carrierMobileCountryCode) {
            this.carrierMobileCountryCode = carrierMobileCountryCode;
        }

        public void setCarrierOperator(String carrierOperator) {
            this.carrierOperator = carrierOperator;
        }

        public void setCharacteristic(String characteristic) {
            this.characteristic = characteristic;
        }

        public void setClientKey(String clientKey) {
            this.clientKey = clientKey;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public void setCpuABI(String cpuABI) {
            this.cpuABI = cpuABI;
        }

        public void setCpuABI2(String cpuABI2) {
            this.cpuABI2 = cpuABI2;
        }

        public void setCpuArchitecture(String cpuArchitecture) {
            this.cpuArchitecture = cpuArchitecture;
        }

        public void setCpuCurFreq(int cpuCurFreq) {
            this.cpuCurFreq = cpuCurFreq;
        }

        public void setCpuHardware(String cpuHardware) {
            this.cpuHardware = cpuHardware;
        }

        public void setCpuMaxFreq(int cpuMaxFreq) {
            this.cpuMaxFreq = cpuMaxFreq;
        }

        public void setCpuMinFreq(int cpuMinFreq) {
            this.cpuMinFreq = cpuMinFreq;
        }

        public void setCpuSerial(String cpuSerial) {
            this.cpuSerial = cpuSerial;
        }

        public void setCpuSpeed(String cpuSpeed) {
            this.cpuSpeed = cpuSpeed;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        /**
         * Stores any long, including negative values; no relation to diskTotalSpace is checked.
         */
        public void setDiskFreeSpace(long diskFreeSpace) {
            this.diskFreeSpace = diskFreeSpace;
        }

        public void setDiskTotalSpace(long diskTotalSpace) {
            this.diskTotalSpace = diskTotalSpace;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setEthIp(String ethIp) {
            this.ethIp = ethIp;
        }

        public void setFingerPrint(String fingerPrint) {
            this.fingerPrint = fingerPrint;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        /**
         * Stores the flag text as given; passing "true", "1" or null are all accepted and kept
         * distinct.
         */
        public void setHasAOA(String hasAOA) {
            this.hasAOA = hasAOA;
        }

        public void setHasBluetooth(String hasBluetooth) {
            this.hasBluetooth = hasBluetooth;
        }

        public void setHasCellular(String hasCellular) {
            this.hasCellular = hasCellular;
        }

        public void setHasGps(String hasGps) {
            this.hasGps = hasGps;
        }

        public void setHasNFC(String hasNFC) {
            this.hasNFC = hasNFC;
        }

        public void setHasNFCHost(String hasNFCHost) {
            this.hasNFCHost = hasNFCHost;
        }

        public void setHasOTG(String hasOTG) {
            this.hasOTG = hasOTG;
        }

        public void setHasTelephony(String hasTelephony) {
            this.hasTelephony = hasTelephony;
        }

        public void setHasWiFi(String hasWiFi) {
            this.hasWiFi = hasWiFi;
        }

        public void setHasWiFiDirect(String hasWiFiDirect) {
            this.hasWiFiDirect = hasWiFiDirect;
        }

        public void setHeapGrowthLimit(String heapGrowthLimit) {
            this.heapGrowthLimit = heapGrowthLimit;
        }

        public void setHeapSize(String heapSize) {
            this.heapSize = heapSize;
        }

        public void setHeapStartSize(String heapStartSize) {
            this.heapStartSize = heapStartSize;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setIManufacturer(String iManufacturer) {
            this.iManufacturer = iManufacturer;
        }

        public void setIProduct(String iProduct) {
            this.iProduct = iProduct;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        public void setIdVendor(String idVendor) {
            this.idVendor = idVendor;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIncremental(String incremental) {
            this.incremental = incremental;
        }

        public void setInternetType(String internetType) {
            this.internetType = internetType;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Pairs with isIsEmulator under the bean property name isEmulator.
         */
        public void setIsEmulator(boolean isEmulator) {
            this.isEmulator = isEmulator;
        }

        public void setIsRoot(boolean isRoot) {
            this.isRoot = isRoot;
        }

        /**
         * Stores the double unchanged; no bounds such as -90 to 90 are checked.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setMemoryTotal(int memoryTotal) {
            this.memoryTotal = memoryTotal;
        }

        public void setMusicHash(String musicHash) {
            this.musicHash = musicHash;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        /**
         * Updates only the int version; osVersion keeps whatever text it had.
         */
        public void setOsVersionInt(int osVersionInt) {
            this.osVersionInt = osVersionInt;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPhoneType(int phoneType) {
            this.phoneType = phoneType;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setQEmuDriver(String qEmuDriver) {
            this.qEmuDriver = qEmuDriver;
        }

        public void setRadioVersion(String radioVersion) {
            this.radioVersion = radioVersion;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setScreenDensity(int screenDensity) {
            this.screenDensity = screenDensity;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSignatures(String signatures) {
            this.signatures = signatures;
        }

        public void setSimCid(int simCid) {
            this.simCid = simCid;
        }

        public void setSimCountryIso(String simCountryIso) {
            this.simCountryIso = simCountryIso;
        }

        public void setSimLac(int simLac) {
            this.simLac = simLac;
        }

        public void setSimMcc(int simMcc) {
            this.simMcc = simMcc;
        }

        public void setSimMnc(int simMnc) {
            this.simMnc = simMnc;
        }

        public void setSimState(int simState) {
            this.simState = simState;
        }

        public void setSimStrength(int simStrength) {
            this.simStrength = simStrength;
        }

        public void setSmartId(String smartId) {
            this.smartId = smartId;
        }

        public void setStableId(String stableId) {
            this.stableId = stableId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * Updates only this long; uploadTime is not touched.
         */
        public void setTime(long time) {
            this.time = time;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setTokenKey(String tokenKey) {
            this.tokenKey = tokenKey;
        }

        public void setTrueIp(String trueIp) {
            this.trueIp = trueIp;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stores text only; time is not updated from it.
         */
        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }
    }
}
