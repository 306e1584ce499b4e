/*
 * Connects OffLineStoreActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor looks up each view by id under a root view, checks it and casts it to
 * the field's type, then stores it in the activity. The six views named on onClick also get a
 * click listener that forwards to that method. unbind undoes both steps and must come after the
 * constructor, because it relies on the stored target and views.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class OffLineStoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, which uses the null
   * to detect a second call.
   */
  private OffLineStoreActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View backView;
  private View collectView;
  private View shareView;
  private View payView;
  private View locationView;
  private View phoneView;

  @UiThread
  public OffLineStoreActivity_ViewBinding(OffLineStoreActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineStoreActivity_ViewBinding(final OffLineStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_storeIcon, "field 'ivStoreIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_storeCollect, "field 'ivStoreCollect' and method 'onClick'");
    target.ivStoreCollect = Utils.castView(view, R.id.iv_storeCollect, "field 'ivStoreCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_storeShare, "field 'ivStoreShare' and method 'onClick'");
    target.ivStoreShare = Utils.castView(view, R.id.iv_storeShare, "field 'ivStoreShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_storeLocation, "field 'tvStoreLocation' and method 'onClick'");
    target.tvStoreLocation = Utils.castView(view, R.id.tv_storeLocation, "field 'tvStoreLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_callPhone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_callPhone, "field 'ivCallPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view whose class does not match the field type makes the cast throw, which names the field
    // in its message.
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.llPark = Utils.findRequiredViewAsType(source, R.id.ll_park, "field 'llPark'", LinearLayout.class);
    target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    target.llWater = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'llWater'", LinearLayout.class);
    target.lvNearbyStore = Utils.findRequiredViewAsType(source, R.id.lv_nearbyStore, "field 'lvNearbyStore'", ScrollInListView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineStoreActivity target = this.target;
    // A second call throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.llBack = null;
    target.ivStoreIcon = null;
    target.ivStoreCollect = null;
    target.ivStoreShare = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.btnPay = null;
    target.imageView4 = null;
    target.tvStoreLocation = null;
    target.ivCallPhone = null;
    target.imageView6 = null;
    target.tvTime = null;
    target.llTime = null;
    target.llWifi = null;
    target.llPark = null;
    target.llRoom = null;
    target.llWater = null;
    target.lvNearbyStore = null;
    target.tvStoreName = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    payView.setOnClickListener(null);
    payView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
