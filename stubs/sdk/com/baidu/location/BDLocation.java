// Stand-in for the Baidu location SDK (com.baidu.location): a location as LocationClient answers it: a network
// location with its address, or TypeCriteriaException when none was found.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private String province;
    private String city;
    private String district;

    /** From an address "province,city,district" (null: no location found); the names only when asked for. */
    BDLocation(String address, boolean withAddress) {
        // Never TypeGpsLocation, which Baidu's SDK gives for a satellite fix.
        locType = address == null ? TypeCriteriaException : TypeNetWorkLocation;
        if (address != null && withAddress) {
            String[] parts = address.split(",");
            province = parts[0];
            city = parts[1];
            district = parts[2];
        }
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
