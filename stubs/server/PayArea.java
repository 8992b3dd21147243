package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: payments by QR code. GET_APP_PAY_URL with "order_id" opens the
 * payment of what the customer owes the merchant for the order ("order_price"), CHECK_PAY_LOG_STATUS ("log_id")
 * says whether it is paid; without "order_id" it opens the deposit's payment (MoneyArea). No payment service reaches this stand-in, so a payment stays unpaid ("-1").
 */
final class PayArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_APP_PAY_URL", this::payUrl);
        routes.put("CHECK_PAY_LOG_STATUS", this::status);
    }

    private JSONObject payUrl(Request request) {
        if (request.get("order_id").isEmpty()) return MoneyArea.payDeposit(request);
        Order order = request.state.order(request.get("order_id"));
        if (order == null || !request.courier.id().equals(order.courier_id)) return Reply.refuse("订单不存在");
        String logId = request.state.newId();
        request.state.pay_logs.put(logId, object("order_id", order.order_id, "money", request.get("order_price"), "status", "-1"));
        String url = "http://" + request.host + "/pay/" + logId;
        return Reply.ok(object("log_id", logId, "pay_url", url, "qr_pay_url", url));
    }

    private JSONObject status(Request request) {
        JSONObject log = request.state.pay_logs.get(request.get("log_id"));
        return log == null ? Reply.refuse("支付记录不存在") : Reply.ok(object("status", log.getString("status")));
    }
}
