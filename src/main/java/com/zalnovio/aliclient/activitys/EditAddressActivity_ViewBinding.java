/*
 * Binds EditAddressActivity's views by id into its fields and routes clicks on the back, area and
 * save views to its onClick through DebouncingOnClickListener. The one-argument constructor looks
 * the views up under the activity's window decor view. unbind clears the fields and the click
 * listeners, and it may run only once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the "already cleared" marker.
   */
  private EditAddressActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View llBackView;

  private View llAreaView;

  private View tvSaveView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMoreaddress = Utils.findRequiredViewAsType(source, R.id.et_moreaddress, "field 'etMoreaddress'", EditText.class);
    // findRequiredViewAsType also checks the class, so the togBtn view must be a ToggleButton.
    target.togBtn = Utils.findRequiredViewAsType(source, R.id.togBtn, "field 'togBtn'", ToggleButton.class);
    target.llTixing = Utils.findRequiredViewAsType(source, R.id.ll_tixing, "field 'llTixing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    EditAddressActivity target = this.target;
    // A second call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.llArea = null;
    target.etMoreaddress = null;
    target.togBtn = null;
    target.llTixing = null;
    target.tvSave = null;

    // Removing the listeners stops the views from calling onClick on an activity whose fields are
    // now null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
