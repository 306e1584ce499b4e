/*
 * Binds ActicalActivity's four views from the window's decor view and wires the back view's click
 * to onClick; unbind reverses this. Only the back view gets a listener, so it is the only listener
 * unbind clears. A second unbind throws because target is already null.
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

public class ActicalActivity_ViewBinding implements Unbinder {
  private ActicalActivity target;

  private View llBackView;

  @UiThread
  public ActicalActivity_ViewBinding(ActicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActicalActivity_ViewBinding(final ActicalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain ll_back, tv_content,
    // scrollView and tv_title.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no argument, so the clicked view is ignored and the screen
        // just closes.
        target.onClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvContent = null;
    target.scrollView = null;
    target.tvTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
