/*
 * Binds YunDouListActivity's back row, list and scroll view by id under a root view and sends taps
 * on the back row to the activity's onClick(). unbind may run only once; it nulls those fields and
 * removes the listener.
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
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class YunDouListActivity_ViewBinding implements Unbinder {
  private YunDouListActivity target;

  private View llBackView;

  @UiThread
  public YunDouListActivity_ViewBinding(YunDouListActivity target) {
    // Searches the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunDouListActivity_ViewBinding(final YunDouListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's onClick takes no argument.
        target.onClick();
      }
    });
    target.lvYun = Utils.findRequiredViewAsType(source, R.id.lv_yun, "field 'lvYun'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunDouListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lvYun = null;
    target.scrollView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
