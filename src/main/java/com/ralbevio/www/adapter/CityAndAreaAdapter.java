package com.ralbevio.www.adapter;

import com.ralbevio.www.bean.AreaInfo;

import java.util.List;

/**
 * City or county column of the area popup (type 1 city, 2 county): the same rows as the province
 * column.
 */
public class CityAndAreaAdapter extends ProvinceAdapter {

    public CityAndAreaAdapter(List<AreaInfo> list, int type, List<String> selectedList) {
        super(list, null, selectedList);
    }
}
