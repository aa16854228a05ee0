/*
 * Top of the province, city and district tree: a name plus its list of CityModel entries.
 */
package com.tordarel.project.object.xmlparser;

import java.util.ArrayList;

public class ProvinceModel {
    private String name;
    private ArrayList<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setCityList is called; the stored list itself is returned, not a copy.
     */
    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
