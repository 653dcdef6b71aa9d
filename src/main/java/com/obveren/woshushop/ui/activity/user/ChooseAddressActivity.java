/*
 * Lets the user pick a shop location by place name. The platform Geocoder turns the typed text
 * into addresses, and each one is wrapped as a PoiItem in poiItems, the list behind the adapter.
 * Tapping a row sends its address and coordinates back as the activity result and closes the
 * screen. The address passed in stays pinned as the first row across searches, and results are
 * posted to the UI thread before the list is touched.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.SearchPoiAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺位置：输入地名查找，点选一行后把地址和经纬度返回给 StoreAddressActivity。
 * 传入的当前地址（"address"、"longitude"、"latitude"）显示在第一行。
 */
public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on the number of addresses one search asks Geocoder for.
     */
    private static final int MAX_RESULTS = 10;

    private EditText etSearchAddress;
    private Button btnSearchAddress;
    private ListView lvSearchAddress;

    private Geocoder geocoder;
    /**
     * Built once from the passed address. It is null when none was given, and then no row is
     * pinned.
     */
    private PoiItem currentItem;
    private List<PoiItem> poiItems = new ArrayList<PoiItem>();
    private SearchPoiAdapter searchPoiAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.choose_address_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These toolbar calls need R.id.toolbar in this layout, since BaseActivity leaves toolbar
        // null without it.
        setToolbarTitle("选择地址");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSearchAddress = (EditText) findViewById(R.id.et_searchAddress);
        btnSearchAddress = (Button) findViewById(R.id.btn_searchAddress);
        lvSearchAddress = (ListView) findViewById(R.id.lv_searchAddress);

        geocoder = new Geocoder(this);

        // 当前地址放在第一行
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        if (address != null && address.length() > 0) {
            LatLonPoint point = new LatLonPoint(toDouble(intent.getStringExtra("latitude")),
                    toDouble(intent.getStringExtra("longitude")));
            // The address serves as both title and snippet, so a tap returns it unchanged.
            currentItem = new PoiItem("", point, address, address);
            poiItems.add(currentItem);
            etSearchAddress.setText(address);
        }

        searchPoiAdapter = new SearchPoiAdapter(this, poiItems);
        lvSearchAddress.setAdapter(searchPoiAdapter);
        lvSearchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes poiItems directly, because the adapter shows that same list in
                // the same order.
                PoiItem poiItem = poiItems.get(position);
                String storeAddress = poiItem.getSnippet();
                // Falls back to the title when the snippet is null or empty, for example for a
                // geocoded row with no address line.
                if (storeAddress == null || storeAddress.length() == 0) {
                    storeAddress = poiItem.getTitle();
                }
                Intent data = new Intent();
                data.putExtra("storeAddress", storeAddress);
                // Coordinates go back as strings, such as "116.4", matching how they arrived.
                data.putExtra("longitude", String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                data.putExtra("latitude", String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        btnSearchAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_searchAddress:
                // Trimmed, so a query of only spaces counts as empty.
                String name = etSearchAddress.getText().toString().trim();
                if (name.length() == 0) {
                    showToast("请输入地址");
                } else {
                    searchAddress(name);
                }
                break;
        }
    }

    /**
     * 按地名查地址。Android 13 起用带回调的查询，以前的版本在子线程里同步查询
     */
    private void searchAddress(final String name) {
        // The listener form exists only from API 33. Its callbacks can arrive on any thread, so
        // each one hops to the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddresses(addresses);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("查找地址失败");
                        }
                    });
                }
            });
        } else {
            // The older call blocks during the lookup, so it runs on a new thread to keep the UI
            // responsive.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocationName(name, MAX_RESULTS);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Copied into a final local because the inner Runnable can capture only final
                    // variables.
                    final List<Address> result = addresses;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // null here means the lookup threw IOException. An empty list is a
                            // valid no-match result.
                            if (result == null) {
                                showToast("查找地址失败");
                            } else {
                                showAddresses(result);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private void showAddresses(List<Address> addresses) {
        // Refilled in place rather than replaced, because this list object is the one given to the
        // adapter. The pinned row is re-added first so it stays at position 0.
        poiItems.clear();
        if (currentItem != null) {
            poiItems.add(currentItem);
        }
        for (Address address : addresses) {
            // Can be null when the address has no lines. The title then falls back to it, and a
            // tap falls back to the title.
            String snippet = address.getAddressLine(0);
            String title = address.getFeatureName();
            if (title == null) {
                title = snippet;
            }
            LatLonPoint point = new LatLonPoint(address.getLatitude(), address.getLongitude());
            poiItems.add(new PoiItem("", point, title, snippet));
        }
        searchPoiAdapter.notifyDataSetChanged();
        // Checks only the new results, so the toast appears even while the pinned row is still
        // listed.
        if (addresses.size() == 0) {
            showToast("没有找到该地址");
        }
    }

    /**
     * 传入的经纬度是字符串，可能为空
     */
    private double toDouble(String value) {
        // Double.parseDouble throws on null as well as on text like "abc", and both cases give 0.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
