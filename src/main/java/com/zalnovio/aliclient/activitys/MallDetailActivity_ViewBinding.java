/*
 * Connects a MallDetailActivity to the views in its layout, and clears those links again on
 * request. The constructor finds each required view by id under source, casts it to the field's
 * type and stores it on the activity. Three of these views (ll_back, tv_collect, tv_buy) also get
 * a debounced click listener that passes the clicked view to target.onClick. This object keeps
 * those three views so that unbind can detach their listeners. unbind must run after construction
 * and at most once.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind uses that null to detect the
   * repeat call.
   */
  private MallDetailActivity target;

  /**
   * These fields exist only so unbind can remove the listeners set on these views, because unbind
   * nulls the activity's own fields before it does so.
   */
  private View llBackClickView;
  private View tvCollectClickView;
  private View tvBuyClickView;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. The activity's content must already be in place, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is absent, findRequiredView throws IllegalStateException with the quoted field
    // and method text. castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // passed on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the activity can tell the three click sources apart by id.
        target.onClick(v);
      }
    });
    // Plain field bindings with no listener, so unbind only has to null these fields.
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvCkj = Utils.findRequiredViewAsType(source, R.id.tv_ckj, "field 'tvCkj'", TextView.class);
    target.tvSjj = Utils.findRequiredViewAsType(source, R.id.tv_sjj, "field 'tvSjj'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDk = Utils.findRequiredViewAsType(source, R.id.tv_dk, "field 'tvDk'", TextView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailActivity target = this.target;
    // On a second call target is already null, so the method throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.linearLayout5 = null;
    target.ivPic = null;
    target.tvGoodsTitle = null;
    target.tvCkj = null;
    target.tvSjj = null;
    target.tvXl = null;
    target.tvDes = null;
    target.scrollView = null;
    target.tvCollect = null;
    target.tvBuy = null;
    target.tvDk = null;
    target.llContain = null;
    target.tvYf = null;
    target.tvDetail = null;

    // Listener removal goes through the click-view fields set in the constructor. Dropping each
    // listener releases the anonymous class that holds target.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
  }
}
