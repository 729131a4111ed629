/*
 * Confirms a purchase of the goods passed in as JSON, then starts payment. onCreate shows the
 * goods name and price, and the pay button sends an order request for the goods id.
 * startPaymentThread runs PaymentRunnable with the order info on a new thread, and PaymentHandler,
 * created with the activity, receives results on the main thread. A RESULT_OK return for request
 * 100 opens the main screen and closes this one.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velnetro.api.domain.GoodsInfo;
import com.velnetro.api.request.PayOrderExecutor;
import com.velnetro.api.request.PayOrderRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

/** 确认付款 */
public class ConfirmationPayActivity extends BaseActivity2 {
	/**
	 * Created as a field during construction on the main thread, so its messages are handled on
	 * that thread.
	 */
	Handler handler = new PaymentHandler(this);
    /**
     * Read in onCreate and used again by payOrder for the goods id.
     */
    GoodsInfo goods;
    private final String tag = "ConfirmationPayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_pay);
        setNavigationTitle("确认付款");

        String json = getIntent().getStringExtra("buy_roles");
        goods = JsonUtil.ArticleSerializer.fromJson(json, GoodsInfo.class);

        ((TextView) findViewById(R.id.role_count_tv)).setText(goods.getGoodsName());
        ((TextView) findViewById(R.id.sum_tv)).setText(goods.getGoodsPrice() + "元");

        // Only the pay view is wired here; other clicks reach the base class through onClick.
        findViewById(R.id.pay_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_tv:
                payOrder();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Sends the order for the goods id. The callbacks receive this activity.
     */
    private void payOrder() {
        //下单
        PayOrderRequest request = new PayOrderRequest(ColorfulApplication.getToken());
        request.setGoodsId(goods.getGoodsId());
        executeRequest(new PayOrderExecutor(request,
                new PayOrderCallback(this, this),
                new PayOrderErrorCallback(this, this)));
    }

	/**
	 * 异步调用付款
	 * */
	final void startPaymentThread(String orderInfo) {
		// The payment work runs on its own thread, off the main thread.
		Runnable payRunnable = new PaymentRunnable(this, orderInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 100 moves on.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            //付款成功后跳转到主页面
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Closing this screen after starting the main screen means back does not return to the
            // confirmation.
            finish();
        }
    }
}
