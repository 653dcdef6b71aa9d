/*
 * Lets the user change a shop's address. The address has two parts: a region (province, city,
 * area), chosen in a CityPicker panel that slides in and out, and a detail text. The detail text
 * can fall back to a location picked in ChooseAddressActivity. onCreate fills the views from the
 * caller's intent extras and sends clicks from five views into one onClick, which branches on the
 * view id. The province, city and area fields are shared state: the picker listener writes them
 * and setAddress sends them. On a successful PUT, the address the server returns is handed back to
 * the caller through setResult, and the screen finishes. Longitude and latitude are only exchanged
 * with ChooseAddressActivity.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.SetAddressModule;
import com.obveren.woshushop.bean.result.NewAddressInfo;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.cityutil.CityPicker;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

//店铺地址
public class StoreAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tapping this row starts the save in onClick.
	 */
	@InjectView(R.id.layout_affirmAddress)
	public LinearLayout layout_affirmAddress;

	@InjectView(R.id.layout_storeAddress_area)
	public LinearLayout layoutStoreAddressArea;
	@InjectView(R.id.tv_storeAddress_area)
	public TextView tvDtoreAddressArea;
	@InjectView(R.id.et_storeAddress_detail)
	public EditText etStoreAddressDetail;
	@InjectView(R.id.btn_saveAddress)
	public Button btnSaveAddress;
	/**
	 * Holds the inflated city dialog. onClick shows and hides it by switching between VISIBLE and
	 * INVISIBLE.
	 */
	@InjectView(R.id.city_layout)
	public LinearLayout llCityLayout;
	public CityPicker cityPicker;
	private InputMethodManager imm;
	/**
	 * Stays null until initProvinceDialog inflates it. The null check there keeps the dialog from
	 * being added to llCityLayout twice.
	 */
	private View cityDialog;

	/**
	 * These three fields start from the intent extras, with a missing extra turned into "". Each
	 * picker selection overwrites them, and setAddress sends them as they stand.
	 */
	private String province;
	private String city;
	private String area;

	@Override
	protected int setLayoutId() {
		return R.layout.store_address_layout;
	}

	@InjectView(R.id.layout_storeAddress_now)
	public LinearLayout layout_storeAddress_now;

	@InjectView(R.id.tv_storeAddress_now)
	public TextView tv_storeAddress_now;

	/**
	 * Request code for ChooseAddressActivity. onActivityResult uses it to recognize that screen's
	 * reply.
	 */
	private static int CHOOSE_ADDRESS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This line has to run before any injected view field is used below.
		ButterKnife.inject(this);
		setToolbarTitle("修改地址");
		getToolbar().setNavigationIcon(R.mipmap.ic_back);
		setToolbarTitleTextColor2(getResources().getColor(R.color.white));
		setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Intent intent = getIntent();
		province = intent.getStringExtra("province_store");
		city = intent.getStringExtra("city_store");
		area = intent.getStringExtra("area_store");
		// These values replace the field initializers of "", and they are null when the caller
		// passed no such extra.
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("latitude");
		address = intent.getStringExtra("address_store");

		// Missing regions become "" so that the concatenation below does not print "null". For
		// example, with province "A" and no city, the label would read "Anull" without this step.
		if (province == null) {
			province = "";
		}

		if (city == null) {
			city = "";
		}

		if (area == null) {
			area = "";
		}

		tvDtoreAddressArea.setText(province + city + area);
		etStoreAddressDetail.setText(address);
		// Needs llCityLayout, so it can only run after injection.
		initProvinceDialog();

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		layoutStoreAddressArea.setOnClickListener(this);
		btnSaveAddress.setOnClickListener(this);
		etStoreAddressDetail.setOnClickListener(this);
		layout_affirmAddress.setOnClickListener(this);
		layout_storeAddress_now.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_affirmAddress:
			// 保存新地址
			String storeArea = tvDtoreAddressArea.getText().toString();
			String storeAddress = etStoreAddressDetail.getText().toString();

			// When the detail text is empty, the location label from ChooseAddressActivity is sent
			// instead. Its placeholder "点击选择" counts as no location and is sent as "". For
			// example, an empty detail with a picked location "X Road 1" sends "X Road 1".
			if (storeAddress == null || storeAddress.equals("")) {
				storeAddress = tv_storeAddress_now.getText().toString();
				if (storeAddress.equals("点击选择")) {
					storeAddress = "";
				}
			}
			setAddress(storeAddress);
			break;
		case R.id.layout_storeAddress_area:
			// Hides the keyboard first so that it does not cover the picker panel.
			imm.hideSoftInputFromWindow(etStoreAddressDetail.getWindowToken(),
					0); // 强制隐藏键盘
			// Only VISIBLE and INVISIBLE are toggled. A panel in state GONE would stay hidden.
			if (llCityLayout.getVisibility() == View.VISIBLE) {
				llCityLayout.setVisibility(View.INVISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.exit);
				llCityLayout.setAnimation(animation);
			} else if (llCityLayout.getVisibility() == View.INVISIBLE) {
				llCityLayout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.enter);
				llCityLayout.setAnimation(animation);
			}
			break;
		// Tapping the detail field brings up the keyboard and always hides the picker panel, so
		// the two never show together.
		case R.id.et_storeAddress_detail:
			imm.showSoftInput(etStoreAddressDetail,
					InputMethodManager.SHOW_FORCED);
			llCityLayout.setVisibility(View.INVISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.exit);
			llCityLayout.setAnimation(animation);
			break;
		// Passes the current address and coordinates as extras. The reply comes back in
		// onActivityResult under CHOOSE_ADDRESS.
		case R.id.layout_storeAddress_now:
			Intent intent = new Intent(this, ChooseAddressActivity.class);
			intent.putExtra("address", address);
			intent.putExtra("longitude", longitude);
			intent.putExtra("latitude", latitude);
			this.startActivityForResult(intent, CHOOSE_ADDRESS);
			break;
		}
	}

	private String longitude = "";
	private String latitude = "";
	private String address = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or unrelated result leaves the label and the coordinates as they were.
		if (requestCode == CHOOSE_ADDRESS && resultCode == RESULT_OK) {
			String storeAddress = data.getStringExtra("storeAddress");
			// A missing or empty address shows the placeholder text. onClick later treats that
			// placeholder as no address.
			if (storeAddress == null || storeAddress.equals("")
					|| storeAddress.length() == 0) {
				tv_storeAddress_now.setText("点击选择");
			} else {
				tv_storeAddress_now.setText(storeAddress);
			}
			// The coordinates are overwritten even when the reply lacks them, which leaves them
			// null. They go out again on the next launch of ChooseAddressActivity.
			longitude = data.getStringExtra("longitude");
			latitude = data.getStringExtra("latitude");
		}
	}

	/**
	 * 保存新地址
	 */
	private void setAddress(String address) {
		// When offline, only a toast is shown and nothing is sent. The parameter address hides the
		// field of the same name, so the request carries the argument, not the value from the
		// intent.
		if (!NetworkHelper.isNetworkConnected(StoreAddressActivity.this)) {
			showToast("请连接网络再试");
		} else {
			SetAddressModule setAddressModule = new SetAddressModule();
			setAddressModule.set_t(getToken());
			setAddressModule.setAddress(address);
			setAddressModule.setProvince(province);
			setAddressModule.setCity(city);
			setAddressModule.setArea(area);
			// PUT to shop/editaddress?_s=1. The listener below decides what happens next.
			HttpCommonUtils.httpPut(StoreAddressActivity.this, "shop/editaddress?_s=1", setAddressModule, "保存新地址", new HttpDoneListener() {

				@Override
				public void requestSuccess(Object obj, String action) {
					UserInfoDao userInfoDao = new UserInfoDao();
					String jsonString = (String) obj;
					// The values handed back come from the server's parsed reply, not from the
					// local fields. These locals hide the fields of the same names.
					NewAddressInfo newAddressInfo = userInfoDao.setNewAddress(jsonString);
					String province = newAddressInfo.getProvince();
					String city = newAddressInfo.getCity();
					String area = newAddressInfo.getArea();
					String newAddress = newAddressInfo.getAddress();

					// setResult delivers this intent to whichever activity started this one. The
					// MainActivity component here only serves as a carrier for the extras.
					Intent intent = new Intent(StoreAddressActivity.this, MainActivity.class);
					intent.putExtra("storeProvince", province);
					intent.putExtra("storeCity", city);
					intent.putExtra("storeArea", area);
					intent.putExtra("storeAddress", newAddress);
					// The result is set before finish so that the caller receives it.
					setResult(RESULT_OK, intent);
					finish();
					showToast("修改地址成功");
				}

				@Override
				public void requestFailed(int failedCode, String failedMsg, String action) {
					// On failure the screen stays open with the user's input intact.
					showToast(failedMsg);
				}

				@Override
				public void requestEmpty(String emptyMsg, String action) {

				}
			});
		}

	}

	/**
	 * Inflates city_dialog once and puts it into llCityLayout. The selection listener is set on
	 * every call.
	 */
	private void initProvinceDialog() {
		if (cityDialog == null) {
			cityDialog = LayoutInflater.from(this).inflate(
					R.layout.city_dialog, null);
			cityPicker = (CityPicker) cityDialog
					.findViewById(R.id.citypicker);
			llCityLayout.addView(cityDialog);
		}
		// Each confirmed selection updates the label and the three fields together, so the saved
		// region matches what is shown.
		cityPicker.setOnSelectingListener(new CityPicker.OnSelectingListener() {

			@Override
			public void selected(boolean selected) {
				// A call with selected false changes nothing.
				if (selected) {
					province = cityPicker.getCity_Province();
					city = cityPicker.getCity_City();
					area = cityPicker.getCity_Couny();
					tvDtoreAddressArea.setText(cityPicker.getCity_Province()
							+ cityPicker.getCity_City()
							+ cityPicker.getCity_Couny());
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the keyboard is hidden through the detail field's
		// window token.
		super.onBackPressed();
		// 监听back按钮，强制隐藏键盘
		imm.hideSoftInputFromWindow(etStoreAddressDetail.getWindowToken(), 0);
	}

}
