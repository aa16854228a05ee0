/*
 * One city in a province, city and district tree, holding its name and its districts.
 */
package com.tordarel.project.object.xmlparser;

import java.util.ArrayList;

public class CityModel {
    private String name;
    private ArrayList<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    /**
     * Returns just the name, so list widgets that render items through toString show the city
     * name, or null if it is unset.
     */
    @Override
    public String toString() {
        return name;
    }
}
