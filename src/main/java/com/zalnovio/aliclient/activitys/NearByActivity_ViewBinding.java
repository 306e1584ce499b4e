/*
 * Binds NearByActivity's annotated view fields by looking up each id in a root view and casting it
 * to the field's type. It also routes clicks on the five bottom menu layouts to
 * NearByActivity.onClick. The constructor fills every field at once, and unbind later nulls them
 * and removes the listeners. The binding must be created after the layout is set, and unbind may
 * run only once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class NearByActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private NearByActivity target;

  /**
   * The five clickable menu views are kept here as well, so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View llMenuMainView;

  private View llMenuAddrView;

  private View llMenuBuyView;

  private View llMenuMessageView;

  private View llMenuPersonalView;

  @UiThread
  public NearByActivity_ViewBinding(NearByActivity target) {
    // Without an explicit root, the window's decor view is searched, so every id must be present
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByActivity_ViewBinding(final NearByActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so a layout that drops any of these ids fails at bind time rather than
    // later with a null field.
    target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    target.gvSort = Utils.findRequiredViewAsType(source, R.id.gv_sort, "field 'gvSort'", GridView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.lvNearbyStore = Utils.findRequiredViewAsType(source, R.id.lv_nearbyStore, "field 'lvNearbyStore'", ScrollInListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    // Clickable views are found and cast in two steps so the same View can be stored in the
    // activity field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
    target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    llMenuMainView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a fast double tap on a tab calls onClick once.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByActivity target = this.target;
    // A second unbind throws instead of doing nothing, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout6 = null;
    target.gvSort = null;
    target.textView5 = null;
    target.lvNearbyStore = null;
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
    target.scrollView = null;

    // Listeners are removed through the stored views rather than through target, whose fields were
    // just set to null.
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
