/*
 * Connects an UpLoadPersonalIconActivity to views found under a source view. It stores four
 * required views in the activity's fields and routes clicks on three of them to its onClick(View).
 * Those three views are also kept here so unbind can remove their listeners. unbind works only
 * once: a second call throws because target is already null.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class UpLoadPersonalIconActivity_ViewBinding implements Unbinder {
  private UpLoadPersonalIconActivity target;

  private View llBackView;

  private View tvOkView;

  private View tvChooseIconView;

  @UiThread
  public UpLoadPersonalIconActivity_ViewBinding(UpLoadPersonalIconActivity target) {
    // Lookup starts from the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadPersonalIconActivity_ViewBinding(final UpLoadPersonalIconActivity target,
      View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, findRequiredView fails with a message naming the field
    // and method given here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onClick can tell back, OK and choose-icon
        // apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_chooseIcon, "field 'tvChooseIcon' and method 'onClick'");
    target.tvChooseIcon = Utils.castView(view, R.id.tv_chooseIcon, "field 'tvChooseIcon'", TextView.class);
    tvChooseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadPersonalIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvOk = null;
    target.ivIcon = null;
    target.tvChooseIcon = null;

    // The listeners capture target, so clearing them releases the activity from these views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvChooseIconView.setOnClickListener(null);
    tvChooseIconView = null;
  }
}
