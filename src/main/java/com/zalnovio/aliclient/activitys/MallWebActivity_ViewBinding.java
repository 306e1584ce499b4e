/*
 * Connects a MallWebActivity to its back button, title and web view, and undoes the links in
 * unbind. Only ll_back gets a click listener, and it calls the activity's no-argument onClick. The
 * back view is kept in llBackClickView so unbind can remove that listener after nulling the
 * activity's fields.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class MallWebActivity_ViewBinding implements Unbinder {
  private MallWebActivity target;

  private View llBackClickView;

  @UiThread
  public MallWebActivity_ViewBinding(MallWebActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallWebActivity_ViewBinding(final MallWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so the handler cannot tell which view was clicked. Only this one view
        // is wired to it.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallWebActivity target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.webView = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
