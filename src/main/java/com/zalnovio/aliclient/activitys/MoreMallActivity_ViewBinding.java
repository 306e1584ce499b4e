/*
 * Connects MoreMallActivity to its layout: it looks up the back area, the shop grid and the
 * category menu by id, stores them in the activity's fields, and sends taps on the back area to
 * the activity's onClick. unbind clears those fields and the click listener, and it may run only
 * once.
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class MoreMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MoreMallActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's llBack field has been cleared.
   */
  private View llBackView;

  @UiThread
  public MoreMallActivity_ViewBinding(MoreMallActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreMallActivity_ViewBinding(final MoreMallActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup throw, with this text naming the field and
    // method that needed it.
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
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.horMenu = Utils.findRequiredViewAsType(source, R.id.hor_menu, "field 'horMenu'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMallActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pullRefreshGrid = null;
    target.horMenu = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
