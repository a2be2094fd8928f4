package cn.qqtheme.framework.entity;

import java.util.ArrayList;

/**
 * Stand-in for AndroidPicker's Province (not on any registry): an area holding its cities.
 */
public class Province extends Area {
    private ArrayList<City> cities = new ArrayList<>();

    public ArrayList<City> getCities() {
        return cities;
    }
}
