/*
 * Connects MaiDanSuccessActivity's tv_money and btn_ok views to its fields and sends button clicks
 * to the activity's onClick. The two-argument constructor does the lookups, and unbind() reverses
 * every assignment so the activity's views can be released. Views are looked up under the given
 * source view, or under the window's decor view when only the activity is passed.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class MaiDanSuccessActivity_ViewBinding implements Unbinder {
  private MaiDanSuccessActivity target;

  private View btnOkView;

  @UiThread
  public MaiDanSuccessActivity_ViewBinding(MaiDanSuccessActivity target) {
    // With no source given, the lookup runs from the activity's whole window, so both ids must
    // exist somewhere in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaiDanSuccessActivity_ViewBinding(final MaiDanSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Utils.findRequiredView throws if btn_ok is absent, and the message names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The button view is kept so unbind() can detach the listener even after target.btnOk is
    // nulled.
    btnOkView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaiDanSuccessActivity target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
