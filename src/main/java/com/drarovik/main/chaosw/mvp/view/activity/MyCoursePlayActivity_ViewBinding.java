/*
 * Resolves every bound view field of MyCoursePlayActivity from a root view, so the layout must
 * contain every id listed here. findRequiredViewAsType throws if an id is absent or the view has
 * an unexpected class. Three radio buttons get debounced click listeners that all forward to the
 * activity's single onClick method, and the binding keeps its own references to those three views.
 * unbind first nulls every target field and then uses those kept references to detach the
 * listeners.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCoursePlayActivity_ViewBinding implements Unbinder {
  private MyCoursePlayActivity target;

  /**
   * Held separately from the target fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View rbNotesView;

  private View rbDirectoryView;

  private View rbAnswerView;

  @UiThread
  public MyCoursePlayActivity_ViewBinding(MyCoursePlayActivity target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // full hierarchy once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoursePlayActivity_ViewBinding(final MyCoursePlayActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener.
    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJZVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.rc_teacher = Utils.findRequiredViewAsType(source, R.id.rc_teacher, "field 'rc_teacher'", RecyclerView.class);
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    target.rbOld = Utils.findRequiredViewAsType(source, R.id.rb_old, "field 'rbOld'", RadioButton.class);
    target.rgYear = Utils.findRequiredViewAsType(source, R.id.rg_year, "field 'rgYear'", RadioGroup.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.rb_notes, "field 'rbNotes' and method 'onClick'");
    target.rbNotes = Utils.castView(view, R.id.rb_notes, "field 'rbNotes'", RadioButton.class);
    rbNotesView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one's
    // dispatch has been reset on the main thread, which stops a double-tap from running onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three radio buttons share this method, so onClick must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_directory, "field 'rbDirectory' and method 'onClick'");
    target.rbDirectory = Utils.castView(view, R.id.rb_directory, "field 'rbDirectory'", RadioButton.class);
    rbDirectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_answer, "field 'rbAnswer' and method 'onClick'");
    target.rbAnswer = Utils.castView(view, R.id.rb_answer, "field 'rbAnswer'", RadioButton.class);
    rbAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", RecyclerScrollView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'imageView'", ImageView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.btAllDown = Utils.findRequiredViewAsType(source, R.id.bt_all_down, "field 'btAllDown'", Button.class);
    target.btManagementDown = Utils.findRequiredViewAsType(source, R.id.bt_management_down, "field 'btManagementDown'", Button.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageButton'", ImageView.class);
    target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'relativeLayoutBack'", RelativeLayout.class);
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", ImageView.class);
    // Bound as a plain View with no class check, so any view type under this id is accepted.
    target.rl_video = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
    target.rl_live = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    target.ll_is = Utils.findRequiredViewAsType(source, R.id.ll_is, "field 'll_is'", LinearLayout.class);
    target.ll_havent = Utils.findRequiredViewAsType(source, R.id.ll_havent, "field 'll_havent'", LinearLayout.class);
    // The field name and the id differ; whatever view has id tv_studio must be a Button or the
    // cast throws.
    target.bt_studio = Utils.findRequiredViewAsType(source, R.id.tv_studio, "field 'bt_studio'", Button.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    // Clearing these fields stops the activity from holding on to its views after unbind.
    target.videoplayer = null;
    target.tvTitle = null;
    target.tvEvaluation = null;
    target.ll_teacher = null;
    target.rc_teacher = null;
    target.rbNew = null;
    target.rbOld = null;
    target.rgYear = null;
    target.tv_line = null;
    target.ll_year = null;
    target.tvDown = null;
    target.tvShare = null;
    target.rbNotes = null;
    target.rbDirectory = null;
    target.rbAnswer = null;
    target.rg = null;
    target.fl = null;
    target.scrollview = null;
    target.smartrefreshlayout = null;
    target.imageView = null;
    target.llDown = null;
    target.btAllDown = null;
    target.btManagementDown = null;
    target.tvSpace = null;
    target.tvExit = null;
    target.imageButton = null;
    target.relativeLayoutBack = null;
    target.mLog = null;
    target.rl_video = null;
    target.rl_live = null;
    target.ll_is = null;
    target.ll_havent = null;
    target.bt_studio = null;
    target.tv_distance = null;
    target.tv_tip = null;
    target.tv_course = null;

    // The anonymous listeners capture target, so removing them drops the views' last path back to
    // the activity before the references are cleared.
    rbNotesView.setOnClickListener(null);
    rbNotesView = null;
    rbDirectoryView.setOnClickListener(null);
    rbDirectoryView = null;
    rbAnswerView.setOnClickListener(null);
    rbAnswerView = null;
  }
}
