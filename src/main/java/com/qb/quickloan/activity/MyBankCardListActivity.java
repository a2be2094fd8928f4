/*
 * Shows the user's bank cards: the default card in a header row and all cards in a list, or an
 * empty state when there are none. onCreate reads the mode from the intent extra key_public, sets
 * up the views, fills the shared request params, shows a loading dialog and asks the presenter for
 * the cards. The presenter answers through showBankInfo, showResult, showError and showMessage. In
 * mode "2" the gathering row is hidden and tapping a card sends a switch request; on success
 * showResult hands the chosen card back to the caller. hasCards drives both the empty view and
 * what the add-card row opens.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.BankCardAdapter;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.presenter.BankCardPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.Navigator;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BankInfoView;
import com.qb.quickloan.widget.FullyLinearLayoutManager;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardListActivity extends MvpActivity implements BankInfoView {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rl_add_bank_card)
    RelativeLayout rlAddBankCard;
    @Bind(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    @Bind(R.id.tv_bank_card_number)
    TextView tvBankCardNumber;
    @Bind(R.id.rl_bank_card_info)
    RelativeLayout rlBankCardInfo;
    @Bind(R.id.ll_my_bank_card_list_empty)
    LinearLayout llMyBankCardListEmpty;
    @Bind(R.id.tv_bank_card_type_gathering)
    TextView tvBankCardTypeGathering;
    @Bind(R.id.rl_gathering)
    RelativeLayout rlGathering;
    private BankCardAdapter adapter;
    /**
     * Starts false, so the empty state shows until a query succeeds; only showBankInfo changes it.
     */
    private boolean hasCards = false;
    /**
     * Filled once in onCreate and reused by onActivityResult to query again; the switch request
     * builds its own map, so bankInfoId never enters this one.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Null when the extra is absent; TextUtils.equals then returns false and the screen stays in
     * its default mode.
     */
    private String publicType;
    /**
     * Set when a card is tapped and read later by showResult to return that card.
     */
    private UserBankInfoEntity.UserBankInfoBean selectedBank;

    /**
     * An empty name or number leaves the header's previous text in place.
     */
    private void showCardInfo(UserBankInfoEntity.UserBankInfoBean bank) {
        if (!TextUtils.isEmpty(bank.getBankName())) {
            tvBankCardName.setText(bank.getBankName());
        }

        if (!TextUtils.isEmpty(bank.getAccountNumber())) {
            tvBankCardNumber.setText(bank.getAccountNumber());
        }
    }

    /**
     * Only the first card whose cardType is "1" is shown; if no card has that type, the header
     * keeps its old text.
     */
    private void showDefaultCard(List<UserBankInfoEntity.UserBankInfoBean> banks) {
        if (banks == null || banks.size() <= 0) {
            return;
        }
        for (int i = 0; i < banks.size(); i++) {
            UserBankInfoEntity.UserBankInfoBean userBankInfoBean = banks.get(i);
            if (userBankInfoBean.getCardType().equals("1")) {
                //1 默认银行卡
                showCardInfo(userBankInfoBean);
                return;
            }
        }
    }

    private void loadPublicType() {
        publicType = getIntent().getStringExtra("key_public");
    }

    private void initList() {
        // Runs before any data arrives, so with hasCards false the empty state is shown at once.
        updateEmptyView();
        if (TextUtils.equals(publicType, "2")) {
            //类型 2 时隐藏收款行
            rlGathering.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setRefreshingColorResources(R.color.red);
        // Created here so showBankInfo can fill it; the tap listener is attached only in mode "2".
        adapter = new BankCardAdapter(mActivity);
        if (TextUtils.equals(publicType, "2")) {
            //类型 2 时点击列表项切换银行卡
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedBank = adapter.getItem(position);
                    if (selectedBank != null) {
                        String bankInfoId = selectedBank.getBankInfoId();
                        // This local map shadows the params field, so the list query params are
                        // left as they were.
                        Map<String, String> params = new HashMap<String, String>();
                        String loginId = SpUtil.getString("user_login_id", null);
                        String token = SpUtil.getString("token", null);
                        params.put("loginId", loginId);
                        params.put("token", token);
                        params.put("bankInfoId", bankInfoId);
                        params.put("versionCode", DeviceInfo.getVersionCode(MyBankCardListActivity.this));
                        params.put("appType", "1");
                        ((BankCardPresenter) mvpPresenter).switchBankCard(params);
                    }
                }
            });
        }
    }


    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText(getResources().getString(R.string.my_bank_card_list_header_title));
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The header row and the empty layout are shown one at a time, never together.
     */
    private void updateEmptyView() {
        if (!hasCards) {
            //没有银行卡
            rlBankCardInfo.setVisibility(View.GONE);
            llMyBankCardListEmpty.setVisibility(View.VISIBLE);
        } else {
            rlBankCardInfo.setVisibility(View.VISIBLE);
            llMyBankCardListEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Request code 1 matches the openMyBankCards call in onViewClicked; when that screen
            // returns RESULT_OK the cards are loaded again with the same params.
            if (requestCode == 1) {
                showLoading();
                ((BankCardPresenter) mvpPresenter).queryBankInfo(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_bank_list);
        ButterKnife.bind(this);
        loadPublicType();
        initTopbar();
        initList();
        // Set after initList and before the first query; loginId and token are null if they were
        // never stored.
        String loginId = SpUtil.getString("user_login_id", null);
        String token = SpUtil.getString("token", null);
        params.put("loginId", loginId);
        params.put("token", token);
        params.put("versionCode", DeviceInfo.getVersionCode(this));
        params.put("appType", "1");

        //加载银行卡
        showLoading();
        ((BankCardPresenter) mvpPresenter).queryBankInfo(params);
    }

    /**
     * createPresenter returns this, which is why mvpPresenter can be cast to BankCardPresenter.
     */
    protected BankCardPresenter newPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick(R.id.rl_add_bank_card)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_bank_card:
                // With no cards the user is sent to pick a bank (argument "1") and this screen
                // closes; otherwise the cards screen opens with request code 1 so the list reloads
                // on return.
                if (!hasCards) {
                    Navigator.openSelectBank(MyBankCardListActivity.this, "1");
                    finish();
                } else {
                    Navigator.openMyBankCards(this,1);
                }
                break;
        }
    }

    @Override
    public void showBankInfo(UserBankInfoEntity userBankInfoEntity) {
        hideLoading();
        // The code arrives as a string; "200" takes the list branch, and a value that is not a
        // number throws NumberFormatException.
        if ((Integer.parseInt(userBankInfoEntity.getCode()) == 200)) {
            List<UserBankInfoEntity.UserBankInfoBean> userBankInfo = userBankInfoEntity.getUserBankInfo();
            if (userBankInfo.size() > 0) {
                hasCards = true;
            } else {
                hasCards = false;
            }
            updateEmptyView();
            showDefaultCard(userBankInfo);
            // adapter is created in onCreate, so by the time a response arrives addAll can use it;
            // clearing first keeps a reload from adding duplicates.
            if (adapter != null) {
                adapter.clear();
            }

            adapter.addAll(userBankInfo);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.clear();
            }
        }
    }

    @Override
    public void showResult(Object data) {
        // Any call counts as success: the tapped card goes back under key_public_result with
        // RESULT_OK and the screen closes.
        ToastUtil.show("切换银行卡成功");
        Intent intent = new Intent();
        intent.putExtra("key_public_result",selectedBank);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String error) {
        // Errors empty the list but leave the header and the empty state as they were.
        if (adapter != null) {
            adapter.clear();
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(error);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍后...");
    }

    @Override
    public void showMessage(String msg) {
        // The message passed in is ignored; a fixed "switch failed" toast is shown instead.
        ToastUtil.show("切换银行卡失败");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
