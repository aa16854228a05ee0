/*
 * Leaf of the province, city and district tree; toString gives only the name, for display.
 */
package com.tordarel.project.object.xmlparser;

public class DistrictModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
