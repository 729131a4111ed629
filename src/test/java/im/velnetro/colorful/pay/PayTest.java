/*
 * Drives paying for a priced event and buying role passes through the real screens under
 * Robolectric, against the test server's pay endpoints. The Alipay and WeChat classes answer
 * unpaid until a test sets a paid result, and the server counts a payment only after
 * userPaysForTest. Each test therefore first shows that an unpaid attempt grants nothing, then
 * pays and checks what is granted. openOrderOfPricedEvent sets up Bob's event and Ann's order
 * screen and fills the ann, annRole and eventId fields the later checks rely on. unpay resets both
 * payment switches after every test.
 */
package im.velnetro.colorful.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velnetro.api.request.OrderCreateCall;
import com.velnetro.api.request.OrderCreateRequest;
import com.velnetro.api.response.OrderCreateResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.BuyRolesActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ConfirmationPayActivity;
import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.OrderInfoActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.util.CardRouter;
import im.velnetro.company.juncai.R;
import im.velnetro.company.juncai.wxapi.WXPayEntryActivity;
import server.PayEndpoints;
import server.Store;

/** Paying an event's fee and buying passes; the pay stand-ins answer unpaid unless the test pays. */
public class PayTest extends AppTestCase {
    /**
     * The result a test hands PayTask so the client side reports a paid order.
     */
    private static final String ALIPAY_PAID = "resultStatus={9000};memo={};result={success=\"true\"}";

    /**
     * Set by logInAnn and read by enrolled and by the payment and pass checks; each test builds
     * its own users, so these hold only the current test's.
     */
    private Store.User ann;
    private long annRole;
    /**
     * Set by openOrderOfPricedEvent; enrolled and the chat checks use it, so they make sense only
     * after that helper ran.
     */
    private long eventId;

    @After
    public void unpay() {
        // Runs after every test, failed ones included, so a paid result set by one test never
        // carries into the next.
        PayTask.setResultForTest(null);
        WXAPIFactory.paySucceeds = false;
    }

    private MainActivity logInAnn() throws Exception {
        ann = addUser("13800000001", "secret1", "Ann");
        annRole = roleId(ann);
        // logIn is the base class's helper and returns the main screen.
        MainActivity main = logIn("13800000001", "secret1");
        // Drains every start recorded on the main screen, so that the next getNextStartedActivity
        // call sees only what the test itself triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login's start of the main screen
        }
        return main;
    }

    /** Bob's event with a fee of 30; Ann opens its page from an event card and asks to pay (payfor). */
    private OrderInfoActivity openOrderOfPricedEvent() throws Exception {
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        // Bob creates the event through the server's create endpoint, and the id from the returned
        // JSON is kept in eventId.
        eventId = post(bob, "/v1/activity/create", "roleId", String.valueOf(roleId(bob)), "title", "山野徒步",
                "activityType", "2").get("id").getAsLong();
        // The fee is set directly in the server's stored event, since the create call sends none;
        // the order screen later shows it as ￥30.
        server.group(server.ActivityEndpoints.class).activity(eventId).put("cost", 30.0);
        MainActivity main = logInAnn();
        CommonCard card = new CommonCard();
        card.setCardType(9);
        card.setCardTitle("山野徒步");
        card.setCardClick("{\"id\":" + eventId + "}");
        // CardRouter routes this card from the main screen, and the next started intent is then
        // launched as the event page.
        CardRouter.openCard(main, card);
        EventDetailActivity event = launch(EventDetailActivity.class, shadowOf(main).getNextStartedActivity());
        WebView page = event.findViewById(R.id.webView);
        // Calls the page's JS bridge with payfor, passing Ann's role, the event id as gid, and as
        // cid the channel the group chat is later checked to open.
        callBridge(page, "payfor", "{\"rid\":" + annRole + ",\"gid\":" + eventId + ",\"cid\":\"act_" + eventId + "\",\"sayhi\":1}");
        // Takes the next start off the plain queue; the order screen is then read from the
        // for-result record.
        shadowOf(event).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult order = shadowOf(event).getNextStartedActivityForResult();
        // The order screen must be started for a result with request code 34824; the paySuccess
        // extra checked later comes back through it.
        assertEquals(34824, order.requestCode);
        OrderInfoActivity orderInfo = launch(OrderInfoActivity.class, order.intent);
        // The price arrives asynchronously, so the test polls until the total shows ￥30.
        waitFor(() -> "￥30".equals(text(orderInfo, R.id.pay_all)));
        assertEquals("活动名称:山野徒步", text(orderInfo, R.id.event_title));
        assertEquals(1, ((ListView) orderInfo.findViewById(R.id.listView)).getCount());
        return orderInfo;
    }

    private boolean enrolled() throws Exception {
        // Asks the server, as Ann, for the event's members; any role in the answer counts as
        // enrolled.
        return post(ann, "/v1/activity/getMembers", "activityId", String.valueOf(eventId)).getAsJsonArray("roles").size() > 0;
    }

    /** After a paid join: the screen says so, returns paySuccess, and the event's group chat opens. */
    private void assertEnrolledAndChatOpens(OrderInfoActivity orderInfo) throws Exception {
        // The order screen closes itself after a confirmed join, and the later checks depend on
        // that having happened.
        waitFor(orderInfo::isFinishing);
        assertEquals("报名活动成功!", ShadowToast.getTextOfLatestToast());
        // The result intent returned to the event page carries paySuccess true.
        assertTrue(shadowOf(orderInfo).getResultIntent().getBooleanExtra("paySuccess", false));
        assertTrue(enrolled());
        // The group chat is started after the screen finishes, so peek, which does not consume, is
        // polled until a ChatActivity start is at the head of the queue.
        waitFor(() -> shadowOf(orderInfo).peekNextStartedActivity() != null && ChatActivity.class.getName()
                .equals(shadowOf(orderInfo).peekNextStartedActivity().getComponent().getClassName()));
        Intent groupChat = shadowOf(orderInfo).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());
        // The chat's obj extra is JSON whose channelId is the cid sent with payfor.
        assertEquals("act_" + eventId, new JSONObject(groupChat.getStringExtra("obj")).getString("channelId"));
        assertNotNull(groupChat.getStringExtra("send_text_auto"));
        // chat comes from the base class; Ann's role must now be a member of the event's channel.
        assertTrue(chat.members("act_" + eventId).contains(annRole));
    }

    /** Alipay answers unpaid as shipped (nothing granted); once the test pays, the role is enrolled and the group chat opens. */
    @Test
    public void payEventFeeWithAlipay() throws Exception {
        OrderInfoActivity orderInfo = openOrderOfPricedEvent();
        // The first attempt runs with no paid result set, so the client reports failure and the
        // screen stays open with nobody enrolled.
        click(orderInfo, R.id.okBtn);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(orderInfo.isFinishing());
        assertFalse(enrolled());

        // Both sides are needed for the join: PayTask reports paid, and the server records Ann's
        // payment so the screen's check confirms it.
        PayTask.setResultForTest(ALIPAY_PAID);
        server.group(PayEndpoints.class).userPaysForTest(ann);
        click(orderInfo, R.id.okBtn);
        assertEnrolledAndChatOpens(orderInfo);
    }

    /** The WeChat Pay row is hidden in this build (no merchant key); its answers still reach the order screen. */
    @Test
    public void payEventFeeWithWeChat() throws Exception {
        OrderInfoActivity orderInfo = openOrderOfPricedEvent();
        View weixin = orderInfo.findViewById(R.id.pay_weixin);
        assertEquals(View.GONE, weixin.getVisibility());
        // Clicking a GONE view still runs its listener, so the order pays through WeChat from here
        // on.
        weixin.performClick(); // as a build with a merchant key shows it
        click(orderInfo, R.id.okBtn);
        // With paySucceeds false the WeChat reply reports a cancel; the reply screen closes itself
        // and the order screen stays open.
        WXPayEntryActivity reply = weChatReply();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isFinishing());
        assertFalse(orderInfo.isFinishing());
        assertFalse(enrolled());

        WXAPIFactory.paySucceeds = true;
        server.group(PayEndpoints.class).userPaysForTest(ann);
        click(orderInfo, R.id.okBtn);
        // Only the reply's launch matters here, since launching it is what carries the answer to
        // the order screen.
        weChatReply();
        assertEnrolledAndChatOpens(orderInfo);
    }

    /** WeChat answers by starting the app's WXPayEntryActivity, which Android then creates. */
    private static WXPayEntryActivity weChatReply() {
        // The reply is started on the application, not on an activity, so the application's shadow
        // holds it.
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls with peek so nothing is consumed while waiting for the head of the queue to be
        // WXPayEntryActivity.
        waitFor(() -> app.peekNextStartedActivity() != null
                && WXPayEntryActivity.class.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        return launch(WXPayEntryActivity.class, app.getNextStartedActivity());
    }

    /** A paid join whose server keeps saying unpaid is still reported as made after three checks (the screen's rule). */
    @Test
    public void paidAnswerWithoutServerConfirmationEndsAfterThreeChecks() throws Exception {
        OrderInfoActivity orderInfo = openOrderOfPricedEvent();
        // Only the client side is set paid; the server never records a payment, so every
        // confirmation check answers unpaid.
        PayTask.setResultForTest(ALIPAY_PAID);
        click(orderInfo, R.id.okBtn);
        // The screen still closes and reports success after giving up on confirmation, while the
        // server shows no member.
        waitFor(orderInfo::isFinishing);
        assertEquals("报名活动成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(enrolled());
    }

    /** The buy-pass dialog leads to the goods and their confirmation; Alipay answers unpaid, and only a test's payment grants the pass. */
    @Test
    public void buyPass() throws Exception {
        MainActivity main = logInAnn();
        click(main, R.id.main_menu_btn);
        main.findViewById(R.id.slide_manage_roles).performClick();
        RoleManageActivity roles = launch(RoleManageActivity.class, shadowOf(main).getNextStartedActivity());
        // Ann has no pass, so adding a role shows the buy-pass dialog instead of starting a
        // screen.
        click(roles, R.id.role_add);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The button is found by its text under the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去购买");
        Intent buy = shadowOf(roles).getNextStartedActivity();
        // goods_type 1 selects the role passes on the goods screen.
        assertEquals(1, buy.getIntExtra("goods_type", 0));
        BuyRolesActivity goods = launch(BuyRolesActivity.class, buy);
        ListView list = goods.findViewById(R.id.listView);
        // Goods load from the server; two offers are expected and the first is chosen, which is
        // one pass for 6 yuan.
        waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(0);
        ConfirmationPayActivity confirm = launch(ConfirmationPayActivity.class, shadowOf(goods).getNextStartedActivity());
        assertEquals("1个角色通行证", text(confirm, R.id.role_count_tv));
        assertEquals("6元", text(confirm, R.id.sum_tv));

        // The first payment runs with no paid result: failure toast, the screen stays, no pass is
        // counted, and the server still refuses a new role.
        click(confirm, R.id.pay_tv);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertEquals(0, server.group(PayEndpoints.class).passesBought(ann));
        // validate/create reports whether Ann may create another role; it turns true only once a
        // pass is bought.
        assertFalse(post(ann, "/v1/roles/validate/create").get("is_create").getAsBoolean());

        PayTask.setResultForTest(ALIPAY_PAID);
        server.group(PayEndpoints.class).userPaysForTest(ann);
        click(confirm, R.id.pay_tv);
        waitFor(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A confirmed purchase finishes the screen and starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.group(PayEndpoints.class).passesBought(ann));
        assertTrue(post(ann, "/v1/roles/validate/create").get("is_create").getAsBoolean());
    }

    /** The app's OrderCreateCall makes an unpaid order on order/create. */
    @Test
    public void orderCreateCallMakesUnpaidOrder() throws Exception {
        MainActivity main = logInAnn();
        // The token comes from the application, which the login above set.
        OrderCreateRequest request = new OrderCreateRequest(ColorfulApplication.getToken());
        request.setGoodsId(2L);
        // A one-element array lets the lambda store the response; the error listener stores
        // nothing, so a failed call leaves answer[0] null.
        OrderCreateResponse[] answer = new OrderCreateResponse[1];
        main.executeRequest(new OrderCreateCall(request, response -> answer[0] = response, error -> { }), false);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0].isSuccess());
        // Goods 2 is the three-pass offer, checked through the subject in the order info string.
        assertTrue(answer[0].getOrderInfo().contains("subject=\"3个角色通行证\""));
        // Keeps only the quoted out_trade_no value: for a="1"&out_trade_no="A1"&b="2" the whole
        // string is replaced by A1.
        String orderId = answer[0].getOrderInfo().replaceAll(".*out_trade_no=\"([^\"]+)\".*", "$1");
        // Creating an order records it unpaid and grants no pass.
        assertEquals(false, server.group(PayEndpoints.class).order(orderId).get("paid"));
        assertEquals(0, server.group(PayEndpoints.class).passesBought(ann));
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text; the view must be a TextView or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text matches exactly, not just
     * the first; nothing happens when none matches.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
