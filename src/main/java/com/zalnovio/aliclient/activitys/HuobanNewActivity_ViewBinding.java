/*
 * Binds HuobanNewActivity's layout into its fields and sends taps on five views, the back row and
 * the tv_pt, tv_dz, tv_hg and tv_dk views, to the activity's shared onClick. The rest, an image,
 * several text views, a MyGridView held in the field listView and a ScrollView, are only assigned.
 * unbind, allowed once, clears all twelve fields and then the five listeners.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.MyGridView;

public class HuobanNewActivity_ViewBinding implements Unbinder {
  private HuobanNewActivity target;

  private View llBackView;
  private View tvPtView;
  private View tvDzView;
  private View tvHgView;
  private View tvDkView;

  @UiThread
  public HuobanNewActivity_ViewBinding(HuobanNewActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuobanNewActivity_ViewBinding(final HuobanNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores clicks until its posted reset runs on the main thread, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRecommendIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommendIcon, "field 'ivRecommendIcon'", ImageView.class);
    target.tvRecommendPeople = Utils.findRequiredViewAsType(source, R.id.tv_recommendPeople, "field 'tvRecommendPeople'", TextView.class);
    target.tvDz1 = Utils.findRequiredViewAsType(source, R.id.tv_dz1, "field 'tvDz1'", TextView.class);
    target.tvDz2 = Utils.findRequiredViewAsType(source, R.id.tv_dz2, "field 'tvDz2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pt, "field 'tvPt' and method 'onClick'");
    target.tvPt = Utils.castView(view, R.id.tv_pt, "field 'tvPt'", TextView.class);
    tvPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dz, "field 'tvDz' and method 'onClick'");
    // Unlike the other tv_ views, tv_dz is cast to LinearLayout, so the layout must declare a
    // LinearLayout or a subclass under this id or binding throws.
    target.tvDz = Utils.castView(view, R.id.tv_dz, "field 'tvDz'", LinearLayout.class);
    tvDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hg, "field 'tvHg' and method 'onClick'");
    target.tvHg = Utils.castView(view, R.id.tv_hg, "field 'tvHg'", TextView.class);
    tvHgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dk, "field 'tvDk' and method 'onClick'");
    target.tvDk = Utils.castView(view, R.id.tv_dk, "field 'tvDk'", TextView.class);
    tvDkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named listView is bound to a MyGridView; castView throws if the view under this id
    // is not one.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuobanNewActivity target = this.target;
    // Calling unbind a second time throws; target is nulled right after the check so the guard
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivRecommendIcon = null;
    target.tvRecommendPeople = null;
    target.tvDz1 = null;
    target.tvDz2 = null;
    target.tvPt = null;
    target.tvDz = null;
    target.tvHg = null;
    target.tvDk = null;
    target.listView = null;
    target.tvTime = null;
    target.scrollView = null;

    // Listener closures capture target, so they are detached to keep the views from holding the
    // activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvPtView.setOnClickListener(null);
    tvPtView = null;
    tvDzView.setOnClickListener(null);
    tvDzView = null;
    tvHgView.setOnClickListener(null);
    tvHgView = null;
    tvDkView.setOnClickListener(null);
    tvDkView = null;
  }
}
