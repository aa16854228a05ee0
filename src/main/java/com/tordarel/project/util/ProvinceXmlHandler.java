/*
 * A SAX handler that builds a province, city and district tree from start tags alone. Each
 * province goes in the list, each city joins the last province seen, and each district joins the
 * last city seen. The tree is read through getProvinceList once parsing ends.
 */
package com.tordarel.project.util;

import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * 解析 assets/province_data.xml：省 - 市 - 区 三级
 */
public class ProvinceXmlHandler extends DefaultHandler {
    private final ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public ArrayList<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The element's name attribute, or null if it has none.
        String name = attributes.getValue("name");
        if (qName.equals("province")) {
            province = new ProvinceModel();
            province.setName(name);
            province.setCityList(new ArrayList<CityModel>());
            provinceList.add(province);
        } else if (qName.equals("city")) {
            city = new CityModel();
            city.setName(name);
            city.setDistrictList(new ArrayList<DistrictModel>());
            // Needs a province tag before any city, and likewise a city before any district.
            province.getCityList().add(city);
        } else if (qName.equals("district")) {
            DistrictModel district = new DistrictModel();
            district.setName(name);
            city.getDistrictList().add(district);
        }
    }
}
