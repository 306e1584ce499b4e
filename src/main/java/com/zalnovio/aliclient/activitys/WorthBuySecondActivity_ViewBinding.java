/*
 * Binds WorthBuySecondActivity's views by id under one root view and sends taps on the back row to
 * the activity's onClick(View). The constructor looks up and casts each view in turn. unbind can
 * run only once; after it the activity's view fields are null and the back row has no listener.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class WorthBuySecondActivity_ViewBinding implements Unbinder {
  private WorthBuySecondActivity target;

  /**
   * Kept only so unbind can detach the listener the constructor put on the back row.
   */
  private View llBackView;

  @UiThread
  public WorthBuySecondActivity_ViewBinding(WorthBuySecondActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorthBuySecondActivity_ViewBinding(final WorthBuySecondActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the text names the field and method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, then passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each view is found and cast in one step, so a missing id or a view of the wrong type fails
    // here, during binding.
    target.gvSecondaryMenu = Utils.findRequiredViewAsType(source, R.id.gv_secondaryMenu, "field 'gvSecondaryMenu'", GridView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sellNum, "field 'tvSellNum'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.loadMoreList = Utils.findRequiredViewAsType(source, R.id.loadMoreList, "field 'loadMoreList'", ScrollInListView.class);
    target.horOneMenu = Utils.findRequiredViewAsType(source, R.id.hor_oneMenu, "field 'horOneMenu'", HorizontalListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorthBuySecondActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.gvSecondaryMenu = null;
    target.tvAll = null;
    target.tvSellNum = null;
    target.tvNew = null;
    target.tvRebate = null;
    target.loadMoreList = null;
    target.horOneMenu = null;
    target.scrollView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
