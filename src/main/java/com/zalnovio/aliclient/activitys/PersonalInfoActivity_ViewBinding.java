/*
 * Wires the activity's layout views to its fields and click handler for ButterKnife. The
 * constructor looks up each id in the source view, casts the view to its field type and stores it
 * in the target. For the seven ids handled by onClick, it also keeps the view and attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses this: it drops the target,
 * nulls every bound field and detaches the listeners.
 */
package com.zalnovio.aliclient.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.aliclient.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null is how a second unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * These references to the clickable views are kept only so that unbind can detach their
   * listeners.
   */
  private View llBackClickView;
  private View ivPersonalIconClickView;
  private View rlNickNameClickView;
  private View rlWeChatCodeClickView;
  private View rlRealNameClickView;
  private View tvOkClickView;
  private View tvZfbClickView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops a second click that arrives before the first one's dispatch
    // has finished, so rapid taps do not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personalIcon, "field 'ivPersonalIcon' and method 'onClick'");
    target.ivPersonalIcon = Utils.castView(view, R.id.iv_personalIcon, "field 'ivPersonalIcon'", ImageView.class);
    ivPersonalIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and cast in a single step, and no reference to
    // them is kept here.
    target.rlPersonalIcon = Utils.findRequiredViewAsType(source, R.id.rl_personalIcon, "field 'rlPersonalIcon'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickName, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_memberNum, "field 'tvMemberNum'", TextView.class);
    target.rlMemberNum = Utils.findRequiredViewAsType(source, R.id.rl_memberNum, "field 'rlMemberNum'", RelativeLayout.class);
    target.tvMemberGrade = Utils.findRequiredViewAsType(source, R.id.tv_memberGrade, "field 'tvMemberGrade'", TextView.class);
    target.rlMemberGrade = Utils.findRequiredViewAsType(source, R.id.rl_memberGrade, "field 'rlMemberGrade'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_weChatCode, "field 'rlWeChatCode' and method 'onClick'");
    target.rlWeChatCode = Utils.castView(view, R.id.rl_weChatCode, "field 'rlWeChatCode'", RelativeLayout.class);
    rlWeChatCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realName, "field 'rlRealName' and method 'onClick'");
    target.rlRealName = Utils.castView(view, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_trueName, "field 'tvTrueName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onClick'");
    target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    tvZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlZfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that this binding no longer refers to the
    // activity.
    this.target = null;

    target.llBack = null;
    target.ivPersonalIcon = null;
    target.rlPersonalIcon = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvMemberNum = null;
    target.rlMemberNum = null;
    target.tvMemberGrade = null;
    target.rlMemberGrade = null;
    target.rlWeChatCode = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvRealName = null;
    target.rlRealName = null;
    target.tvTrueName = null;
    target.tvOk = null;
    target.tvZfb = null;
    target.rlZfb = null;

    // Removing the listeners stops the views from reaching the activity through the inner listener
    // objects after unbind.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivPersonalIconClickView.setOnClickListener(null);
    ivPersonalIconClickView = null;
    rlNickNameClickView.setOnClickListener(null);
    rlNickNameClickView = null;
    rlWeChatCodeClickView.setOnClickListener(null);
    rlWeChatCodeClickView = null;
    rlRealNameClickView.setOnClickListener(null);
    rlRealNameClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    tvZfbClickView.setOnClickListener(null);
    tvZfbClickView = null;
  }
}
