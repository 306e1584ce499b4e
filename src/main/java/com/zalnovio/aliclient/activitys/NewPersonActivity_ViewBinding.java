/*
 * Binds NewPersonActivity's back button and load-more list by id and sends back-button clicks,
 * filtered for double taps, to its no-argument onClick. unbind clears both fields and the
 * listener, and a second call throws IllegalStateException.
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

public class NewPersonActivity_ViewBinding implements Unbinder {
  private NewPersonActivity target;

  private View llBackView;

  @UiThread
  public NewPersonActivity_ViewBinding(NewPersonActivity target) {
    // Without a root view, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonActivity_ViewBinding(final NewPersonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.loadMoreList = Utils.findRequiredViewAsType(source, R.id.loadMoreList, "field 'loadMoreList'", PullLoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.loadMoreList = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
