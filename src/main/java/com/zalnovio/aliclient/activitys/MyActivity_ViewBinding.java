/*
 * Fills MyActivity's view fields from its layout and sends their clicks to
 * MyActivity.onClick(View). The constructor finds each id under the source view and casts it to
 * the field's type. For eighteen views it also attaches a debouncing click listener and keeps the
 * view in a matching *View field. unbind nulls the activity's fields, detaches those listeners and
 * drops the kept views. Binding must come after the layout is set, and unbind may run only once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.MyGridView;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  /**
   * One field per clickable view, kept so unbind can remove the listener from the view itself
   * after the activity's own field has been nulled.
   */
  private View llYdView;
  private View llKtxView;
  private View llLjView;
  private View elMyOrderView;
  private View llDsyView;
  private View llToPayView;
  private View llToSendView;
  private View llToReceiveView;
  private View llToEvaluateView;
  private View llDredgeVIPView;
  private View llMenuMainView;
  private View llMenuBuyView;
  private View llMenuMessageView;
  private View llMenuAddrView;
  private View llMenuPersonalView;
  private View imageViewView;
  private View imageView2View;
  private View ivPersonalIconView;

  /**
   * Uses the window's decor view as the root, so every id below must already be in the inflated
   * layout.
   */
  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, then cast, stored and given its listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent from the layout, so a removed or renamed view fails at binding rather than later as a
    // null.
    view = Utils.findRequiredView(source, R.id.ll_yd, "field 'llYd' and method 'onClick'");
    // castView throws if the view is not a LinearLayout, with the same description in the message.
    target.llYd = Utils.castView(view, R.id.ll_yd, "field 'llYd'", LinearLayout.class);
    llYdView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs. A fast double tap therefore reaches onClick once. The flag is shared by all such
    // listeners, so a tap on any other bound view in that window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view lands in the same onClick, so MyActivity must tell them apart by
        // p0's id, and a new clickable view needs a case there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ktx, "field 'llKtx' and method 'onClick'");
    target.llKtx = Utils.castView(view, R.id.ll_ktx, "field 'llKtx'", LinearLayout.class);
    llKtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.tvLj = Utils.findRequiredViewAsType(source, R.id.tv_lj, "field 'tvLj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lj, "field 'llLj' and method 'onClick'");
    target.llLj = Utils.castView(view, R.id.ll_lj, "field 'llLj'", LinearLayout.class);
    llLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYd = Utils.findRequiredViewAsType(source, R.id.tv_yd, "field 'tvYd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.el_myOrder, "field 'elMyOrder' and method 'onClick'");
    // The one RelativeLayout among the clickable views; a different view type under el_myOrder in
    // the layout makes this cast throw.
    target.elMyOrder = Utils.castView(view, R.id.el_myOrder, "field 'elMyOrder'", RelativeLayout.class);
    elMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDsy = Utils.findRequiredViewAsType(source, R.id.tv_dsy, "field 'tvDsy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dsy, "field 'llDsy' and method 'onClick'");
    target.llDsy = Utils.castView(view, R.id.ll_dsy, "field 'llDsy'", LinearLayout.class);
    llDsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKtx = Utils.findRequiredViewAsType(source, R.id.tv_ktx, "field 'tvKtx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_toPay, "field 'llToPay' and method 'onClick'");
    target.llToPay = Utils.castView(view, R.id.ll_toPay, "field 'llToPay'", LinearLayout.class);
    llToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toSend, "field 'llToSend' and method 'onClick'");
    target.llToSend = Utils.castView(view, R.id.ll_toSend, "field 'llToSend'", LinearLayout.class);
    llToSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toReceive, "field 'llToReceive' and method 'onClick'");
    target.llToReceive = Utils.castView(view, R.id.ll_toReceive, "field 'llToReceive'", LinearLayout.class);
    llToReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toEvaluate, "field 'llToEvaluate' and method 'onClick'");
    target.llToEvaluate = Utils.castView(view, R.id.ll_toEvaluate, "field 'llToEvaluate'", LinearLayout.class);
    llToEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dredgeVIP, "field 'llDredgeVIP' and method 'onClick'");
    target.llDredgeVIP = Utils.castView(view, R.id.ll_dredgeVIP, "field 'llDredgeVIP'", LinearLayout.class);
    llDredgeVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Must be a MyGridView in the layout, not a plain GridView, or the cast fails.
    target.gvPersonal = Utils.findRequiredViewAsType(source, R.id.gv_personal, "field 'gvPersonal'", MyGridView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
    target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    llMenuMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_buy, "field 'llMenuBuy' and method 'onClick'");
    target.llMenuBuy = Utils.castView(view, R.id.ll_menu_buy, "field 'llMenuBuy'", LinearLayout.class);
    llMenuBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_message, "field 'llMenuMessage' and method 'onClick'");
    target.llMenuMessage = Utils.castView(view, R.id.ll_menu_message, "field 'llMenuMessage'", LinearLayout.class);
    llMenuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_addr, "field 'llMenuAddr' and method 'onClick'");
    target.llMenuAddr = Utils.castView(view, R.id.ll_menu_addr, "field 'llMenuAddr'", LinearLayout.class);
    llMenuAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_personal, "field 'llMenuPersonal' and method 'onClick'");
    target.llMenuPersonal = Utils.castView(view, R.id.ll_menu_personal, "field 'llMenuPersonal'", LinearLayout.class);
    llMenuPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These icon and label pairs for the bottom menu get no listener; clicks come from their
    // ll_menu_* parents bound above.
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    target.ivMenuBuy = Utils.findRequiredViewAsType(source, R.id.iv_menu_buy, "field 'ivMenuBuy'", ImageView.class);
    target.tvMenuBuy = Utils.findRequiredViewAsType(source, R.id.tv_menu_buy, "field 'tvMenuBuy'", TextView.class);
    target.ivMenuMessage = Utils.findRequiredViewAsType(source, R.id.iv_menu_message, "field 'ivMenuMessage'", ImageView.class);
    target.tvMenuMessage = Utils.findRequiredViewAsType(source, R.id.tv_menu_message, "field 'tvMenuMessage'", TextView.class);
    target.ivMenuAddr = Utils.findRequiredViewAsType(source, R.id.iv_menu_addr, "field 'ivMenuAddr'", ImageView.class);
    target.tvMenuAddr = Utils.findRequiredViewAsType(source, R.id.tv_menu_addr, "field 'tvMenuAddr'", TextView.class);
    target.ivMenuPersonal = Utils.findRequiredViewAsType(source, R.id.iv_menu_personal, "field 'ivMenuPersonal'", ImageView.class);
    target.tvMenuPersonal = Utils.findRequiredViewAsType(source, R.id.tv_menu_personal, "field 'tvMenuPersonal'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The imageView, imageView2 and ivPersonalIcon views are clickable image views and follow the
    // same steps as the layouts above.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personalIcon, "field 'ivPersonalIcon' and method 'onClick'");
    target.ivPersonalIcon = Utils.castView(view, R.id.iv_personalIcon, "field 'ivPersonalIcon'", ImageView.class);
    ivPersonalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last field filled; none of the target's fields is set before its view is found, so a failure
    // part-way leaves the earlier ones set.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
  }

  /**
   * The activity's fields are cleared first, then the listeners are removed through the views kept
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind changes nothing and throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this binding no longer holds the activity even if a later line throws.
    this.target = null;

    target.scrollView = null;
    target.llYd = null;
    target.llKtx = null;
    target.tvLj = null;
    target.llLj = null;
    target.tvYd = null;
    target.elMyOrder = null;
    target.tvDsy = null;
    target.llDsy = null;
    target.tvKtx = null;
    target.llToPay = null;
    target.llToSend = null;
    target.llToReceive = null;
    target.llToEvaluate = null;
    target.tvVip = null;
    target.llDredgeVIP = null;
    target.gvPersonal = null;
    target.tvGroup = null;
    target.llMenuMain = null;
    target.llMenuBuy = null;
    target.llMenuMessage = null;
    target.llMenuAddr = null;
    target.llMenuPersonal = null;
    target.ivMenuMain = null;
    target.tvMenuMain = null;
    target.ivMenuBuy = null;
    target.tvMenuBuy = null;
    target.ivMenuMessage = null;
    target.tvMenuMessage = null;
    target.ivMenuAddr = null;
    target.tvMenuAddr = null;
    target.ivMenuPersonal = null;
    target.tvMenuPersonal = null;
    target.llBottom = null;
    target.imageView = null;
    target.imageView2 = null;
    target.ivPersonalIcon = null;
    target.tvUsername = null;

    // Removing the listener drops the view's reference to the anonymous listener, and with it to
    // the captured activity.
    llYdView.setOnClickListener(null);
    llYdView = null;
    llKtxView.setOnClickListener(null);
    llKtxView = null;
    llLjView.setOnClickListener(null);
    llLjView = null;
    elMyOrderView.setOnClickListener(null);
    elMyOrderView = null;
    llDsyView.setOnClickListener(null);
    llDsyView = null;
    llToPayView.setOnClickListener(null);
    llToPayView = null;
    llToSendView.setOnClickListener(null);
    llToSendView = null;
    llToReceiveView.setOnClickListener(null);
    llToReceiveView = null;
    llToEvaluateView.setOnClickListener(null);
    llToEvaluateView = null;
    llDredgeVIPView.setOnClickListener(null);
    llDredgeVIPView = null;
    llMenuMainView.setOnClickListener(null);
    llMenuMainView = null;
    llMenuBuyView.setOnClickListener(null);
    llMenuBuyView = null;
    llMenuMessageView.setOnClickListener(null);
    llMenuMessageView = null;
    llMenuAddrView.setOnClickListener(null);
    llMenuAddrView = null;
    llMenuPersonalView.setOnClickListener(null);
    llMenuPersonalView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    ivPersonalIconView.setOnClickListener(null);
    // After this the binding holds no views, and only a new binding can attach listeners again.
    ivPersonalIconView = null;
  }
}
