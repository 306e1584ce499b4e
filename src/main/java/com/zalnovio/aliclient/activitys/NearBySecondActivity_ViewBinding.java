/*
 * Binds NearBySecondActivity's annotated fields to views found by id and routes clicks on the five
 * header views to its onClick(View). The constructor fills every field and keeps each clickable
 * view so that unbind can detach its listener. unbind clears the fields and listeners, and it may
 * run only once.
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

public class NearBySecondActivity_ViewBinding implements Unbinder {
  private NearBySecondActivity target;

  private View llBackView;
  private View llToClickView;
  private View llAllView;
  private View llNearbyView;
  private View llNoopsycheView;

  @UiThread
  public NearBySecondActivity_ViewBinding(NearBySecondActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearBySecondActivity_ViewBinding(final NearBySecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName is only looked up and gets no click handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_toClick, "field 'llToClick' and method 'onClick'");
    target.llToClick = Utils.castView(view, R.id.ll_toClick, "field 'llToClick'", LinearLayout.class);
    llToClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onClick'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_noopsyche, "field 'llNoopsyche' and method 'onClick'");
    target.llNoopsyche = Utils.castView(view, R.id.ll_noopsyche, "field 'llNoopsyche'", LinearLayout.class);
    llNoopsycheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also throws if the view found is not of the given class.
    target.lvNearbyStore = Utils.findRequiredViewAsType(source, R.id.lv_nearbyStore, "field 'lvNearbyStore'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearBySecondActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvName = null;
    target.llToClick = null;
    target.llAll = null;
    target.llNearby = null;
    target.llNoopsyche = null;
    target.lvNearbyStore = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llToClickView.setOnClickListener(null);
    llToClickView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    llNoopsycheView.setOnClickListener(null);
    llNoopsycheView = null;
  }
}
