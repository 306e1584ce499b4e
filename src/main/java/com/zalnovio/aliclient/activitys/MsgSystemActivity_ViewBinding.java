/*
 * Connects MsgSystemActivity to its layout: it looks up the back area and the message list by id,
 * stores them in the activity's fields, and sends back-area taps to onClick. unbind clears the
 * fields and the click listener.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.PullLoadMoreListView;

public class MsgSystemActivity_ViewBinding implements Unbinder {
  private MsgSystemActivity target;

  private View llBackView;

  @UiThread
  public MsgSystemActivity_ViewBinding(MsgSystemActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSystemActivity_ViewBinding(final MsgSystemActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws, with this text naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another, so a quick
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.lvSystemMsg = Utils.findRequiredViewAsType(source, R.id.lv_SystemMsg, "field 'lvSystemMsg'", PullLoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lvSystemMsg = null;

    // The listener is removed through the kept view reference, because the activity's llBack field
    // was cleared just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
