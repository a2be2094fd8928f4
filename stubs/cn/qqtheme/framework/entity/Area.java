package cn.qqtheme.framework.entity;

import java.io.Serializable;

/**
 * Stand-in for AndroidPicker's Area (not on any registry): the name shared by provinces, cities
 * and counties (field name as in the picker's city data).
 */
public abstract class Area implements Serializable {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
