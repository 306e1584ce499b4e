/*
 * Binds TxActivity's views and click handlers. The constructor looks up each required view in the
 * source view, casts it to the field's type and assigns it to the activity. It wires the back row
 * and the submit button to the activity's onClick through a debouncing listener. unbind clears the
 * fields and listeners, and it may run only once.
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

public class TxActivity_ViewBinding implements Unbinder {
  private TxActivity target;

  private View llBackView;

  private View btnTxView;

  @UiThread
  public TxActivity_ViewBinding(TxActivity target) {
    // Using the decor view as the source lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxActivity_ViewBinding(final TxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the field has been nulled.
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'onClick'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", Button.class);
    btnTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xm = Utils.findRequiredViewAsType(source, R.id.xm, "field 'xm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.zfb = null;
    target.btnTx = null;
    target.xm = null;

    // Detaching the listeners drops their reference to the activity, which each anonymous listener
    // captures as target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnTxView.setOnClickListener(null);
    btnTxView = null;
  }
}
