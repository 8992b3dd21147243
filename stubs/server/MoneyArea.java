package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static server.State.object;

/**
 * Stand-in for the company's courier server: the courier's money. Withdrawals lower Courier.balance, within the
 * team's minimum and fee ({@link Team}); a courier without a withdrawal account is sent to set one (code 204).
 * Paying (the team's deposit) is a billing service that can't be had: GET_APP_PAY_URL opens a pay log
 * ({@link State#pay_logs}: log_id, courier, for, money, pay_type, status "-1" unpaid / "1" paid) whose payment page
 * (served under /files/) only says that it waits to be paid. It stays unpaid unless a test marks it paid
 * ({@link State#payLogPaid}), as the payment service's notice would.
 */
final class MoneyArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("GET_CONFIG", this::config);
        routes.put("WITHDRAW_CASH", this::withdraw);
        routes.put("SET_WITHDRAW_ACCOUNT", this::setAccount);
        routes.put("SAVE_CODE_RECEIPT", this::saveCodeReceipt);
    }

    static void seed(Courier courier) {
        courier.profile.put("withdraw_type", "1");
        courier.profile.put("courier_withdraw_type", "1");
        courier.balance = new BigDecimal("268.50");
        courier.withdraw_account = "13800138000";
        courier.withdraw_real_name = "王小明";
    }

    /** The withdrawal page's figures: the account, what may be withdrawn, the minimum and the fee. */
    private JSONObject config(Request request) {
        Courier courier = request.courier;
        Team team = courier.team;
        if (courier.profile.getString("courier_withdraw_type").isEmpty()) return Reply.refuse("团队未开启配送员自主提现");
        if (courier.withdraw_account.isEmpty()) return Reply.of(204, "您还未设置提现账户，请先设置", null);
        String kind = "2".equals(courier.profile.getString("courier_withdraw_type")) ? "银行卡" : "支付宝";
        return Reply.ok(object("account", kind + " " + courier.withdraw_account + "（" + courier.withdraw_real_name + "）",
                "withdraw", courier.balance.toPlainString(), "withdraw_money", team.withdraw_money,
                "enable_switch", team.withdraw_fee_switch, "full_withdraw_fee", team.full_withdraw_fee,
                "part_withdraw_fee", team.part_withdraw_fee));
    }

    /** Withdraws "money" from the balance, less the team's fee (switch 1: a fixed fee, 2: a percentage). */
    private JSONObject withdraw(Request request) {
        Courier courier = request.courier;
        Team team = courier.team;
        if (courier.withdraw_account.isEmpty()) return Reply.of(204, "您还未设置提现账户，请先设置", null);
        BigDecimal money;
        try {
            money = new BigDecimal(request.get("money"));
        } catch (NumberFormatException e) {
            return Reply.refuse("请输入提现金额");
        }
        if (money.signum() <= 0) return Reply.refuse("请输入提现金额");
        if (money.compareTo(new BigDecimal(team.withdraw_money)) < 0) return Reply.refuse("提现金额不满足起提金额");
        if (money.compareTo(courier.balance) > 0) return Reply.refuse("提现金额超过可提现金额");
        BigDecimal rate = new BigDecimal("1".equals(courier.profile.getString("role")) ? team.full_withdraw_fee : team.part_withdraw_fee);
        BigDecimal fee = team.withdraw_fee_switch == 1 ? rate
                : team.withdraw_fee_switch == 2 ? money.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO;
        if (team.withdraw_fee_switch != 0 && money.compareTo(fee) <= 0) return Reply.refuse("提现金额需大于服务费");
        courier.balance = courier.balance.subtract(money);
        courier.withdrawals.add(object("money", money.toPlainString(), "fee", fee.toPlainString(),
                "arrival", money.subtract(fee).toPlainString(), "time", Order.time(State.now()), "status", "0"));
        return Reply.ok("提现申请已提交", object("withdraw", courier.balance.toPlainString()));
    }

    /** The account withdrawals are paid to: "account" and the holder's "real_name". */
    private JSONObject setAccount(Request request) {
        String account = request.get("account");
        String realName = request.get("real_name");
        if (account.isEmpty() || realName.isEmpty()) return Reply.refuse("请填写收款账号和真实姓名");
        request.courier.withdraw_account = account;
        request.courier.withdraw_real_name = realName;
        return Reply.ok("设置成功", null);
    }

    /** GET_APP_PAY_URL without an order (PayArea): a pay log for the team's deposit, "pay_type" 1 WeChat or 2 Alipay. */
    static JSONObject payDeposit(Request request) {
        Courier courier = request.courier;
        Team team = courier.team;
        String payType = request.get("pay_type");
        if (!payType.equals("1") && !payType.equals("2")) return Reply.refuse("请选择支付方式");
        if (team.need_deposit != 1 || courier.deposit_paid) return Reply.refuse("暂无需要支付的费用");
        String id = request.state.newId();
        String title = courier.profile.getString("deposit_name");
        request.state.pay_logs.put(id, object("log_id", id, "courier", courier.phone, "for", "deposit",
                "money", team.deposit_money, "pay_type", payType, "status", "-1"));
        String page = "pay_" + id + ".html";
        request.state.files.put(page, ("<html><body><h3>" + title + "</h3><p>￥" + team.deposit_money + " 待支付</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        String url = "http://" + request.host + "/files/" + page;
        return Reply.ok(object("log_id", id, "pay_url", url, "qr_pay_url", url));
    }

    /** Marks a pay log paid and gives the courier what it paid for. */
    static void paid(State state, String logId) {
        JSONObject log = state.pay_logs.get(logId);
        log.put("status", "1");
        if ("deposit".equals(log.getString("for"))) state.courier(log.getString("courier")).deposit_paid = true;
    }

    /** How a courier collects an order after entering its code: "scan_collect_order_type" 1 at once, 2 with a button. */
    private JSONObject saveCodeReceipt(Request request) {
        int type = request.getInt("scan_collect_order_type", 0);
        if (type != 1 && type != 2) return Reply.refuse("收单方式不正确");
        request.courier.profile.put("scan_collect_order_type", type);
        return Reply.ok("修改成功", null);
    }
}
