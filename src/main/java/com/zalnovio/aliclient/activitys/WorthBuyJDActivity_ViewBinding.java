/*
 * Connects a WorthBuyJDActivity to its layout. The two-argument constructor looks up each view by
 * id under a root view, stores it in the activity's matching field, and attaches click listeners
 * that forward to the activity's onClick. Six clickable views, the five bottom menu items and
 * tvTb, are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind clears every field the constructor set and must run at most once after construction,
 * because a second call throws.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.MyListView;

/**
 * One instance binds one activity; target becomes null after unbind, and that null is how a
 * repeated unbind call is detected.
 */
public class WorthBuyJDActivity_ViewBinding implements Unbinder {
  private WorthBuyJDActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners, since the activity's
   * own fields are nulled before these are used.
   */
  private View llMenuMainView;
  private View llMenuAddrView;
  private View llMenuBuyView;
  private View llMenuMessageView;
  private View llMenuPersonalView;
  private View tvTbView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public WorthBuyJDActivity_ViewBinding(WorthBuyJDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent under source or the view is not of the
   * given class, and the quoted string names the field in that error message.
   */
  @UiThread
  public WorthBuyJDActivity_ViewBinding(final WorthBuyJDActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the view once, castView types it
    // for the activity field, and the untyped reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
    target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    llMenuMainView = view;
    // The debouncing listener hands the clicked view to the activity's onClick, which is the same
    // handler for all six clickable views.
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
    // From here on, llBottom, etSearchKey and the other plain fields are bound without listeners.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivS = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'ivS'", ImageView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_searchKey, "field 'etSearchKey'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.myLvWorth = Utils.findRequiredViewAsType(source, R.id.myLv_worth, "field 'myLvWorth'", MyListView.class);
    // tvTb is the one clickable view outside the bottom menu; tvJd just below gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_tb, "field 'tvTb' and method 'onClick'");
    target.tvTb = Utils.castView(view, R.id.tv_tb, "field 'tvTb'", TextView.class);
    tvTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorthBuyJDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.llContent = null;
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
    target.ivS = null;
    target.etSearchKey = null;
    target.tvSearch = null;
    target.myLvWorth = null;
    target.tvTb = null;
    target.tvJd = null;

    // Listeners are removed through the saved views rather than the activity fields, which were
    // already nulled above.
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
    tvTbView.setOnClickListener(null);
    tvTbView = null;
  }
}
