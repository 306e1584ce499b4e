/*
 * Shows system messages in a list that loads further pages when PullLoadMoreListView asks for
 * more. The first reply sets the adapter on the list, and later replies are added to loadrecords
 * and the adapter is notified. Tapping a message stores its article id and a source flag in
 * Constant, opens ActicalActivity, and closes this screen.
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
import com.zalnovio.aliclient.adapter.MsgSystemAdapter;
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
 * 系统消息
 */
public class MsgSystemActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_SystemMsg)
    PullLoadMoreListView lvSystemMsg;

    MsgSystemAdapter adapter;
    /**
     * Only the most recent reply's messages; every reply replaces it.
     */
    List<NewPerson> lists = new ArrayList<>();
    /**
     * Every message loaded so far. After the first page it is the same list object as that page's
     * lists.
     */
    List<NewPerson> loadrecords = new ArrayList<>();
    /**
     * The page last asked for. It starts at 1, and MyListener raises it before each further
     * request.
     */
    int p = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_msg_system;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    private void init() {
        adapter = new MsgSystemAdapter(mContext);
        // The first page is requested as "1", which is the value getData's first-page branch
        // checks for.
        getData(p + "");
        lvSystemMsg.setLoadMoreListener(new MyListener());
        lvSystemMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Constant.articalFlag = "systemMsg";

                // While p is 1, lists and loadrecords are the same list; after that, lists holds
                // only the last page, so loadrecords is used. For example, with pages 1 and 2
                // loaded, a tap at position 8 reads loadrecords.get(8).
                Constant.articalID = p == 1 ? lists.get(i).getArticle_id() : loadrecords.get(i).getArticle_id();
                Intent intent = new Intent(mContext, ActicalActivity.class);
                startActivity(intent);
                // This screen closes after starting the article, so going back from the article
                // does not return here.
                finish();

            }
        });

    }

    /**
     * The page comes in as a string parameter that shadows the field p, so the first-page test
     * uses the value this request was made with.
     */
    private void getData(final String p) {
        RequestApi.getMsgs("2", p, "6", new ResponseCallBack<NewPerson>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<NewPerson> bean) {
                super.onObjectResponse(bean);
                lists = bean.data.list;
                if (p.equals("1")) {
                    // The first page is given to the adapter, and loadrecords becomes that same
                    // list so later pages are appended to it.
                    adapter.addLists(lists);
                    loadrecords = lists;
                    // The adapter is set on the first page only; a later page notifies it, so the
                    // list keeps its scroll.
                    lvSystemMsg.setAdapter(adapter);
                } else {
                    // Later pages are added to the running list, and the adapter is notified to
                    // redraw.
                    loadrecords.addAll(lists);
                    adapter.notifyDataSetChanged();
                }
            }

            // The list asks for another page only once this request's reply or failure is in.
            @Override
            public void onResponse(Call<BaseResponseBean<NewPerson>> call, Response<BaseResponseBean<NewPerson>> response) {
                super.onResponse(call, response);
                lvSystemMsg.loadMoreCompelete();
            }

            @Override
            public void onFailure(Call<BaseResponseBean<NewPerson>> call, Throwable t) {
                super.onFailure(call, t);
                lvSystemMsg.loadMoreCompelete();
            }
        });
    }

    /**
     * Load-more callback from the list: it raises the page field and requests that page.
     */
    class MyListener implements PullLoadMoreListView.LoadMoreListener{

        @Override
        public void loadMoreData() {
            p = p + 1;
            getData(p + "");
        }
    }
}
