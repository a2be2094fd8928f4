package cn.qqtheme.framework.entity;

import java.util.ArrayList;

/**
 * Stand-in for AndroidPicker's City (not on any registry): an area holding its counties.
 */
public class City extends Area {
    private ArrayList<County> counties = new ArrayList<>();

    public ArrayList<County> getCounties() {
        return counties;
    }
}
