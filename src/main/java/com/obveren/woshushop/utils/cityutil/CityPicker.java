/*
 * Three side-by-side NumberPickers for province, city and county, driven by a map parsed once from
 * an asset file and shared by all instances. Changing the province refills the city picker and,
 * through it, the county picker; changing the city refills only the counties; every change then
 * calls the OnSelectingListener. The getters read the chosen names by indexing the current lists
 * with each picker's value, so each list must stay in step with its picker's displayed values.
 */
package com.obveren.woshushop.utils.cityutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区县三级联动选择器。数据在 assets/city_data.txt，每行 "省|市|区县,区县,…"
 */
public class CityPicker extends LinearLayout {

    private static final String CITY_DATA = "city_data.txt";

    // 省 -> (市 -> 区县)，按文件里的顺序；只读一次
    private static Map<String, Map<String, List<String>>> cityData;

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    private List<String> provinces = new ArrayList<String>();
    private List<String> cities = new ArrayList<String>();
    private List<String> counties = new ArrayList<String>();

    private OnSelectingListener onSelectingListener;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Must run before the pickers are filled, since everything below reads cityData.
        loadData(context);

        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        countyPicker = addPicker(context);

        // The province list is filled and the province picker set before updateCities, because
        // updateCities reads the chosen province through getCity_Province.
        provinces.addAll(cityData.keySet());
        setValues(provincePicker, provinces);
        updateCities();

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
                selected();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCounties();
                selected();
            }
        });
        countyPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected();
            }
        });
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard, while the wheel still scrolls.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row's width evenly between the three pickers.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        return picker;
    }

    private static synchronized void loadData(Context context) {
        // The check runs under the class lock, so two pickers built at once do not both parse the
        // file.
        if (cityData != null) {
            return;
        }
        Map<String, Map<String, List<String>>> data = new LinkedHashMap<String, Map<String, List<String>>>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(CITY_DATA), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // "#" 开头是说明
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|");
                Map<String, List<String>> provinceCities = data.get(parts[0]);
                if (provinceCities == null) {
                    provinceCities = new LinkedHashMap<String, List<String>>();
                    data.put(parts[0], provinceCities);
                }
                List<String> cityCounties = new ArrayList<String>();
                for (String county : parts[2].split(",")) {
                    cityCounties.add(county);
                }
                // Example: the line "A|B|c1,c2" adds city B with counties [c1, c2] under province
                // A, creating A on its first line; a later line with the same province and city
                // replaces that county list.
                provinceCities.put(parts[1], cityCounties);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read error the map holds the lines parsed before it, and it is never reloaded.
        cityData = data;
    }

    /**
     * 省变了：换成该省的市，选第一个
     */
    private void updateCities() {
        cities.clear();
        cities.addAll(cityData.get(getCity_Province()).keySet());
        // The city picker is refilled before updateCounties runs, so getCity_City reads index 0 of
        // the new list.
        setValues(cityPicker, cities);
        updateCounties();
    }

    /**
     * 市变了：换成该市的区县，选第一个
     */
    private void updateCounties() {
        counties.clear();
        counties.addAll(cityData.get(getCity_Province()).get(getCity_City()));
        setValues(countyPicker, counties);
    }

    private void setValues(NumberPicker picker, List<String> values) {
        // 先清掉旧的显示值，否则新的最大值可能超出旧数组
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        // Every refill resets the selection to the first entry, and wrapping is off so the wheel
        // stops at both ends.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private void selected() {
        if (onSelectingListener != null) {
            // The argument is always true; the listener has to call the getters to learn what is
            // chosen.
            onSelectingListener.selected(true);
        }
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public String getCity_Province() {
        return provinces.get(provincePicker.getValue());
    }

    public String getCity_City() {
        return cities.get(cityPicker.getValue());
    }

    public String getCity_Couny() {
        return counties.get(countyPicker.getValue());
    }

    /**
     * 选中的省市区变化时回调
     */
    public interface OnSelectingListener {
        void selected(boolean selected);
    }
}
