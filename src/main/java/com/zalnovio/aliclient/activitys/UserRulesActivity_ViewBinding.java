/*
 * Binds UserRulesActivity's back button, content text and scroll view found under a source view,
 * and sends back-button clicks to the activity's no-argument onClick. unbind clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class UserRulesActivity_ViewBinding implements Unbinder {
  private UserRulesActivity target;

  private View llBackView;

  @UiThread
  public UserRulesActivity_ViewBinding(UserRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRulesActivity_ViewBinding(final UserRulesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no parameter.
        target.onClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tvContent and scrollView are typed lookups with no listener, so only the back button's view
    // is kept for unbind.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvContent = null;
    target.scrollView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
