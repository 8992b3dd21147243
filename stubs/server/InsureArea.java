package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: buying insurance. Paying is a billing path that can't be had here:
 * GET_PRE_ORDER opens an insurance order whose payment page (served under /files/) only says that it waits to be
 * paid, and the order stays unpaid (CHECK_INSURE_PAY_STATUS answers 200 with its address) unless a test marks it
 * paid by clearing Courier.insure_pay_url.
 */
final class InsureArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_PRE_ORDER", this::preOrder);
    }

    private JSONObject preOrder(Request request) {
        Courier courier = request.courier;
        if (courier.insure_pay_url.isEmpty()) {
            String page = "pay_" + request.state.newId() + ".html";
            String title = courier.profile.getString("insure_title");
            request.state.files.put(page, ("<html><body><h3>" + title + "</h3><p>保单待支付</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            courier.insure_pay_url = "http://" + request.host + "/files/" + page;
        }
        return Reply.ok(object("url", courier.insure_pay_url, "order_url", courier.insure_pay_url));
    }
}
