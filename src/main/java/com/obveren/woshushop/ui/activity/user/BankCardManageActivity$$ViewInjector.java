/*
 * Binds the nine views of the bank-card screen to the activity's public fields and releases them
 * again. inject looks up each view by resource ID in the source, casts it to the field's declared
 * type and assigns it. reset sets every one of those fields back to null.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class BankCardManageActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.BankCardManageActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws an error naming the quoted field if the ID is absent, so every ID
     * here must exist in the layout the activity is showing when injection runs.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.et_bankcardNum, "field 'etBankcardNum'");
      // castView converts the found view to the target field's type; the quoted description
      // appears in the error if the types don't match.
      target.etBankcardNum = finder.castView(view, R.id.et_bankcardNum, "field 'etBankcardNum'");
      view = finder.findRequiredView(source, R.id.et_bankName, "field 'et_bankName'");
      target.et_bankName = finder.castView(view, R.id.et_bankName, "field 'et_bankName'");
      view = finder.findRequiredView(source, R.id.et_bankAddress, "field 'etBankAddress'");
      target.etBankAddress = finder.castView(view, R.id.et_bankAddress, "field 'etBankAddress'");
      view = finder.findRequiredView(source, R.id.et_bankCustomerName, "field 'etBankCustomerName'");
      target.etBankCustomerName = finder.castView(view, R.id.et_bankCustomerName, "field 'etBankCustomerName'");
      view = finder.findRequiredView(source, R.id.btn_saveBankcardInfo, "field 'btnSaveBankcardInfo'");
      target.btnSaveBankcardInfo = finder.castView(view, R.id.btn_saveBankcardInfo, "field 'btnSaveBankcardInfo'");
      view = finder.findRequiredView(source, R.id.tv_KH, "field 'tv_KH'");
      target.tv_KH = finder.castView(view, R.id.tv_KH, "field 'tv_KH'");
      view = finder.findRequiredView(source, R.id.tv_YHMC, "field 'tv_YHMC'");
      target.tv_YHMC = finder.castView(view, R.id.tv_YHMC, "field 'tv_YHMC'");
      view = finder.findRequiredView(source, R.id.tv_KHH, "field 'tv_KHH'");
      target.tv_KHH = finder.castView(view, R.id.tv_KHH, "field 'tv_KHH'");
      view = finder.findRequiredView(source, R.id.tv_HM, "field 'tv_HM'");
      target.tv_HM = finder.castView(view, R.id.tv_HM, "field 'tv_HM'");
    }

    /**
     * Must null exactly the fields assigned in inject so that no view reference outlives a reset.
     */
    @Override public void reset(T target) {
      target.etBankcardNum = null;
      target.et_bankName = null;
      target.etBankAddress = null;
      target.etBankCustomerName = null;
      target.btnSaveBankcardInfo = null;
      target.tv_KH = null;
      target.tv_YHMC = null;
      target.tv_KHH = null;
      target.tv_HM = null;
    }
  }
