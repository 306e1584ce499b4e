/*
 * Connects HuobanActivity's annotated fields to views in its layout by resource id and forwards
 * taps on the back row to the activity's onClick. The constructors look up each view and fail at
 * once if an id is missing; unbind clears those fields and the click listener again.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class HuobanActivity_ViewBinding implements Unbinder {
  private HuobanActivity target;

  private View llBackView;

  @UiThread
  public HuobanActivity_ViewBinding(HuobanActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuobanActivity_ViewBinding(final HuobanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a second tap that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivRecommendIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommendIcon, "field 'ivRecommendIcon'", ImageView.class);
    target.tvRecommendPeople = Utils.findRequiredViewAsType(source, R.id.tv_recommendPeople, "field 'tvRecommendPeople'", TextView.class);
    target.lvMyTeam = Utils.findRequiredViewAsType(source, R.id.lv_myTeam, "field 'lvMyTeam'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuobanActivity target = this.target;
    // A second unbind throws, because the target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivRecommendIcon = null;
    target.tvRecommendPeople = null;
    target.lvMyTeam = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
