/*
 * Binds AccountSafeActivity's two views, wires their clicks to its onClick, and undoes all of it
 * in unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. unbind may run only once, since it clears target and throws if called again.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View llBackView;
  private View rlChangeLoginPsdView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so both ids must exist in the screen's layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeLoginPsd, "field 'rlChangeLoginPsd' and method 'onClick'");
    target.rlChangeLoginPsd = Utils.castView(view, R.id.rl_changeLoginPsd, "field 'rlChangeLoginPsd'", RelativeLayout.class);
    rlChangeLoginPsdView = view;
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
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rlChangeLoginPsd = null;

    // Listeners are removed and view references dropped, so the views no longer point back to the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlChangeLoginPsdView.setOnClickListener(null);
    rlChangeLoginPsdView = null;
  }
}
