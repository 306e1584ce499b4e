/*
 * Connects WorthBuyActivity's view fields to views found by id in a layout tree, and sends clicks
 * on eight of those views to the activity's single onClick(View), which must tell them apart by
 * view id. The constructor does every lookup and sets every listener in one pass. unbind() then
 * nulls the activity's fields and removes the listeners, using the private View fields kept here.
 * Construct once and unbind once: a second unbind throws.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.MyListView;

public class WorthBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and unbind treats
   * null as the sign that bindings were already cleared.
   */
  private WorthBuyActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener. They are kept here because
   * unbind nulls the activity's own fields first and still needs these views to remove the
   * listeners.
   */
  private View llMenuMainView;
  private View llMenuAddrView;
  private View llMenuBuyView;
  private View llMenuMessageView;
  private View llMenuPersonalView;
  private View tvSearchView;
  private View tvJdView;
  private View ivGouView;

  @UiThread
  public WorthBuyActivity_ViewBinding(WorthBuyActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    // The content must already be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorthBuyActivity_ViewBinding(final WorthBuyActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found as a plain View, cast into the
    // target field, kept in a private field, then given a listener.
    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    // Lookup and cast are split for clickable views so that the uncast View can be stored in
    // llMenuMainView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
    target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    llMenuMainView = view;
    // All eight listeners call the same target.onClick with the clicked view, so the activity must
    // switch on p0.getId(). DebouncingOnClickListener filters rapid repeat taps before doClick
    // runs.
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
    // Plain bindings with no listener: these fields are only assigned here and cleared in unbind.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivS = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'ivS'", ImageView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_searchKey, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the app's own MyListView, so the layout element with id myLv_worth must be that
    // class or a subclass, or the cast check throws.
    target.myLvWorth = Utils.findRequiredViewAsType(source, R.id.myLv_worth, "field 'myLvWorth'", MyListView.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jd, "field 'tvJd' and method 'onClick'");
    target.tvJd = Utils.castView(view, R.id.tv_jd, "field 'tvJd'", TextView.class);
    tvJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivGou follows the same clickable pattern as the menu items, but it has no paired icon or
    // text field.
    view = Utils.findRequiredView(source, R.id.iv_gou, "field 'ivGou' and method 'onClick'");
    target.ivGou = Utils.castView(view, R.id.iv_gou, "field 'ivGou'", ImageView.class);
    ivGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorthBuyActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated call fail fast,
    // before it can touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields read as null, so activity code that runs after
    // unbind must not use them.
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
    target.ivGou = null;

    // Each listener is an anonymous class that captures target, so clearing it drops the view
    // tree's reference to the activity. The kept view field is then nulled too.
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
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvJdView.setOnClickListener(null);
    tvJdView = null;
    ivGouView.setOnClickListener(null);
    ivGouView = null;
  }
}
