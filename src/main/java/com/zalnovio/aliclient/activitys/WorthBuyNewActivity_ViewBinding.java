/*
 * Connects WorthBuyNewActivity to its layout. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it on the activity, and it wires six views to the
 * activity's onClick. The one-argument constructor searches from the window's decor view, so it
 * must run after the content view has been set. unbind reverses the work, clearing every field and
 * listener so nothing in the layout is reached through this binding any more.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class WorthBuyNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private WorthBuyNewActivity target;

  /**
   * The six clickable views are kept here, apart from the target's fields, so unbind can still
   * detach their listeners after it has cleared those fields.
   */
  private View llMenuMainView;

  private View llMenuAddrView;

  private View llMenuBuyView;

  private View llMenuMessageView;

  private View llMenuPersonalView;

  private View tvJdView;

  @UiThread
  public WorthBuyNewActivity_ViewBinding(WorthBuyNewActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found under it.
    // Before the content view is set, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorthBuyNewActivity_ViewBinding(final WorthBuyNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type, and the quoted text names the field in that message. No view here is
    // optional.
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    // Clickable views are first found as a plain View, so one reference can be cast into the field
    // and also given the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_jd, "field 'tvJd' and method 'onClick'");
    target.tvJd = Utils.castView(view, R.id.tv_jd, "field 'tvJd'", TextView.class);
    tvJdView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posted after
    // the previous click has run, so two fast taps reach onClick once. The tapped view is passed
    // on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivS = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'ivS'", ImageView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_searchKey, "field 'etSearchKey'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.myLvWorth = Utils.findRequiredViewAsType(source, R.id.myLv_worth, "field 'myLvWorth'", ListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    // Same steps as for tv_jd: find the view, cast it into the field, remember it for unbind and
    // attach a debounced listener that forwards to onClick.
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
    // The last of the six clickable views; each one maps to its own case in the activity's
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_menu_personal, "field 'llMenuPersonal' and method 'onClick'");
    target.llMenuPersonal = Utils.castView(view, R.id.ll_menu_personal, "field 'llMenuPersonal'", LinearLayout.class);
    llMenuPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need only the lookup and the cast.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorthBuyNewActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind fails here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, the clickable ones included, so the activity keeps no
    // view reference that came from this binding.
    target.tvTb = null;
    target.tvJd = null;
    target.llTitle = null;
    target.ivS = null;
    target.etSearchKey = null;
    target.tvSearch = null;
    target.myLvWorth = null;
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

    // Listeners are removed through the saved views because the target's fields are already null.
    // Without this step the views would still call the activity's onClick.
    tvJdView.setOnClickListener(null);
    tvJdView = null;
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
  }
}
