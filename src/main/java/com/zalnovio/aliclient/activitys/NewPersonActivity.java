/*
 * Lists the articles of one category six at a time in a pull-to-load-more list and opens the
 * tapped one in ActicalActivity before closing. init requests page 1 and asks for the next page
 * each time the list wants more. getData's reply either starts the list or appends to loadrecords,
 * and either way it lets the list load again.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.NewPersonAdapter;
import com.zalnovio.aliclient.bean.NewPerson;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.view.PullLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新人专区
 */
public class NewPersonActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.loadMoreList)
    PullLoadMoreListView loadMoreList;

    NewPersonAdapter personAdapter;

    /**
     * Last page requested; it stays above 1 once any load-more has run.
     */
    int p = 1;

    /**
     * Rows of the most recent reply only, replaced on every page.
     */
    List<NewPerson> lists = new ArrayList<>();
    List<NewPerson> loadrecords = new ArrayList<>();

    /**
     * The article category listed and the layout it is shown in; ClassesActivity and FuliActivity
     * set their own before onCreate.
     */
    String catId = "3";
    int layoutId = R.layout.activity_newperson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so a different layoutId must be in place before this runs.
        ContentViewId = layoutId;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    private void init() {
        personAdapter = new NewPersonAdapter(mContext);
        getData("" + p);
        loadMoreList.setLoadMoreListener(new PullLoadMoreListView.LoadMoreListener() {
            @Override
            public void loadMoreData() {
                p++;
                getData("" + p);
            }
        });

        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen article is passed through Constant, and this list is closed.
                Constant.articalFlag = "newPerson";
                // While p is 1, lists and loadrecords are the same list; after that, position must
                // index loadrecords, which holds every page so far.
                if (p == 1){
                    Constant.articalID = lists.get(position).getArticle_id();
                }else {
                    Constant.articalID = loadrecords.get(position).getArticle_id();
                }
                Intent intent = new Intent(mContext, ActicalActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getData(final String p) {
        // Requests page p of category catId, six articles a page.
        RequestApi.getMsgs(catId, p, "6", new ResponseCallBack<NewPerson>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<NewPerson> bean) {
                super.onObjectResponse(bean);
                lists = bean.data.list;

                // Page "1" gives the adapter a new list, points loadrecords at it and sets the
                // adapter. Later pages append to loadrecords and only notify the adapter, so the
                // list keeps its scroll.
                if (p.equals("1")) {
                    personAdapter.addLists(lists);
                    loadrecords = lists;
                    loadMoreList.setAdapter(personAdapter);
                } else {
                    loadrecords.addAll(lists);
                    personAdapter.notifyDataSetChanged();
                }
            }

            // The list asks for another page only once this request's reply or failure is in.
            @Override
            public void onResponse(Call<BaseResponseBean<NewPerson>> call, Response<BaseResponseBean<NewPerson>> response) {
                super.onResponse(call, response);
                loadMoreList.loadMoreCompelete();
            }

            @Override
            public void onFailure(Call<BaseResponseBean<NewPerson>> call, Throwable t) {
                super.onFailure(call, t);
                loadMoreList.loadMoreCompelete();
            }
        });
    }
}
