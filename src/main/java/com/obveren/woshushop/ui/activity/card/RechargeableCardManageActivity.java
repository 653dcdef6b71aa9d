/*
 * Lists the cards the shop has created and opens the card-change screen when the affirm layout is
 * tapped. onCreate injects the views, sets the static instance reference and the toolbar, and
 * makes the back arrow finish the screen. Each onResume empties the shared list, starts a PUT to
 * card/list, and binds a new adapter over that same list object. A successful reply appends its
 * rows to the list and shows or hides the empty-data image. The request counter makes only the
 * newest reply fill the list.
 */
package com.obveren.woshushop.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.TokenCommonModule;
import com.obveren.woshushop.bean.result.CardListInfoResult;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.CardListAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeableCardManageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to the current instance on every create and cleared when that instance is destroyed.
	 */
	public static Activity CardManageActivity;
	@InjectView(R.id.listview_all_card)
	public ListView listview_all_card;
	@InjectView(R.id.layout_affirm)
	public LinearLayout layout_affirm;
	@InjectView(R.id.image_nullData)
	public ImageView image_nullData;
	/**
	 * The adapter and the reply callback share this one object, so adding rows and notifying the
	 * adapter is enough to show them.
	 */
	private List<CardListInfoResult> cardListInfoResultList = new ArrayList<CardListInfoResult>();
	private CardListAdapter cardListAdapter;
	/**
	 * Number of the latest request. Only its reply fills the list; a reply to a fetch of an earlier
	 * resume still pending is dropped, so the rows are not added twice.
	 */
	private int request;

	@Override
	protected int setLayoutId() {
		return R.layout.rechargeable_card_manage_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		CardManageActivity = this;
		setToolbarTitle("充值卡管理");
		setToolbarTitleTextColor2(getResources().getColor(R.color.white));
		setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
		getToolbar().setNavigationIcon(R.mipmap.ic_back);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout_affirm.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if it still points at this instance, so destroying an older
		// instance does not wipe the reference a newer one has set.
		if (CardManageActivity == this) {
			CardManageActivity = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Emptying the list before each fetch keeps a return to this screen from showing last
		// time's rows next to the fresh ones.
		cardListInfoResultList.clear();
		getAllCard();
		cardListAdapter = new CardListAdapter(this, cardListInfoResultList);
        listview_all_card.setAdapter(cardListAdapter);
		cardListAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_affirm:
				// Tells the change screen it was opened from here through the "from" extra.
				Intent intent = new Intent(this,RechargeableCardChangeActivity.class);
				intent.putExtra("from","activity");
				startActivity(intent);
				break;
		}
	}

	public void getAllCard() {
		// Pre-increment gives each call a new number: the first resume sends request 1 and the
		// second sends request 2. A late reply carrying 1 then fails the check below and is
		// ignored.
		final int request_now = ++request;
		TokenCommonModule tokenCommonModule = new TokenCommonModule();
		tokenCommonModule.set_t(getToken());
		tokenCommonModule.set_v("b");
		HttpCommonUtils.httpPut(this, "card/list?_s=1", tokenCommonModule, "商户创建的所有充值卡", new HttpDoneListener() {
			@Override
			public void requestSuccess(Object obj,String action) {
				if (request_now != request) {
					return;
				}
				CardDao cardDao = new CardDao();
				String result = (String) obj;
				Map<String,Object> objectMap = cardDao.getShopAllCard(result);
				List<CardListInfoResult> cardList = (List<CardListInfoResult>) objectMap.get("list");
				LoggerUtils.e("充值卡列表1：" + objectMap);
				LoggerUtils.e("充值卡列表2：" + cardList);
				// With no list in the reply, only the empty image is shown; the rows stay empty
				// because onResume cleared them.
				if (cardList == null) {
					image_nullData.setVisibility(View.VISIBLE);
				} else {
					cardListInfoResultList.addAll(cardList);
					cardListAdapter.notifyDataSetChanged();
					// Checked after addAll, so an empty list in the reply shows the same image as
					// a missing one.
					if (cardListInfoResultList.size() == 0) {
						image_nullData.setVisibility(View.VISIBLE);
					} else {
						image_nullData.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void requestEmpty(String result,String action) {

			}

			@Override
			public void requestFailed(int code, String message,String action) {
				// A failure only shows the server's message; the list stays as onResume left it.
				showToast(message);
			}
		});
	}
}
