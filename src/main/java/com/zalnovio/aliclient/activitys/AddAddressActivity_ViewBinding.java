/*
 * Butter Knife binder for AddAddressActivity. The two-argument constructor looks up each bound id
 * under the source view, casts it and assigns it to the activity's package-private field. It also
 * wires ll_back, rl_address and tv_ok to the activity's onClick through debouncing listeners.
 * unbind clears those fields and listeners and may run only once. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as its marker that the bindings are already cleared.
   */
  private AddAddressActivity target;

  /**
   * Clicked views are kept apart from the target's fields so unbind can still detach their
   * listeners after nulling those fields.
   */
  private View llBackView;

  private View rlAddressView;

  private View tvOkView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view holds the whole window hierarchy, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass after one is
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // absent or of another type.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'etDetailAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postalCode, "field 'etPostalCode'", EditText.class);
    target.llPostalCode = Utils.findRequiredViewAsType(source, R.id.ll_postalCode, "field 'llPostalCode'", LinearLayout.class);
    target.togBtn = Utils.findRequiredViewAsType(source, R.id.togBtn, "field 'togBtn'", ToggleButton.class);
    target.llDefaultAddress = Utils.findRequiredViewAsType(source, R.id.ll_defaultAddress, "field 'llDefaultAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etConsignee = null;
    target.llConsignee = null;
    target.etPhone = null;
    target.llPhone = null;
    target.textView7 = null;
    target.rlAddress = null;
    target.etDetailAddress = null;
    target.etPostalCode = null;
    target.llPostalCode = null;
    target.togBtn = null;
    target.llDefaultAddress = null;
    target.tvOk = null;
    target.tvAddress = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
