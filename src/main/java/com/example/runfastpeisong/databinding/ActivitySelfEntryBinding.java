/*
 * Holds typed, non-null references to the views of the activity_self_entry layout, so callers can
 * reach them without repeating id lookups. Every instance is created through bind. The
 * one-argument inflate passes to the three-argument inflate, which inflates the layout and hands
 * the new root to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only when every lookup has found a view. If any lookup fails, no instance is created
 * and a NullPointerException naming the missing id is thrown instead.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySelfEntryBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind passes the same object for this field and
   * for mainLienarlayout, so both fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks. When several views are missing, the error names the one that
   * comes earliest in bind's order, so a missing iv_clear_tag hides any later gaps.
   */
  @NonNull
  public final ImageView ivClearTag;

  @NonNull
  public final ImageButton mainBackButton;

  @NonNull
  public final LinearLayout mainHead;

  /**
   * Unlike the other fields, this view is not found by id. bind casts the root itself to
   * LinearLayout and stores it here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLienarlayout;

  @NonNull
  public final Button mainQianButton;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final LinearLayout scollRelative;

  @NonNull
  public final ScrollView scollview;

  @NonNull
  public final LinearLayout sencondLinear;

  @NonNull
  public final LinearLayout two;

  /**
   * This field and the other CheckedTextView fields are matched only by id. The binding sets no
   * checked state on them, so whatever state they start with comes from the inflated layout.
   */
  @NonNull
  public final CheckedTextView userBoy;

  @NonNull
  public final Button userButton;

  @NonNull
  public final EditText userExplain;

  @NonNull
  public final CheckedTextView userGirl;

  @NonNull
  public final HorizontalScrollView userHorizontal;

  @NonNull
  public final CheckedTextView userHuodao;

  @NonNull
  public final TextView userJijia;

  /**
   * This label, the EditText and the LinearLayout in the next two fields come from three separate
   * lookups in bind. A layout that drops any one of them fails the whole bind, not just that
   * field.
   */
  @NonNull
  public final TextView userOrderbeizhu;

  @NonNull
  public final EditText userOrderbeizhuedittext;

  @NonNull
  public final LinearLayout userOrderbeizhulinear;

  @NonNull
  public final TextView userOrdercontent;

  @NonNull
  public final EditText userOrdercontentedittext;

  @NonNull
  public final LinearLayout userOrdercontentlinear;

  @NonNull
  public final TextView userOrderdanhao;

  @NonNull
  public final EditText userOrderdanhaoedittext;

  @NonNull
  public final LinearLayout userOrderdanhaolinear;

  @NonNull
  public final TextView userOrderlaiyuan;

  @NonNull
  public final EditText userOrderlaiyuanedittext;

  @NonNull
  public final LinearLayout userOrderlaiyuanlinear;

  @NonNull
  public final TextView userOrdermarker;

  @NonNull
  public final EditText userOrdermarkeredittext;

  @NonNull
  public final LinearLayout userOrdermarkerlinear;

  @NonNull
  public final TextView userOrdermoney;

  @NonNull
  public final EditText userOrdermoneyedittext;

  /**
   * This EditText is declared before its TextView, and bind looks it up first too. The other
   * label/EditText pairs put the label first. The constructor parameters follow the same sequence,
   * so keep all three in step when reordering.
   */
  @NonNull
  public final EditText userOrdersendedittext;

  @NonNull
  public final TextView userOrdersendtext;

  @NonNull
  public final LinearLayout userOrdertupianlinear;

  @NonNull
  public final TextView userPay;

  @NonNull
  public final TextView userPeisongfei;

  @NonNull
  public final CheckedTextView userReserve;

  @NonNull
  public final TextView userRule;

  @NonNull
  public final CheckedTextView userShihou;

  /**
   * The view with id user_swipe must be an androidx SwipeRefreshLayout or a subclass of it.
   * Otherwise the assignment in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final SwipeRefreshLayout userSwipe;

  @NonNull
  public final ImageView userTianjia;

  @NonNull
  public final TextView userUseraddress;

  @NonNull
  public final EditText userUseraddressdetailDittext;

  @NonNull
  public final EditText userUseraddressdittext;

  @NonNull
  public final TextView userUsername;

  @NonNull
  public final EditText userUsernameedittext;

  @NonNull
  public final LinearLayout userUsernamelinear;

  @NonNull
  public final TextView userUserphone;

  @NonNull
  public final EditText userUserphonedittext;

  @NonNull
  public final TextView userUsersex;

  @NonNull
  public final LinearLayout userUsersexlinear;

  @NonNull
  public final LinearLayout userWebnav;

  @NonNull
  public final CheckedTextView userYijing;

  @NonNull
  public final TextView userZhiding;

  /**
   * This is the last view bind looks up. Passing its null check is the only way to reach the
   * constructor.
   */
  @NonNull
  public final CheckedTextView userZhipai;

  /**
   * The constructor is private, so bind is its only caller. Its parameter order must match the
   * argument list in bind. Many neighbouring parameters share a type (TextView, EditText,
   * LinearLayout), so swapping two of them still compiles but wires each field to the other's
   * view.
   */
  private ActivitySelfEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClearTag,
      @NonNull ImageButton mainBackButton, @NonNull LinearLayout mainHead,
      @NonNull LinearLayout mainLienarlayout, @NonNull Button mainQianButton,
      @NonNull TextView mainTextView, @NonNull LinearLayout scollRelative,
      @NonNull ScrollView scollview, @NonNull LinearLayout sencondLinear,
      @NonNull LinearLayout two, @NonNull CheckedTextView userBoy, @NonNull Button userButton,
      @NonNull EditText userExplain, @NonNull CheckedTextView userGirl,
      @NonNull HorizontalScrollView userHorizontal, @NonNull CheckedTextView userHuodao,
      @NonNull TextView userJijia, @NonNull TextView userOrderbeizhu,
      @NonNull EditText userOrderbeizhuedittext, @NonNull LinearLayout userOrderbeizhulinear,
      @NonNull TextView userOrdercontent, @NonNull EditText userOrdercontentedittext,
      @NonNull LinearLayout userOrdercontentlinear, @NonNull TextView userOrderdanhao,
      @NonNull EditText userOrderdanhaoedittext, @NonNull LinearLayout userOrderdanhaolinear,
      @NonNull TextView userOrderlaiyuan, @NonNull EditText userOrderlaiyuanedittext,
      @NonNull LinearLayout userOrderlaiyuanlinear, @NonNull TextView userOrdermarker,
      @NonNull EditText userOrdermarkeredittext, @NonNull LinearLayout userOrdermarkerlinear,
      @NonNull TextView userOrdermoney, @NonNull EditText userOrdermoneyedittext,
      @NonNull EditText userOrdersendedittext, @NonNull TextView userOrdersendtext,
      @NonNull LinearLayout userOrdertupianlinear, @NonNull TextView userPay,
      @NonNull TextView userPeisongfei, @NonNull CheckedTextView userReserve,
      @NonNull TextView userRule, @NonNull CheckedTextView userShihou,
      @NonNull SwipeRefreshLayout userSwipe, @NonNull ImageView userTianjia,
      @NonNull TextView userUseraddress, @NonNull EditText userUseraddressdetailDittext,
      @NonNull EditText userUseraddressdittext, @NonNull TextView userUsername,
      @NonNull EditText userUsernameedittext, @NonNull LinearLayout userUsernamelinear,
      @NonNull TextView userUserphone, @NonNull EditText userUserphonedittext,
      @NonNull TextView userUsersex, @NonNull LinearLayout userUsersexlinear,
      @NonNull LinearLayout userWebnav, @NonNull CheckedTextView userYijing,
      @NonNull TextView userZhiding, @NonNull CheckedTextView userZhipai) {
    // These are plain assignments with no checks of their own. The values are non-null because
    // bind tested each lookup result before calling here.
    this.rootView = rootView;
    this.ivClearTag = ivClearTag;
    this.mainBackButton = mainBackButton;
    this.mainHead = mainHead;
    this.mainLienarlayout = mainLienarlayout;
    this.mainQianButton = mainQianButton;
    this.mainTextView = mainTextView;
    this.scollRelative = scollRelative;
    this.scollview = scollview;
    this.sencondLinear = sencondLinear;
    this.two = two;
    this.userBoy = userBoy;
    this.userButton = userButton;
    this.userExplain = userExplain;
    this.userGirl = userGirl;
    this.userHorizontal = userHorizontal;
    this.userHuodao = userHuodao;
    this.userJijia = userJijia;
    this.userOrderbeizhu = userOrderbeizhu;
    this.userOrderbeizhuedittext = userOrderbeizhuedittext;
    this.userOrderbeizhulinear = userOrderbeizhulinear;
    this.userOrdercontent = userOrdercontent;
    this.userOrdercontentedittext = userOrdercontentedittext;
    this.userOrdercontentlinear = userOrdercontentlinear;
    this.userOrderdanhao = userOrderdanhao;
    this.userOrderdanhaoedittext = userOrderdanhaoedittext;
    this.userOrderdanhaolinear = userOrderdanhaolinear;
    this.userOrderlaiyuan = userOrderlaiyuan;
    this.userOrderlaiyuanedittext = userOrderlaiyuanedittext;
    this.userOrderlaiyuanlinear = userOrderlaiyuanlinear;
    this.userOrdermarker = userOrdermarker;
    this.userOrdermarkeredittext = userOrdermarkeredittext;
    this.userOrdermarkerlinear = userOrdermarkerlinear;
    this.userOrdermoney = userOrdermoney;
    this.userOrdermoneyedittext = userOrdermoneyedittext;
    this.userOrdersendedittext = userOrdersendedittext;
    this.userOrdersendtext = userOrdersendtext;
    this.userOrdertupianlinear = userOrdertupianlinear;
    this.userPay = userPay;
    this.userPeisongfei = userPeisongfei;
    this.userReserve = userReserve;
    this.userRule = userRule;
    this.userShihou = userShihou;
    this.userSwipe = userSwipe;
    this.userTianjia = userTianjia;
    this.userUseraddress = userUseraddress;
    this.userUseraddressdetailDittext = userUseraddressdetailDittext;
    this.userUseraddressdittext = userUseraddressdittext;
    this.userUsername = userUsername;
    this.userUsernameedittext = userUsernameedittext;
    this.userUsernamelinear = userUsernamelinear;
    this.userUserphone = userUserphone;
    this.userUserphonedittext = userUserphonedittext;
    this.userUsersex = userUsersex;
    this.userUsersexlinear = userUsersexlinear;
    this.userWebnav = userWebnav;
    this.userYijing = userYijing;
    this.userZhiding = userZhiding;
    this.userZhipai = userZhipai;
  }

  /**
   * Implements ViewBinding.getRoot with a narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no parent to build LayoutParams from, so the root's layout attributes from the
   * XML are not applied until it is added somewhere with its own params.
   */
  @NonNull
  public static ActivitySelfEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false is the only valid pairing here, since attaching would call addView
    // on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
   * the parent rather than the layout root when attachToRoot is true, and bind needs the layout
   * root. Passing the parent still lets the inflater build the root's LayoutParams for that
   * parent's type. Precondition: attachToParent true requires a non-null parent, because addView
   * is then called on it directly.
   */
  @NonNull
  public static ActivitySelfEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_entry, parent, false);
    if (attachToParent) {
      // The view is appended after the parent's existing children and keeps the LayoutParams the
      // inflater created for this parent. This happens before bind, so bind works on a tree that
      // is already attached. bind searches only under root, so the parent's other children can
      // never be matched.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout with all the required ids beneath it,
   * not only one produced by inflate. Each lookup's result type is taken from the variable it is
   * assigned to. A view that has the right id but an incompatible class therefore throws
   * ClassCastException at that assignment, not the missing-view exception.
   */
  @NonNull
  public static ActivitySelfEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Every failed check runs break missingId. That skips the return at the end of the block and
    // continues with the exception code after it. The return is the block's only other exit.
    missingId: {
      id = R.id.iv_clear_tag;
      // findChildViewById searches the descendants of rootView, so the root itself is never
      // matched by id. If the same id occurs more than once in the tree, the first match the
      // search reaches is the one bound.
      ImageView ivClearTag = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTag == null) {
        break missingId;
      }

      id = R.id.main_back_button;
      ImageButton mainBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mainBackButton == null) {
        break missingId;
      }

      id = R.id.main_head;
      LinearLayout mainHead = ViewBindings.findChildViewById(rootView, id);
      if (mainHead == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the layout's root is not a LinearLayout,
      // this throws ClassCastException here, after the first three lookups have passed, and the
      // missing-id message is never produced.
      LinearLayout mainLienarlayout = (LinearLayout) rootView;

      id = R.id.main_qian_button;
      Button mainQianButton = ViewBindings.findChildViewById(rootView, id);
      if (mainQianButton == null) {
        break missingId;
      }

      id = R.id.main_textView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.scoll_relative;
      LinearLayout scollRelative = ViewBindings.findChildViewById(rootView, id);
      if (scollRelative == null) {
        break missingId;
      }

      id = R.id.scollview;
      ScrollView scollview = ViewBindings.findChildViewById(rootView, id);
      if (scollview == null) {
        break missingId;
      }

      id = R.id.sencond_linear;
      LinearLayout sencondLinear = ViewBindings.findChildViewById(rootView, id);
      if (sencondLinear == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // This lookup and the other CheckedTextView lookups below apply only the id match and the
      // cast. Nothing here reads or changes their checked state.
      id = R.id.user_boy;
      CheckedTextView userBoy = ViewBindings.findChildViewById(rootView, id);
      if (userBoy == null) {
        break missingId;
      }

      id = R.id.user_button;
      Button userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.user_explain;
      EditText userExplain = ViewBindings.findChildViewById(rootView, id);
      if (userExplain == null) {
        break missingId;
      }

      id = R.id.user_girl;
      CheckedTextView userGirl = ViewBindings.findChildViewById(rootView, id);
      if (userGirl == null) {
        break missingId;
      }

      id = R.id.user_horizontal;
      HorizontalScrollView userHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontal == null) {
        break missingId;
      }

      id = R.id.user_huodao;
      CheckedTextView userHuodao = ViewBindings.findChildViewById(rootView, id);
      if (userHuodao == null) {
        break missingId;
      }

      id = R.id.user_jijia;
      TextView userJijia = ViewBindings.findChildViewById(rootView, id);
      if (userJijia == null) {
        break missingId;
      }

      // From here the lookups run through several groups of label, EditText and LinearLayout in
      // that order. A layout missing only the EditText of a group still fails, right after its
      // label was found.
      id = R.id.user_orderbeizhu;
      TextView userOrderbeizhu = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhu == null) {
        break missingId;
      }

      id = R.id.user_orderbeizhuedittext;
      EditText userOrderbeizhuedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhuedittext == null) {
        break missingId;
      }

      id = R.id.user_orderbeizhulinear;
      LinearLayout userOrderbeizhulinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhulinear == null) {
        break missingId;
      }

      id = R.id.user_ordercontent;
      TextView userOrdercontent = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontent == null) {
        break missingId;
      }

      id = R.id.user_ordercontentedittext;
      EditText userOrdercontentedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontentedittext == null) {
        break missingId;
      }

      id = R.id.user_ordercontentlinear;
      LinearLayout userOrdercontentlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontentlinear == null) {
        break missingId;
      }

      id = R.id.user_orderdanhao;
      TextView userOrderdanhao = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhao == null) {
        break missingId;
      }

      id = R.id.user_orderdanhaoedittext;
      EditText userOrderdanhaoedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhaoedittext == null) {
        break missingId;
      }

      id = R.id.user_orderdanhaolinear;
      LinearLayout userOrderdanhaolinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhaolinear == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuan;
      TextView userOrderlaiyuan = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuan == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuanedittext;
      EditText userOrderlaiyuanedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuanedittext == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuanlinear;
      LinearLayout userOrderlaiyuanlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuanlinear == null) {
        break missingId;
      }

      id = R.id.user_ordermarker;
      TextView userOrdermarker = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarker == null) {
        break missingId;
      }

      id = R.id.user_ordermarkeredittext;
      EditText userOrdermarkeredittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarkeredittext == null) {
        break missingId;
      }

      id = R.id.user_ordermarkerlinear;
      LinearLayout userOrdermarkerlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarkerlinear == null) {
        break missingId;
      }

      id = R.id.user_ordermoney;
      TextView userOrdermoney = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermoney == null) {
        break missingId;
      }

      id = R.id.user_ordermoneyedittext;
      EditText userOrdermoneyedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermoneyedittext == null) {
        break missingId;
      }

      id = R.id.user_ordersendedittext;
      EditText userOrdersendedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersendedittext == null) {
        break missingId;
      }

      id = R.id.user_ordersendtext;
      TextView userOrdersendtext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersendtext == null) {
        break missingId;
      }

      id = R.id.user_ordertupianlinear;
      LinearLayout userOrdertupianlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdertupianlinear == null) {
        break missingId;
      }

      id = R.id.user_pay;
      TextView userPay = ViewBindings.findChildViewById(rootView, id);
      if (userPay == null) {
        break missingId;
      }

      id = R.id.user_peisongfei;
      TextView userPeisongfei = ViewBindings.findChildViewById(rootView, id);
      if (userPeisongfei == null) {
        break missingId;
      }

      id = R.id.user_reserve;
      CheckedTextView userReserve = ViewBindings.findChildViewById(rootView, id);
      if (userReserve == null) {
        break missingId;
      }

      id = R.id.user_rule;
      TextView userRule = ViewBindings.findChildViewById(rootView, id);
      if (userRule == null) {
        break missingId;
      }

      id = R.id.user_shihou;
      CheckedTextView userShihou = ViewBindings.findChildViewById(rootView, id);
      if (userShihou == null) {
        break missingId;
      }

      // This lookup works the same way as the framework widget lookups. The difference is that the
      // androidx swiperefreshlayout library must be present at runtime so the cast type can load.
      id = R.id.user_swipe;
      SwipeRefreshLayout userSwipe = ViewBindings.findChildViewById(rootView, id);
      if (userSwipe == null) {
        break missingId;
      }

      id = R.id.user_tianjia;
      ImageView userTianjia = ViewBindings.findChildViewById(rootView, id);
      if (userTianjia == null) {
        break missingId;
      }

      id = R.id.user_useraddress;
      TextView userUseraddress = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddress == null) {
        break missingId;
      }

      id = R.id.user_useraddressdetail_dittext;
      EditText userUseraddressdetailDittext = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddressdetailDittext == null) {
        break missingId;
      }

      id = R.id.user_useraddressdittext;
      EditText userUseraddressdittext = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddressdittext == null) {
        break missingId;
      }

      id = R.id.user_username;
      TextView userUsername = ViewBindings.findChildViewById(rootView, id);
      if (userUsername == null) {
        break missingId;
      }

      id = R.id.user_usernameedittext;
      EditText userUsernameedittext = ViewBindings.findChildViewById(rootView, id);
      if (userUsernameedittext == null) {
        break missingId;
      }

      id = R.id.user_usernamelinear;
      LinearLayout userUsernamelinear = ViewBindings.findChildViewById(rootView, id);
      if (userUsernamelinear == null) {
        break missingId;
      }

      id = R.id.user_userphone;
      TextView userUserphone = ViewBindings.findChildViewById(rootView, id);
      if (userUserphone == null) {
        break missingId;
      }

      id = R.id.user_userphonedittext;
      EditText userUserphonedittext = ViewBindings.findChildViewById(rootView, id);
      if (userUserphonedittext == null) {
        break missingId;
      }

      id = R.id.user_usersex;
      TextView userUsersex = ViewBindings.findChildViewById(rootView, id);
      if (userUsersex == null) {
        break missingId;
      }

      id = R.id.user_usersexlinear;
      LinearLayout userUsersexlinear = ViewBindings.findChildViewById(rootView, id);
      if (userUsersexlinear == null) {
        break missingId;
      }

      id = R.id.user_webnav;
      LinearLayout userWebnav = ViewBindings.findChildViewById(rootView, id);
      if (userWebnav == null) {
        break missingId;
      }

      id = R.id.user_yijing;
      CheckedTextView userYijing = ViewBindings.findChildViewById(rootView, id);
      if (userYijing == null) {
        break missingId;
      }

      id = R.id.user_zhiding;
      TextView userZhiding = ViewBindings.findChildViewById(rootView, id);
      if (userZhiding == null) {
        break missingId;
      }

      // This is the final lookup. If it fails, id still holds R.id.user_zhipai when control
      // reaches the message code below.
      id = R.id.user_zhipai;
      CheckedTextView userZhipai = ViewBindings.findChildViewById(rootView, id);
      if (userZhipai == null) {
        break missingId;
      }

      // Reaching this line means every lookup above returned non-null. rootView is cast again for
      // the rootView field, and it is the same object already bound to mainLienarlayout.
      return new ActivitySelfEntryBinding((LinearLayout) rootView, ivClearTag, mainBackButton,
          mainHead, mainLienarlayout, mainQianButton, mainTextView, scollRelative, scollview,
          sencondLinear, two, userBoy, userButton, userExplain, userGirl, userHorizontal, userHuodao,
          userJijia, userOrderbeizhu, userOrderbeizhuedittext, userOrderbeizhulinear,
          userOrdercontent, userOrdercontentedittext, userOrdercontentlinear, userOrderdanhao,
          userOrderdanhaoedittext, userOrderdanhaolinear, userOrderlaiyuan,
          userOrderlaiyuanedittext, userOrderlaiyuanlinear, userOrdermarker,
          userOrdermarkeredittext, userOrdermarkerlinear, userOrdermoney, userOrdermoneyedittext,
          userOrdersendedittext, userOrdersendtext, userOrdertupianlinear, userPay, userPeisongfei,
          userReserve, userRule, userShihou, userSwipe, userTianjia, userUseraddress,
          userUseraddressdetailDittext, userUseraddressdittext, userUsername, userUsernameedittext,
          userUsernamelinear, userUserphone, userUserphonedittext, userUsersex, userUsersexlinear,
          userWebnav, userYijing, userZhiding, userZhipai);
    }
    // Worked case: if user_tianjia is absent, the break leaves id set to R.id.user_tianjia.
    // getResourceName then turns that into the full name, package:id/user_tianjia, which goes into
    // the message. The id always names the first failed lookup, because control never reaches any
    // later ones.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so no caller ever receives a binding
    // with an absent view. Nothing here catches it, so it reaches whoever called bind or either
    // inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
