/*
 * Loads the province, city and county tree from the city.json asset and shows it as up to three
 * linked NumberPicker columns in an AlertDialog. execute parses the data, builds the pickers and
 * fills them from the preselected names. It also wires listeners so a province change refills
 * cities and counties, and a city change refills counties. Picker values double as list indexes,
 * which the OK button uses to find the chosen entries. setListener must be called before execute,
 * because both the no-data path and the OK button call the listener with no null check.
 */
package com.qb.quickloan.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 读取 assets/city.json 的省市区数据，弹出三列地址选择框。
 * 数据很小，直接在主线程读取；读取失败或没有数据时回调 onNoData
 */
public class CityDataLoader {
    public interface AddressPickerListener {
        void onSelected(Province province, City city, County county);

        void onNoData();
    }

    private final Activity activity;
    /**
     * When true the province column is hidden but still filled; its value, initially the
     * preselected province, still decides the cities.
     */
    private boolean hideProvince;
    /**
     * When true the county column is hidden and OK passes null for the county, though counties are
     * still filled.
     */
    private boolean hideCounty;
    private AddressPickerListener listener;
    /**
     * Parsed tree set by execute; the listeners, the fill methods and the OK button index into it
     * by picker value.
     */
    private List<Province> provinces;
    private NumberPicker provincePicker, cityPicker, countyPicker;

    public CityDataLoader(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setListener(AddressPickerListener listener) {
        this.listener = listener;
    }

    /**
     * @param selected 初始选中的省、市、区名称
     */
    public void execute(String... selected) {
        // Any read or JSON error, such as a missing key, is handled like an empty file and routed
        // to onNoData.
        try {
            provinces = load();
        } catch (Exception e) {
            provinces = null;
        }
        if (provinces == null || provinces.isEmpty()) {
            listener.onNoData();
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        // Blocking descendant focus keeps each picker's inner text field from taking focus for
        // typing; zero width with equal weights splits the row evenly among the visible columns.
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        provincePicker.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyPicker.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        // Order matters: the province value must be set before fillCities reads it, and fillCities
        // sets the city before fillCounties reads it.
        fill(provincePicker, names, arg(selected, 0));
        fillCities(arg(selected, 1), arg(selected, 2));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A manual change drops the preselected names, so the new province's first city
                // and first county are chosen.
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each picker value is an index into the list that filled it, so these
                        // lookups map back to the parsed objects.
                        Province province = provinces.get(provincePicker.getValue());
                        City city = province.getCities().get(cityPicker.getValue());
                        County county = hideCounty ? null : city.getCounties().get(countyPicker.getValue());
                        listener.onSelected(province, city, county);
                    }
                })
                .show();
    }

    /**
     * Rebuilds the city column for the current province, then cascades into the county column; a
     * null or unknown name selects index 0.
     */
    private void fillCities(String cityName, String countyName) {
        List<String> names = new ArrayList<>();
        for (City c : provinces.get(provincePicker.getValue()).getCities()) {
            names.add(c.getAreaName());
        }
        fill(cityPicker, names, cityName);
        fillCounties(countyName);
    }

    private void fillCounties(String countyName) {
        List<String> names = new ArrayList<>();
        City city = provinces.get(provincePicker.getValue()).getCities().get(cityPicker.getValue());
        for (County c : city.getCounties()) {
            names.add(c.getAreaName());
        }
        fill(countyPicker, names, countyName);
    }

    private static void fill(NumberPicker picker, List<String> names, String selected) {
        // Clearing the old names first means a new, larger range is never paired with the old,
        // shorter name array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Each list needs at least one name, because NumberPicker rejects a max below 0, which an
        // empty list would give.
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[names.size()]));
        // indexOf gives -1 for null or an unmatched name, which Math.max turns into the first
        // entry; selected "B" in ["A","B"] gives value 1.
        picker.setValue(Math.max(0, names.indexOf(selected)));
    }

    /**
     * Returns the i-th optional preselected name, or null for a missing position or a null varargs
     * array.
     */
    private static String arg(String[] args, int i) {
        return args != null && args.length > i ? args[i] : null;
    }

    /**
     * city.json: [{"name":"省","cities":[{"name":"市","counties":["区", ...]}, ...]}, ...]
     */
    private List<Province> load() throws Exception {
        // Reads the whole asset into memory in 4 KB chunks before parsing; a missing file throws,
        // and execute catches it.
        InputStream in = activity.getAssets().open("city.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        JSONArray array = new JSONArray(out.toString("UTF-8"));
        List<Province> result = new ArrayList<>();
        // Each nested loop maps one JSON layer: province objects, their city objects, then plain
        // county strings. All are appended in file order, so list positions match picker values.
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            Province province = new Province();
            province.setAreaName(p.getString("name"));
            JSONArray cityArray = p.getJSONArray("cities");
            for (int j = 0; j < cityArray.length(); j++) {
                JSONObject c = cityArray.getJSONObject(j);
                City city = new City();
                city.setAreaName(c.getString("name"));
                JSONArray countyArray = c.getJSONArray("counties");
                for (int k = 0; k < countyArray.length(); k++) {
                    County county = new County();
                    county.setAreaName(countyArray.getString(k));
                    city.getCounties().add(county);
                }
                province.getCities().add(city);
            }
            result.add(province);
        }
        return result;
    }
}
