/*
 * Connects a MessageActivity to the views in its layout, and detaches them again in unbind. The
 * constructor looks up each required view under source and stores it on the activity. For the six
 * ids listed in the activity's @OnClick, it also installs a debounced listener that passes the
 * clicked view to target.onClick. Those six views are kept here so unbind can clear their
 * listeners after nulling the activity's fields. A missing or wrongly typed view makes
 * construction throw, so the layout must contain every one of them.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private MessageActivity target;

  /**
   * One field per clickable view. unbind reaches the listeners only through these fields, because
   * it nulls the activity's fields first.
   */
  private View rlSystemMsgClickView;
  private View llMenuMainClickView;
  private View llMenuAddrClickView;
  private View llMenuBuyClickView;
  private View llMenuMessageClickView;
  private View llMenuPersonalClickView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener, like rlChatMsg below, so unbind only nulls these fields.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.rlChatMsg = Utils.findRequiredViewAsType(source, R.id.rl_chatMsg, "field 'rlChatMsg'", RelativeLayout.class);
    // If rl_systemMsg is missing, findRequiredView throws IllegalStateException with the quoted
    // text. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_systemMsg, "field 'rlSystemMsg' and method 'onClick'");
    target.rlSystemMsg = Utils.castView(view, R.id.rl_systemMsg, "field 'rlSystemMsg'", RelativeLayout.class);
    rlSystemMsgClickView = view;
    // DebouncingOnClickListener lets one click through and ignores others until that one has been
    // delivered. A fast double tap on an entry therefore starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view so onClick can switch on its id.
        target.onClick(v);
      }
    });
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.ivMenuMain = Utils.findRequiredViewAsType(source, R.id.iv_menu_main, "field 'ivMenuMain'", ImageView.class);
    target.tvMenuMain = Utils.findRequiredViewAsType(source, R.id.tv_menu_main, "field 'tvMenuMain'", TextView.class);
    // Every menu entry follows the same pattern: the image and text are plain bindings, and the
    // enclosing LinearLayout is the click target.
    view = Utils.findRequiredView(source, R.id.ll_menu_main, "field 'llMenuMain' and method 'onClick'");
    target.llMenuMain = Utils.castView(view, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    llMenuMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMenuAddr = Utils.findRequiredViewAsType(source, R.id.iv_menu_addr, "field 'ivMenuAddr'", ImageView.class);
    target.tvMenuAddr = Utils.findRequiredViewAsType(source, R.id.tv_menu_addr, "field 'tvMenuAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_addr, "field 'llMenuAddr' and method 'onClick'");
    target.llMenuAddr = Utils.castView(view, R.id.ll_menu_addr, "field 'llMenuAddr'", LinearLayout.class);
    llMenuAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMenuBuy = Utils.findRequiredViewAsType(source, R.id.iv_menu_buy, "field 'ivMenuBuy'", ImageView.class);
    target.tvMenuBuy = Utils.findRequiredViewAsType(source, R.id.tv_menu_buy, "field 'tvMenuBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_buy, "field 'llMenuBuy' and method 'onClick'");
    target.llMenuBuy = Utils.castView(view, R.id.ll_menu_buy, "field 'llMenuBuy'", LinearLayout.class);
    llMenuBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMenuMessage = Utils.findRequiredViewAsType(source, R.id.iv_menu_message, "field 'ivMenuMessage'", ImageView.class);
    target.tvMenuMessage = Utils.findRequiredViewAsType(source, R.id.tv_menu_message, "field 'tvMenuMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_message, "field 'llMenuMessage' and method 'onClick'");
    target.llMenuMessage = Utils.castView(view, R.id.ll_menu_message, "field 'llMenuMessage'", LinearLayout.class);
    llMenuMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMenuPersonal = Utils.findRequiredViewAsType(source, R.id.iv_menu_personal, "field 'ivMenuPersonal'", ImageView.class);
    target.tvMenuPersonal = Utils.findRequiredViewAsType(source, R.id.tv_menu_personal, "field 'tvMenuPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_personal, "field 'llMenuPersonal' and method 'onClick'");
    target.llMenuPersonal = Utils.castView(view, R.id.ll_menu_personal, "field 'llMenuPersonal'", LinearLayout.class);
    llMenuPersonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. rlChatMsg and the layout fields have no
    // listener, so they are only nulled.
    target.linearLayout2 = null;
    target.rlChatMsg = null;
    target.rlSystemMsg = null;
    target.linearLayout3 = null;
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

    // Removing each listener drops the anonymous class that holds target, so views that outlive
    // this binding no longer keep the activity reachable.
    rlSystemMsgClickView.setOnClickListener(null);
    rlSystemMsgClickView = null;
    llMenuMainClickView.setOnClickListener(null);
    llMenuMainClickView = null;
    llMenuAddrClickView.setOnClickListener(null);
    llMenuAddrClickView = null;
    llMenuBuyClickView.setOnClickListener(null);
    llMenuBuyClickView = null;
    llMenuMessageClickView.setOnClickListener(null);
    llMenuMessageClickView = null;
    llMenuPersonalClickView.setOnClickListener(null);
    llMenuPersonalClickView = null;
  }
}
