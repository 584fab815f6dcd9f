/*
 * Builds and at once shows a three-column address picker. It loads the province, city and area
 * tree from preferences into three lists that back three RecyclerView adapters, and keeps one
 * picked index per level. A tap in one column resets the columns below it to their first entry,
 * refills their lists in place and refreshes the highlighted names. The caller's listener handles
 * cancel and confirm, reads the result with getAddressData and closes the popup with
 * colsePopupwindow.
 */
package com.ralbevio.www.popaddress;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker popup at the bottom of a screen: province, city and area columns filled from
 * the stored area tree, with cancel and confirm buttons whose taps go to the caller's listener
 * (ids btn_pop_address_cencel and btn_pop_address_enter). The popup shows as soon as it is built.
 */
public class PopHelper {
    /**
     * One value goes to each of the two CityAndAreaAdapter instances, so the city and area columns
     * pass different codes.
     */
    private static final int CITY = 1;
    private static final int AREA = 2;

    private final PopupWindow popupWindow;
    /**
     * The adapters hold these same list objects, so the lists are cleared and refilled rather than
     * replaced.
     */
    private final List<AreaInfo> provinceList = new ArrayList<>();
    private final List<AreaInfo> cityList = new ArrayList<>();
    private final List<AreaInfo> areaList = new ArrayList<>();
    // Each holds the one picked name, which the adapters highlight.
    private final List<String> provinceSelectedList = new ArrayList<>();
    private final List<String> citySelectedList = new ArrayList<>();
    private final List<String> areaSelectedList = new ArrayList<>();
    /**
     * Index of the picked entry in each list; a tap in a higher column resets the lower indexes to
     * 0.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;

    public PopHelper(Activity activity, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pop_address, null);
        view.findViewById(R.id.btn_pop_address_cencel).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_pop_address_enter).setOnClickListener(onClickListener);

        // This expects a stored tree whose first province has a city and whose first city has an
        // area, since those first entries fill the columns before any tap.
        List<AreaInfo> stored = SharedPrefrenceUtils.getSerializableList(activity, "asdfe151g32d1fg3d21f56da165df4a");
        provinceList.addAll(stored);
        // The starting columns show the first province's cities and the first city's areas,
        // matching the zero indexes.
        cityList.addAll(provinceList.get(0).son);
        areaList.addAll(cityList.get(0).son);

        RecyclerView provinceRecycle = view.findViewById(R.id.province_recycle);
        RecyclerView cityRecycle = view.findViewById(R.id.city_recycle);
        RecyclerView areaRecycle = view.findViewById(R.id.area_recycle);
        provinceRecycle.setLayoutManager(new LinearLayoutManager(activity));
        cityRecycle.setLayoutManager(new LinearLayoutManager(activity));
        areaRecycle.setLayoutManager(new LinearLayoutManager(activity));

        ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinceList, activity, provinceSelectedList);
        CityAndAreaAdapter cityAdapter = new CityAndAreaAdapter(cityList, CITY, citySelectedList);
        CityAndAreaAdapter areaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        provinceRecycle.setAdapter(provinceAdapter);
        cityRecycle.setAdapter(cityAdapter);
        areaRecycle.setAdapter(areaAdapter);
        // select runs only after all three lists are filled, because it reads each list at its
        // index.
        select();

        // Picking province row 3, for example, sets provincePos to 3, fills the cities from
        // province 3 and the areas from its first city, and then redraws all three columns.
        provinceAdapter.setOnRecyclerItemClickListener(args -> {
            provincePos = (int) args[0];
            cityPos = 0;
            areaPos = 0;
            // Clearing and refilling keeps the list object the city adapter holds.
            cityList.clear();
            cityList.addAll(provinceList.get(provincePos).son);
            areaList.clear();
            areaList.addAll(cityList.get(cityPos).son);
            select();
            // The province adapter must redraw as well, because its highlighted name changed.
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
        });
        // A city tap leaves the province and its list unchanged and resets only the area level.
        cityAdapter.setOnRecyclerItemClickListener(args -> {
            cityPos = (int) args[0];
            areaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(cityPos).son);
            select();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
        });
        areaAdapter.setOnRecyclerItemClickListener(args -> {
            areaPos = (int) args[0];
            select();
            areaAdapter.notifyDataSetChanged();
        });

        // WRAP_CONTENT height keeps the picker at its natural size at the bottom of the screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        // A focusable popup takes key input such as back, while touches outside do not close it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Puts the current province, city and area names into the highlighted lists.
     */
    private void select() {
        // After this each highlight list holds exactly one name, the current pick for its column.
        provinceSelectedList.clear();
        provinceSelectedList.add(provinceList.get(provincePos).name);
        citySelectedList.clear();
        citySelectedList.add(cityList.get(cityPos).name);
        areaSelectedList.clear();
        areaSelectedList.add(areaList.get(areaPos).name);
    }

    /**
     * The picked address as province + city + area names.
     */
    public String getAddressData() {
        // The names are joined with no separator, so province "A", city "B" and area "C" give
        // "ABC".
        return provinceList.get(provincePos).name + cityList.get(cityPos).name + areaList.get(areaPos).name;
    }

    public void colsePopupwindow() {
        popupWindow.dismiss();
    }
}
