/*
 * Binds TxListActivity's views. The constructor finds each required view in the source view and
 * assigns it, cast, to the activity. The back row and the header text both get a debouncing
 * listener that forwards to the activity's onClick. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class TxListActivity_ViewBinding implements Unbinder {
  private TxListActivity target;

  private View llBackView;

  private View tvTiXView;

  @UiThread
  public TxListActivity_ViewBinding(TxListActivity target) {
    // The decor view is the source, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxListActivity_ViewBinding(final TxListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_tiX is bound both as a field and as a click source, so its raw view is kept like the back
    // row's.
    view = Utils.findRequiredView(source, R.id.tv_tiX, "field 'tvTiX' and method 'onClick'");
    target.tvTiX = Utils.castView(view, R.id.tv_tiX, "field 'tvTiX'", TextView.class);
    tvTiXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the scroll view take no click handler, so only their fields are set and no raw
    // view is kept.
    target.lvYue = Utils.findRequiredViewAsType(source, R.id.lv_yue, "field 'lvYue'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxListActivity target = this.target;
    // Clearing is allowed once; target is nulled on the first call, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTiX = null;
    target.lvYue = null;
    target.scrollView = null;

    // Removing the listeners drops their captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTiXView.setOnClickListener(null);
    tvTiXView = null;
  }
}
