/*
 * Binds MallActivity's views to its fields. It looks each one up by id under a source view, makes
 * a debounced click on the back view call onClick, and holds that view so unbind can remove the
 * listener. unbind nulls the fields, and a second call throws.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View llBackView;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // The one-argument form searches the activity's decor view, which spans the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so one burst of taps
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.horOneMenu = Utils.findRequiredViewAsType(source, R.id.hor_oneMenu, "field 'horOneMenu'", HorizontalListView.class);
    target.gvSecondaryMenu = Utils.findRequiredViewAsType(source, R.id.gv_secondaryMenu, "field 'gvSecondaryMenu'", GridView.class);
    target.loadMoreList = Utils.findRequiredViewAsType(source, R.id.loadMoreList, "field 'loadMoreList'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // target is nulled on the first call, which is why a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.horOneMenu = null;
    target.gvSecondaryMenu = null;
    target.loadMoreList = null;
    target.scrollView = null;

    // llBackView is kept only so that its listener can be removed here.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
