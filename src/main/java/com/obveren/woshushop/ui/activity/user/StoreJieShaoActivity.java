/*
 * Edits the shop's brief description. onCreate fills the text field from the "brief" extra and
 * sends confirm taps to editShop. editShop checks the text, then PUTs a ShopEdit holding the
 * token, "b" and the text to shop/edit?_s=1. On success the entered text goes back to the caller
 * through setResult and the screen finishes. On failure the server's message is shown and the
 * screen stays open.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.OtherUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

//编辑小店介绍
public class StoreJieShaoActivity extends BaseActivity {

	@InjectView(R.id.layout_affirm)
	public LinearLayout layout_affirm;

	@InjectView(R.id.et_newJieshao)
	public EditText et_newJieshao;

	@Override
	protected int setLayoutId() {
		return R.layout.store_jieshao_layout;
	}

	private String brief;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		setToolbarTitle("小店简介");
		getToolbar().setNavigationIcon(R.mipmap.ic_back2);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Intent intent = getIntent();
		
		brief = intent.getStringExtra("brief");
		
		// A missing or empty brief leaves the field with its layout default.
		if (brief != null && !brief.equals("")) {
			et_newJieshao.setText(brief);
		}
		
		layout_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editShop();
			}
		});
	}

	public void editShop() {
		// Final so that the success callback can hand the same text back.
		final String newShopJieshao = et_newJieshao.getText().toString();
		// Nothing is sent when the text is empty or when OtherUtils.isHaveNull returns 0. The user
		// only sees a toast.
		if (newShopJieshao == null || newShopJieshao.equalsIgnoreCase("")
				|| OtherUtils.isHaveNull(newShopJieshao) == 0) {
			showToast("请输入小店介绍");
		} else {
			ShopEdit shopEdit = new ShopEdit();
			shopEdit.set_t(getToken());
			shopEdit.set_v("b");
			shopEdit.setBrief(newShopJieshao);
			HttpCommonUtils.httpPut(this, "shop/edit?_s=1", shopEdit, "更新店铺介绍",
					new HttpDoneListener() {

						@Override
						public void requestSuccess(Object obj, String action) {
							Intent intent = new Intent(StoreJieShaoActivity.this, MainActivity.class);
							// The caller receives the text as entered, not a value parsed from the
							// server reply.
							intent.putExtra("brief", newShopJieshao);
							setResult(RESULT_OK, intent);
							showToast("更新成功");
							finish();
						}

						@Override
						public void requestFailed(int failedCode, String failedMsg, String action) {
							showToast(failedMsg);
						}

						@Override
						public void requestEmpty(String emptyMsg, String action) {
							
						}
					});
		}
	}

	/**
	 * Request body passed to httpPut. As a non-static inner class, each instance also holds a
	 * reference to the activity.
	 */
	class ShopEdit {
		String _t;
		String _v;
		String brief;

		public String get_t() {
			return _t;
		}

		public void set_t(String _t) {
			this._t = _t;
		}

		public String get_v() {
			return _v;
		}

		public void set_v(String _v) {
			this._v = _v;
		}

		public String getBrief() {
			return brief;
		}

		public void setBrief(String brief) {
			this.brief = brief;
		}

	}
}
