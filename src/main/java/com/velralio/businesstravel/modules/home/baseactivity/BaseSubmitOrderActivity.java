/*
 * Base screen for submitting an order. submitOrder sends a CreateOrderRequest built from the form
 * and hands this activity to SubmitOrderCallback. showSuccessDialog shows a success message whose
 * only button uses OrdersNavigateClickListener.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.os.Bundle;

import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.order.request.CreateOrderRequest;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.model.OrderFormData;

public class BaseSubmitOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void submitOrder(OrderFormData orderForm) {
        HttpRequestManager.getInstance().sendRequestWithCharset(
                new CreateOrderRequest(context, orderForm), new SubmitOrderCallback(this));
    }

    /**
     * The dialog is marked not cancelable and not closable by an outside touch, so its left button
     * is the intended way out.
     */
    final void showSuccessDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context,
                R.style.CustomAlertDialog);
        dialogBuilder.setMessage("提交成功");
        dialogBuilder.setLeftButton("查看订单", new OrdersNavigateClickListener(
                this));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        // Only the left button was set; hideButtons() hides the right one before show().
        dialogBuilder.hideButtons();
        
        dialogBuilder.show();
    }

}
