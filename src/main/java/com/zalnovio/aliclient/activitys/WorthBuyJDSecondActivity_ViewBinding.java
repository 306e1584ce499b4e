/*
 * Connects a WorthBuyJDSecondActivity to its layout. The constructor finds scrollView, llBack,
 * horOneMenu and loadMoreList by id under the root view and stores them in the activity. Only
 * llBack gets a click listener, which forwards to the activity's onClick. unbind nulls those four
 * fields, detaches that listener, and throws if called a second time.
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
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class WorthBuyJDSecondActivity_ViewBinding implements Unbinder {
  private WorthBuyJDSecondActivity target;

  private View llBackView;

  /**
   * The decor view is the search root, so the layout must already be set or the required lookups
   * throw.
   */
  @UiThread
  public WorthBuyJDSecondActivity_ViewBinding(WorthBuyJDSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorthBuyJDSecondActivity_ViewBinding(final WorthBuyJDSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Clicks pass through a debouncing listener before reaching onClick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.horOneMenu = Utils.findRequiredViewAsType(source, R.id.hor_oneMenu, "field 'horOneMenu'", HorizontalListView.class);
    target.loadMoreList = Utils.findRequiredViewAsType(source, R.id.loadMoreList, "field 'loadMoreList'", ScrollInListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorthBuyJDSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llBack = null;
    target.horOneMenu = null;
    target.loadMoreList = null;

    // The saved llBackView still reaches the view after the activity's llBack field has been
    // nulled.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
