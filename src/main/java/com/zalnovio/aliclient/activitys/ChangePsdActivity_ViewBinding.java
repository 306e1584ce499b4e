/*
 * Wires ChangePsdActivity's layout into its fields and sends taps on the back row and the OK
 * button to the activity's one onClick; unbind undoes all of it. Every lookup is required and
 * type-checked, so a layout missing one of these ids, or holding the wrong view class under it,
 * makes binding throw at once rather than leaving a null field to fail later.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View llBackView;
  private View btnOkView;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks that the found view is a LinearLayout; the raw view is also kept in
    // llBackView so unbind can detach its listener.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_oldPsd, "field 'etOldPsd'", EditText.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_newPsd, "field 'etNewPsd'", EditText.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.etRePsd = Utils.findRequiredViewAsType(source, R.id.et_rePsd, "field 'etRePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    ChangePsdActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared right after so that
    // this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.textView = null;
    target.etOldPsd = null;
    target.textView1 = null;
    target.etNewPsd = null;
    target.textView2 = null;
    target.etRePsd = null;
    target.btnOk = null;

    // Each listener closure captures the final target, so clearing them stops the views from
    // holding the activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
