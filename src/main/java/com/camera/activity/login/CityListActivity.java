/*
 * Builds the list once in initViewsAndEvents from the phone number library, then serves it through
 * CityAdapter and two listeners that share the cityList field. A tap returns the model at that
 * position, and the letter bar scrolls to the first country whose English name starts with the
 * touched letter. isChinese is fixed from the system language at start. It only chooses which name
 * a row displays; the order stays English in both languages.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.CityModel;
import com.camera.lib.eventbus.EventCenter;
import com.camera.widgets.MyLetterListView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Country list for the phone number: each country with its calling code, in English A-Z order.
 * The picked country goes back as extra "cityModel".
 */
public class CityListActivity extends BaseActivity {
    ListView city_list;
    MyLetterListView cityLetterListView;
    private List<CityModel> cityList = new ArrayList<CityModel>();
    /**
     * True for any "zh" locale, whatever its region.
     */
    private boolean isChinese;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.select_country);
        isChinese = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        city_list = (ListView) findViewById(R.id.city_list);
        cityLetterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        // This replaces the empty initial list before the adapter is attached, so the adapter
        // never sees it empty.
        cityList = getCityList();
        city_list.setAdapter(new CityAdapter());
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position matches cityList because the adapter serves that same list in the
                // same order.
                bundle.putSerializable("cityModel", cityList.get(position));
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        cityLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // "#" goes to the top; a letter to its first country.
                if ("#".equals(letter)) {
                    city_list.setSelection(0);
                    return;
                }
                // A linear scan of the sorted list, upper-casing in the English locale so the
                // match does not depend on the device language. A letter with no matching country
                // leaves the list where it is.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCountryNameEn().toUpperCase(Locale.ENGLISH).startsWith(letter)) {
                        city_list.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Every region the phone number library knows, named in English and Chinese.
     */
    private List<CityModel> getCityList() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<CityModel> list = new ArrayList<CityModel>();
        // Each region code becomes a Locale with no language, which gives the country's display
        // name in English and in Simplified Chinese.
        for (String region : util.getSupportedRegions()) {
            Locale locale = new Locale("", region);
            CityModel model = new CityModel();
            model.setCountryNameEn(locale.getDisplayCountry(Locale.ENGLISH));
            model.setCountryNameCn(locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE));
            // The calling code is stored as text; for example, region "GB" gives "44", which is
            // shown as "+44".
            model.setInternationalCode(String.valueOf(util.getCountryCodeForRegion(region)));
            list.add(model);
        }
        // Sorted by English name, ignoring case, which is the order the letter bar's scan relies
        // on.
        Collections.sort(list, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel o1, CityModel o2) {
                return o1.getCountryNameEn().compareToIgnoreCase(o2.getCountryNameEn());
            }
        });
        return list;
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView. Both texts are set on every call, so a reused
            // row never shows another country.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            CityModel model = cityList.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(isChinese ? model.getCountryNameCn() : model.getCountryNameEn());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText("+" + model.getInternationalCode());
            return convertView;
        }
    }
}
