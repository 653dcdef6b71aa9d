/*
 * Binds the eight view fields of a StoreAddressActivity to views found by resource id, and clears
 * them again. inject fetches each view as a required view and casts it to the type of the field it
 * fills. reset nulls the same eight fields. ButterKnife.inject(this) in the activity's onCreate is
 * what runs inject, so every field is set before the activity first reads it.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

/**
 * The type bound T allows this injector to fill only a StoreAddressActivity or a subclass, whose
 * public fields it writes directly.
 */
public class StoreAddressActivity$$ViewInjector<T extends StoreAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted field name
    // goes into the error message. The field is therefore never left null after inject.
    view = finder.findRequiredView(source, R.id.layout_storeAddress_area, "field 'layoutStoreAddressArea'");
    target.layoutStoreAddressArea = finder.castView(view, R.id.layout_storeAddress_area, "field 'layoutStoreAddressArea'");
    // The field name string must match the field as spelled, 'tvDtoreAddressArea', so that an
    // error message points at the right member.
    view = finder.findRequiredView(source, R.id.tv_storeAddress_area, "field 'tvDtoreAddressArea'");
    target.tvDtoreAddressArea = finder.castView(view, R.id.tv_storeAddress_area, "field 'tvDtoreAddressArea'");
    view = finder.findRequiredView(source, R.id.et_storeAddress_detail, "field 'etStoreAddressDetail'");
    target.etStoreAddressDetail = finder.castView(view, R.id.et_storeAddress_detail, "field 'etStoreAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_saveAddress, "field 'btnSaveAddress'");
    target.btnSaveAddress = finder.castView(view, R.id.btn_saveAddress, "field 'btnSaveAddress'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'llCityLayout'");
    target.llCityLayout = finder.castView(view, R.id.city_layout, "field 'llCityLayout'");
    view = finder.findRequiredView(source, R.id.layout_affirmAddress, "field 'layout_affirmAddress'");
    target.layout_affirmAddress = finder.castView(view, R.id.layout_affirmAddress, "field 'layout_affirmAddress'");
    view = finder.findRequiredView(source, R.id.layout_storeAddress_now, "field 'layout_storeAddress_now'");
    target.layout_storeAddress_now = finder.castView(view, R.id.layout_storeAddress_now, "field 'layout_storeAddress_now'");
    view = finder.findRequiredView(source, R.id.tv_storeAddress_now, "field 'tv_storeAddress_now'");
    target.tv_storeAddress_now = finder.castView(view, R.id.tv_storeAddress_now, "field 'tv_storeAddress_now'");
  }

  /**
   * Nulls exactly the fields that inject set, so the activity holds no view references after a
   * reset.
   */
  @Override public void reset(T target) {
    target.layoutStoreAddressArea = null;
    target.tvDtoreAddressArea = null;
    target.etStoreAddressDetail = null;
    target.btnSaveAddress = null;
    target.llCityLayout = null;
    target.layout_affirmAddress = null;
    target.layout_storeAddress_now = null;
    target.tv_storeAddress_now = null;
  }
}
