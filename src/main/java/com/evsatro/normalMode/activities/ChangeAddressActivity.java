/*
 * Lets a courier mark an exception on an order, either by opening the address-correction screen
 * for one of two addresses or by submitting a written reason through an EditExceptionDialog. The
 * order arrives as a serializable intent extra and is shared by the button handlers and both
 * network calls. The dialog talks back through the IEditException callbacks. checkMealOut queries
 * the meal-out state and hands the parsed result to the dialog's callback. onConfirm posts the
 * reason and, on success, broadcasts refresh events and closes the screen.
 */
package com.evsatro.normalMode.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.activity.OrderDetailNewActivity;
import com.evsatro.base.BaseActivity;
import com.evsatro.event.RefreshActivityEvent;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.model.Order;
import com.evsatro.normalMode.activities.main.CheckMealOut;
import com.evsatro.normalMode.views.EditExceptionDialog;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 修改地址界面
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener,
    EditExceptionDialog.IEditException {

  private ImageButton btnBack;
  private TextView tvTitle;
  private Button btnChangeCustomerAddress;
  private Button btnChangeGetAddress;
  private Button btnEditException;

  /**
   * Read from the "order" extra in initVariables. Both requests and both address intents use it,
   * so the launching intent must supply it.
   */
  private Order order;
  /**
   * Created once and reused for every tap on the exception button. This activity is registered as
   * its listener, so confirmation and meal-out checks come back to onConfirm and checkMealOut.
   */
  private EditExceptionDialog editExceptionDialog;

  @Override
  protected void initView() {
    setContentView(R.layout.activity_change_address);
    btnBack = findViewById(R.id.btn_back);
    btnBack.setOnClickListener(this);
    tvTitle = findViewById(R.id.tv_title);

    btnChangeCustomerAddress = findViewById(R.id.btn_change_customer_address);
    btnChangeCustomerAddress.setOnClickListener(this);

    btnChangeGetAddress = findViewById(R.id.btn_change_get_address);
    btnChangeGetAddress.setOnClickListener(this);

    btnEditException = findViewById(R.id.btn_edit_exception);
    btnEditException.setOnClickListener(this);

    // The header shows the exception-marking title rather than an address title, since address
    // editing is only one of the options here.
    tvTitle.setText("标记异常");
  }

  @Override
  protected void initVariables() {
    order = (Order) getIntent().getSerializableExtra("order");
    editExceptionDialog = new EditExceptionDialog();
    editExceptionDialog.setOnExceptionListener(this);
  }

  @Override
  protected void fetchData() {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back: {
        finish();
      }
      break;
      case R.id.btn_change_customer_address: {
        Intent intent = new Intent(this, CorrectAddressActivity.class);
        // Forwards is_path unchanged, defaulting to false when the launcher did not set it. Only
        // the flag value ("customer" here, "get" below) differs between the two address buttons.
        intent.putExtra("is_path", getIntent().getBooleanExtra("is_path", false));
        intent.putExtra("order", order);
        intent.putExtra("flag", "customer");
        startActivity(intent);
      }
      break;

      case R.id.btn_change_get_address: {
        Intent intent = new Intent(this, CorrectAddressActivity.class);
        intent.putExtra("is_path", getIntent().getBooleanExtra("is_path", false));
        intent.putExtra("order", order);
        intent.putExtra("flag", "get");
        startActivity(intent);
      }
      break;
      case R.id.btn_edit_exception: {
        // The tag names the dialog fragment in the support fragment manager; the dialog itself
        // decides when to call back with a reason or a meal-out check.
        editExceptionDialog.show(getSupportFragmentManager(), "EditExceptionDialog");
      }
    }
  }

  /**
   * 提交异常
   */
  @Override
  public void onConfirm(String reason) {
    // The progress dialog is dismissed first in every callback branch, so no path leaves it
    // showing.
    showProgressDialog();
    OkHttpUtils
        .post()
        .url(UrlConstants.UPDATE_ABNORMAL_REASON)
        .headers(CommonUtils.getHeader())
        .addParams("order_id", order.getOrder_id())
        .addParams("desc", reason)
        .tag(ChangeAddressActivity.class)
        .build()
        .execute(new JSONCallBack() {
          @Override
          public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            CommonUtils.toast("网络异常");
          }

          @Override
          public void onResponse(JSONObject response, int id) {
            dismissProgressDialog();
            // A null parsed response is treated the same as a transport error.
            if (response == null) {
              CommonUtils.toast("网络异常");
              return;
            }
            // Any code other than 200 shows the server's message and keeps the dialog open, so the
            // reason can be edited and resubmitted.
            if (response.getIntValue("code") != 200) {
              CommonUtils.toast(response.getString("message"));
            } else {
              CommonUtils.toast("提交成功");
              editExceptionDialog.dismiss();
              // Two separate buses are notified: one targets OrderDetailNewActivity by class, the
              // other sends a string-keyed MessageEvent. finish then returns to the previous
              // screen.
              EventBus.Companion.getInstance().
                  post(new RefreshActivityEvent(OrderDetailNewActivity.class));
              org.greenrobot.eventbus.EventBus.getDefault().post(
                  new MessageEvent("OrderInfoNorFragment.refreshOrderDetail")
              );
              finish();
            }
          }
        });
  }

  /**
   * 检查订单是否出餐
   */
  @Override
  public void checkMealOut(final EditExceptionDialog.CheckMealOutCallBack callBack) {
    showProgressDialog();
    OkHttpUtils
        .get()
        .url(UrlConstants.CHECK_MEAL_OUT)
        .headers(CommonUtils.getHeader())
        .addParams("order_id", order.getOrder_id())
        .tag(ChangeAddressActivity.class)
        .build()
        .execute(new JSONCallBack() {
          @Override
          public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            CommonUtils.toast("网络异常");
            // Every failure path calls onFail so the dialog learns the check ended without a
            // result.
            callBack.onFail();
          }

          @Override
          public void onResponse(JSONObject response, int id) {
            dismissProgressDialog();
            if (response == null) {
              CommonUtils.toast("网络异常");
              callBack.onFail();
              return;
            }
            if (response.getIntValue("code") != 200) {
              CommonUtils.toast(response.getString("message"));
              callBack.onFail();
            } else {
              // The "data" field is read as a JSON string and parsed into a CheckMealOut before
              // being passed to onSuccess.
              callBack.onSuccess(JSON
                  .parseObject(response.getString("data"),
                      CheckMealOut.class));
            }
          }
        });
  }
}
