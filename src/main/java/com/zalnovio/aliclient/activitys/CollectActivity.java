/*
 * Shows the user's collected shops and collected mall goods in two lists, asking the server for
 * both again in every onResume, so changes made on a detail screen appear on return. A tap copies
 * the tapped item's id into a static Constant field and then opens the detail screen; the id
 * travels through that shared field, not through the Intent. The shops and goods fields hold the
 * lists from the last responses and are what map a tapped position back to an item.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.CollectShopListAdapter;
import com.zalnovio.aliclient.adapter.GoodsCollectAdapter;
import com.zalnovio.aliclient.bean.CollectShops;
import com.zalnovio.aliclient.bean.MallGoods;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

import java.util.List;

/**
 * My collections, fetched again on each return: the collected shops, a tap opening the shop on
 * OffLineStoreActivity, and the collected mall goods, a tap opening MallDetailActivity.
 */
public class CollectActivity extends BaseActivity {
    ListView lvShop, lvGoods;
    List<CollectShops> shops;
    List<MallGoods> goods;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_collect;
        super.onCreate(savedInstanceState);
        // The token is read once on create and then sent with both requests on every resume.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        lvShop = (ListView) findViewById(R.id.lv_shop);
        lvGoods = (ListView) findViewById(R.id.lv_goods);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes the list from the last shops response, the same list the
                // adapter was filled with, so the row and the item match.
                Constant.merchant_id = shops.get(i).merchant_id;
                startActivity(new Intent(mContext, OffLineStoreActivity.class));
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Same pattern as the shop list: the goods id goes into a static field that the
                // detail screen is opened after.
                Constant.goodsId = goods.get(i).merchant_goods_id;
                startActivity(new Intent(mContext, MallDetailActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent with the same fixed "1" and "20" arguments on every resume;
        // nothing here asks with any other values.
        RequestApi.shopCollects(token, "1", "20", new ResponseCallBack<CollectShops>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<CollectShops> bean) {
                // The list is kept in the field as well as handed to the adapter, because the
                // click listener looks items up by position in it; a fresh adapter replaces the
                // old one on each resume.
                shops = bean.list;
                CollectShopListAdapter adapter = new CollectShopListAdapter(mContext);
                adapter.addLists(shops);
                lvShop.setAdapter(adapter);
            }
        });
        // The two requests run independently, so either list may fill first.
        RequestApi.goodsCollects(token, "1", "20", new ResponseCallBack<MallGoods>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MallGoods> bean) {
                goods = bean.list;
                GoodsCollectAdapter adapter = new GoodsCollectAdapter(mContext);
                adapter.addLists(goods);
                lvGoods.setAdapter(adapter);
            }
        });
    }
}
