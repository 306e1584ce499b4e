/*
 * Connects MainActivity's layout to the activity's fields and click handling, using ButterKnife's
 * Unbinder contract. Constructing a binding looks up each view by resource id under a root view,
 * casts it to the field's declared type, and stores it straight into the target activity's fields.
 * Clickable views also get a debouncing listener that forwards every click to the activity's
 * single onClick method. The binding keeps its own references to the clickable views so that
 * unbind can detach those listeners and clear every field. Build it once the layout is in place,
 * and call unbind at most once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;
import com.youth.banner.Banner;

/**
 * Holds two kinds of state: the activity whose fields get filled, and the views that carry
 * listeners. unbind uses both to undo what the constructor did.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. Being null is how a second unbind call is detected.
     */
    private MainActivity target;

    /**
     * One field per view given a listener, fourteen in all. They are kept apart from the target's
     * fields so listeners can still be removed after those fields are cleared, or if the activity
     * reassigns them.
     */
    private View llYouhuiView;
    private View llHongbaoView;
    private View llFenxiangView;
    private View llChongzhiView;
    private View llFuliView;
    private View llSearch1View;
    private View llMenuMainView;
    private View llMenuAddrView;
    private View llMenuBuyView;
    private View llMenuMessageView;
    private View llMenuPersonalView;
    private View ivMoreMallView;
    private View ivTmView;
    private View ivJdView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every lookup searches the whole
        // window. The activity's content must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are assigned directly to target fields, so those fields must be accessible from this
     * package. Each lookup runs in order. If one fails, it throws, and the fields bound before it
     * stay set on the target.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the id is missing under source or
        // the view is not a LinearLayout. This is why the description string is passed.
        target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
        // Clickable views are fetched untyped first. The same View can then be kept for listener
        // removal while castView checks the type for the target field.
        view = Utils.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui' and method 'onClick'");
        // Type check only. The object stored is the same one held in llYouhuiView.
        target.llYouhui = Utils.castView(view, R.id.ll_youhui, "field 'llYouhui'", LinearLayout.class);
        llYouhuiView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread runs. Rapid double taps across these controls therefore reach
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to the same onClick with the clicked view as its
                // argument. The activity has to tell the sources apart itself, usually by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hongbao, "field 'llHongbao' and method 'onClick'");
        target.llHongbao = Utils.castView(view, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
        llHongbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fenxiang, "field 'llFenxiang' and method 'onClick'");
        target.llFenxiang = Utils.castView(view, R.id.ll_fenxiang, "field 'llFenxiang'", LinearLayout.class);
        llFenxiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chongzhi, "field 'llChongzhi' and method 'onClick'");
        target.llChongzhi = Utils.castView(view, R.id.ll_chongzhi, "field 'llChongzhi'", LinearLayout.class);
        llChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fuli, "field 'llFuli' and method 'onClick'");
        target.llFuli = Utils.castView(view, R.id.ll_fuli, "field 'llFuli'", LinearLayout.class);
        llFuliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no listener. They are only looked up and cast, so unbind just nulls
        // them and keeps no extra reference.
        target.llMainContent = Utils.findRequiredViewAsType(source, R.id.ll_mainContent, "field 'llMainContent'", LinearLayout.class);
        target.gvSecondaryMenu = Utils.findRequiredViewAsType(source, R.id.gv_secondaryMenu, "field 'gvSecondaryMenu'", GridView.class);
        target.gvSortRecommendGoods = Utils.findRequiredViewAsType(source, R.id.gv_sortRecommendGoods, "field 'gvSortRecommendGoods'", GridView.class);
        target.llSortContent = Utils.findRequiredViewAsType(source, R.id.ll_sortContent, "field 'llSortContent'", LinearLayout.class);
        target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
        target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
        // The bottom menu entries follow one pattern: an icon and a label are bound as plain
        // fields, and only the enclosing LinearLayout gets the click listener.
        view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
        target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
        llMenuMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMenuAddr = Utils.findRequiredViewAsType(source, R.id.iv_menu_addr, "field 'ivMenuAddr'", ImageView.class);
        target.tvMenuAddr = Utils.findRequiredViewAsType(source, R.id.tv_menu_addr, "field 'tvMenuAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu_addr, "field 'llMenuAddr' and method 'onClick'");
        target.llMenuAddr = Utils.castView(view, R.id.ll_menu_addr, "field 'llMenuAddr'", LinearLayout.class);
        llMenuAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMenuBuy = Utils.findRequiredViewAsType(source, R.id.iv_menu_buy, "field 'ivMenuBuy'", ImageView.class);
        target.tvMenuBuy = Utils.findRequiredViewAsType(source, R.id.tv_menu_buy, "field 'tvMenuBuy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu_buy, "field 'llMenuBuy' and method 'onClick'");
        target.llMenuBuy = Utils.castView(view, R.id.ll_menu_buy, "field 'llMenuBuy'", LinearLayout.class);
        llMenuBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMenuMessage = Utils.findRequiredViewAsType(source, R.id.iv_menu_message, "field 'ivMenuMessage'", ImageView.class);
        target.tvMenuMessage = Utils.findRequiredViewAsType(source, R.id.tv_menu_message, "field 'tvMenuMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu_message, "field 'llMenuMessage' and method 'onClick'");
        target.llMenuMessage = Utils.castView(view, R.id.ll_menu_message, "field 'llMenuMessage'", LinearLayout.class);
        llMenuMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMenuPersonal = Utils.findRequiredViewAsType(source, R.id.iv_menu_personal, "field 'ivMenuPersonal'", ImageView.class);
        target.tvMenuPersonal = Utils.findRequiredViewAsType(source, R.id.tv_menu_personal, "field 'tvMenuPersonal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu_personal, "field 'llMenuPersonal' and method 'onClick'");
        target.llMenuPersonal = Utils.castView(view, R.id.ll_menu_personal, "field 'llMenuPersonal'", LinearLayout.class);
        llMenuPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // These use the program's own view classes. The cast fails if the layout declares a
        // different class for these ids.
        target.horOneMenu = Utils.findRequiredViewAsType(source, R.id.hor_oneMenu, "field 'horOneMenu'", HorizontalListView.class);
        target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", ScrollInListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
        target.llSao = Utils.findRequiredViewAsType(source, R.id.ll_sao, "field 'llSao'", LinearLayout.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        // Clickable ImageViews are bound the same way as the clickable layouts. Only the type
        // passed to castView differs.
        view = Utils.findRequiredView(source, R.id.iv_tm, "field 'ivTm' and method 'onClick'");
        target.ivTm = Utils.castView(view, R.id.iv_tm, "field 'ivTm'", ImageView.class);
        ivTmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jd, "field 'ivJd' and method 'onClick'");
        target.ivJd = Utils.castView(view, R.id.iv_jd, "field 'ivJd'", ImageView.class);
        ivJdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search text fields are plain bindings. Clicks on llSearch1 and ivMoreMall go through
        // onClick, but nothing here listens to text changes.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_moreMall, "field 'ivMoreMall' and method 'onClick'");
        target.ivMoreMall = Utils.castView(view, R.id.iv_moreMall, "field 'ivMoreMall'", ImageView.class);
        ivMoreMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.et_search1, "field 'etSearch1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_search1, "field 'llSearch1' and method 'onClick'");
        target.llSearch1 = Utils.castView(view, R.id.ll_search1, "field 'llSearch1'", LinearLayout.class);
        llSearch1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Declared as RelativeLayout, unlike the other ll-prefixed fields. The layout's element
        // for ll_search has to match that type.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
        // Last lookup. Only once it succeeds are all target fields and all fourteen listener views
        // set.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call, or a call after a failed unbind, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else. If a later step throws, a retry still fails at the check
        // above rather than repeating the work.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. Any code using them
        // after unbind sees null.
        target.linearLayout4 = null;
        target.llYouhui = null;
        target.llHongbao = null;
        target.llFenxiang = null;
        target.llChongzhi = null;
        target.llFuli = null;
        target.llMainContent = null;
        target.gvSecondaryMenu = null;
        target.gvSortRecommendGoods = null;
        target.llSortContent = null;
        target.ivMenuMain = null;
        target.tvMenuMain = null;
        target.llMenuMain = null;
        target.ivMenuAddr = null;
        target.tvMenuAddr = null;
        target.llMenuAddr = null;
        target.ivMenuBuy = null;
        target.tvMenuBuy = null;
        target.llMenuBuy = null;
        target.ivMenuMessage = null;
        target.tvMenuMessage = null;
        target.llMenuMessage = null;
        target.ivMenuPersonal = null;
        target.tvMenuPersonal = null;
        target.llMenuPersonal = null;
        target.llBottom = null;
        target.horOneMenu = null;
        target.gvGoods = null;
        target.scrollView = null;
        target.llSao = null;
        target.llMessage = null;
        target.ivTm = null;
        target.ivJd = null;
        target.etSearch = null;
        target.ivMoreMall = null;
        target.etSearch1 = null;
        target.llSearch1 = null;
        target.llSearch = null;
        target.banner = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // target activity. The view can then no longer call back into it.
        llYouhuiView.setOnClickListener(null);
        llYouhuiView = null;
        llHongbaoView.setOnClickListener(null);
        llHongbaoView = null;
        llFenxiangView.setOnClickListener(null);
        llFenxiangView = null;
        llChongzhiView.setOnClickListener(null);
        llChongzhiView = null;
        llFuliView.setOnClickListener(null);
        llFuliView = null;
        llMenuMainView.setOnClickListener(null);
        llMenuMainView = null;
        llMenuAddrView.setOnClickListener(null);
        llMenuAddrView = null;
        llMenuBuyView.setOnClickListener(null);
        llMenuBuyView = null;
        llMenuMessageView.setOnClickListener(null);
        llMenuMessageView = null;
        llMenuPersonalView.setOnClickListener(null);
        llMenuPersonalView = null;
        ivTmView.setOnClickListener(null);
        ivTmView = null;
        ivJdView.setOnClickListener(null);
        ivJdView = null;
        ivMoreMallView.setOnClickListener(null);
        ivMoreMallView = null;
        llSearch1View.setOnClickListener(null);
        // After this, neither the activity nor the binding holds any of the bound views.
        llSearch1View = null;
    }
}
