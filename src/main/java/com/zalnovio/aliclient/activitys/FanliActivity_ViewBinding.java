/*
 * Fills FanliActivity's view fields from its layout and routes taps on seven of them, the back
 * row, the tianjia, daishen and yifan rows, the submit button and the tv_taobao and tv_jingdong
 * labels, to the activity's one onClick, which has to tell them apart by the view it receives. The
 * other views, among them the order-number field, several ScrollInListView lists and Scrollview
 * containers, are only assigned. Every lookup is required and most are type-checked, so the layout
 * must hold each id with a matching class or binding throws. unbind clears every field and the
 * seven listeners and may run only once.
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
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

public class FanliActivity_ViewBinding implements Unbinder {
  private FanliActivity target;

  private View llBackView;
  private View tianjiaView;
  private View daishenView;
  private View yifanView;
  private View btnSubmitView;
  private View tvTaobaoView;
  private View tvJingdongView;

  @UiThread
  public FanliActivity_ViewBinding(FanliActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanliActivity_ViewBinding(final FanliActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    View view;
    // Each clickable view goes through the same four steps: find it, cast it into the field, keep
    // the raw view for unbind, attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops extra clicks until its posted reset runs, so one quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'onClick'");
    target.tianjia = Utils.castView(view, R.id.tianjia, "field 'tianjia'", LinearLayout.class);
    tianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishen, "field 'daishen' and method 'onClick'");
    target.daishen = Utils.castView(view, R.id.daishen, "field 'daishen'", LinearLayout.class);
    daishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yifan, "field 'yifan' and method 'onClick'");
    target.yifan = Utils.castView(view, R.id.yifan, "field 'yifan'", LinearLayout.class);
    yifanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTianjia = Utils.findRequiredViewAsType(source, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    // viewTianjia and its two sibling views are bound as plain View with no cast, so any view
    // class under these ids satisfies the binding.
    target.viewTianjia = Utils.findRequiredView(source, R.id.view_tianjia, "field 'viewTianjia'");
    target.tvDaishen = Utils.findRequiredViewAsType(source, R.id.tv_daishen, "field 'tvDaishen'", TextView.class);
    target.viewDaishen = Utils.findRequiredView(source, R.id.view_daishen, "field 'viewDaishen'");
    target.tvYifan = Utils.findRequiredViewAsType(source, R.id.tv_yifan, "field 'tvYifan'", TextView.class);
    target.viewYifan = Utils.findRequiredView(source, R.id.view_yifan, "field 'viewYifan'");
    target.llTj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'llTj'", LinearLayout.class);
    target.llDs = Utils.findRequiredViewAsType(source, R.id.ll_ds, "field 'llDs'", LinearLayout.class);
    target.llYf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'llYf'", LinearLayout.class);
    // The binding only assigns the field; reading or checking the order number is left to the
    // activity's onClick.
    target.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_orderNum, "field 'etOrderNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ScrollInListView and Scrollview are the app's own classes; castView throws if the layout
    // declares a stock ListView or ScrollView under these ids instead.
    target.lvDs = Utils.findRequiredViewAsType(source, R.id.lv_ds, "field 'lvDs'", ScrollInListView.class);
    target.lvYf = Utils.findRequiredViewAsType(source, R.id.lv_yf, "field 'lvYf'", ScrollInListView.class);
    view = Utils.findRequiredView(source, R.id.tv_taobao, "field 'tvTaobao' and method 'onClick'");
    target.tvTaobao = Utils.castView(view, R.id.tv_taobao, "field 'tvTaobao'", TextView.class);
    tvTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jingdong, "field 'tvJingdong' and method 'onClick'");
    target.tvJingdong = Utils.castView(view, R.id.tv_jingdong, "field 'tvJingdong'", TextView.class);
    tvJingdongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", Scrollview.class);
    target.scrollView3 = Utils.findRequiredViewAsType(source, R.id.scrollView3, "field 'scrollView3'", Scrollview.class);
    target.lvMoreds = Utils.findRequiredViewAsType(source, R.id.lv_moreds, "field 'lvMoreds'", ScrollInListView.class);
    target.lvMoreyf = Utils.findRequiredViewAsType(source, R.id.lv_moreyf, "field 'lvMoreyf'", ScrollInListView.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", Scrollview.class);
    target.scrollView4 = Utils.findRequiredViewAsType(source, R.id.scrollView4, "field 'scrollView4'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanliActivity target = this.target;
    // A second unbind throws; target is nulled right after the check so the guard holds for any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references views of a layout being torn down.
    target.llBack = null;
    target.tianjia = null;
    target.daishen = null;
    target.yifan = null;
    target.tvTianjia = null;
    target.viewTianjia = null;
    target.tvDaishen = null;
    target.viewDaishen = null;
    target.tvYifan = null;
    target.viewYifan = null;
    target.llTj = null;
    target.llDs = null;
    target.llYf = null;
    target.etOrderNum = null;
    target.btnSubmit = null;
    target.lvDs = null;
    target.lvYf = null;
    target.tvTaobao = null;
    target.tvJingdong = null;
    target.tvTip = null;
    target.scrollView1 = null;
    target.scrollView3 = null;
    target.lvMoreds = null;
    target.lvMoreyf = null;
    target.scrollView2 = null;
    target.scrollView4 = null;

    // Each listener closure holds target, so detaching the seven listeners breaks the link from
    // the views back to the activity before the saved views are dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tianjiaView.setOnClickListener(null);
    tianjiaView = null;
    daishenView.setOnClickListener(null);
    daishenView = null;
    yifanView.setOnClickListener(null);
    yifanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvTaobaoView.setOnClickListener(null);
    tvTaobaoView = null;
    tvJingdongView.setOnClickListener(null);
    tvJingdongView = null;
  }
}
