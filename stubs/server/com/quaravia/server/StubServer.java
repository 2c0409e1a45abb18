/*
 * Stands in for the shop's back end, which can't be had: a small in-process HTTP server (the JDK's own)
 * on 127.0.0.1 and a free port, answering the methods the app calls with the fields its handlers read.
 * A request is a POST to /<method> with a JSON object of strings; the reply is one JSON object with
 * transStat "S" or "F" and respMsg. Every method checks chkValue (upper-case MD5 of the values in the
 * caller's order + signKey). State (open switch, balance, collected orders, received deliveries) lives in
 * memory per instance, loaded fresh from /seed.json on the class path.
 */
package com.quaravia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StubServer {
    private final HttpServer server;
    private final JsonObject seed;

    private StubServer() throws Exception {
        seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                String method = ex.getRequestURI().getPath().substring(1);
                JsonObject reply;
                try {
                    JsonObject req = JsonParser.parseReader(new InputStreamReader(
                            ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                    reply = answer(method, req);
                } catch (Exception e) {
                    reply = fail("参数错误");
                }
                if (reply == null) {
                    ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                    ex.close();
                    return;
                }
                byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
    }

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data this instance answers from; a test may change it before the app asks. */
    public JsonObject seed() {
        return seed;
    }

    /** The reply for one method, or null for a method this back end does not have. */
    private synchronized JsonObject answer(String method, JsonObject req) throws Exception {
        JsonObject reply = ok();
        if (method.equals("login")) {
            if (!signed(req, "account", "password")) return fail("签名错误");
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject account = e.getAsJsonObject();
                if (string(account, "account").equals(string(req, "account")) && string(account, "password").equals(string(req, "password"))) {
                    copy(account, reply, "userId", "userType", "roleType", "cmpsId", "account");
                    return reply;
                }
            }
            return fail("账号或密码错误");
        }
        if (method.equals("queryTwoOrgOrderNum")) {
            if (!signed(req, "merId", "loginRoleType", "cmpsId", "orderStat")) return fail("签名错误");
            if (!string(req, "merId").equals(string(seed, "merId"))) return fail("商户不存在");
            reply.add("orderInfoList", seed.get("orgOrderNums"));
            return reply;
        }
        String[] signOrder;
        switch (method) {
            case "groupHomePage": case "withdrawShopInit": case "queryCommission":
                signOrder = new String[] {"userId"}; break;
            case "setOpenStat": signOrder = new String[] {"userId", "openStat"}; break;
            case "getGoodsComm": signOrder = new String[] {"userId", "type", "pageNum", "pageSize"}; break;
            case "collarMeal": signOrder = new String[] {"userId", "getCode"}; break;
            case "getCtglInfo": signOrder = new String[] {"userId", "pageNum", "pageSize"}; break;
            case "shopWithdraw": signOrder = new String[] {"userId", "transAmt"}; break;
            case "queryOrderDetailInfo": signOrder = new String[] {"userId", "orderInfoId"}; break;
            case "selfCollar": signOrder = new String[] {"userId", "orderId"}; break;
            case "queryOrderList": case "querySaleData": signOrder = new String[] {"userId", "type"}; break;
            case "queryDeliveryList": signOrder = new String[] {"userId", "deliveryType"}; break;
            case "sureReceive": signOrder = new String[] {"userId", "receiveDate", "deliveryType"}; break;
            case "queryGroupDetail": signOrder = new String[] {"userId", "receiveDate", "type"}; break;
            default: return null;
        }
        if (!signed(req, signOrder)) return fail("签名错误");
        JsonObject user = find(seed.getAsJsonArray("users"), "userId", string(req, "userId"));
        if (user == null) return fail("用户不存在");
        JsonArray list = new JsonArray();
        JsonObject order;
        switch (method) {
            case "groupHomePage":
                copy(user, reply, "cmpsName", "saleAmt", "commisonAmt", "orderNum", "goodNum", "receiveNum",
                        "balanceAmt", "openStat", "hotLineUrl", "showGetCode");
                return reply;
            case "setOpenStat":
                user.addProperty("openStat", string(req, "openStat"));
                return reply;
            case "getGoodsComm":
                for (JsonElement e : seed.getAsJsonArray("goods")) {
                    JsonObject goods = e.getAsJsonObject();
                    if (string(goods, "type").equals(string(req, "type")) && string(goods, "goodsName").contains(string(req, "value"))) {
                        list.add(copy(goods, new JsonObject(), "goodsName", "goodsPrice", "commAmt", "goodsImg"));
                    }
                }
                copy(seed, reply, "shelfTime", "goodsDeadline");
                reply.add("goodsList", page(list, req));
                return reply;
            case "collarMeal":
                order = find(seed.getAsJsonArray("orders"), "getCode", string(req, "getCode"));
                if (order == null) return fail("取件码不存在");
                if (order.get("collected").getAsBoolean()) return fail("取件码已使用");
                order.addProperty("collected", true);
                reply.addProperty("respMsg", "取件成功");
                return reply;
            case "getCtglInfo":
                reply.add("typeNumList", page(seed.getAsJsonArray("groups"), req));
                return reply;
            case "withdrawShopInit":
                copy(seed.getAsJsonObject("withdraw"), reply, "txxzList", "bandName", "bankCardNo", "startAmt");
                reply.addProperty("balance", string(user, "balanceAmt"));
                return reply;
            case "shopWithdraw":
                BigDecimal amt = new BigDecimal(string(req, "transAmt"));
                BigDecimal balance = new BigDecimal(string(user, "balanceAmt"));
                if (amt.compareTo(new BigDecimal(string(seed.getAsJsonObject("withdraw"), "startAmt"))) < 0) {
                    return fail("提现金额低于起提金额");
                }
                if (amt.compareTo(balance) > 0) return fail("余额不足");
                user.addProperty("balanceAmt", balance.subtract(amt).setScale(2, RoundingMode.HALF_UP).toPlainString());
                reply.addProperty("respMsg", "提现申请已提交");
                return reply;
            case "queryOrderDetailInfo":
                order = find(seed.getAsJsonArray("orders"), "orderInfoId", string(req, "orderInfoId"));
                if (order == null) return fail("订单不存在");
                for (String k : seed.getAsJsonObject("orderDefaults").keySet()) {
                    reply.add(k, seed.getAsJsonObject("orderDefaults").get(k));
                }
                for (String k : order.keySet()) {
                    reply.add(k, order.get(k));
                }
                boolean collected = order.get("collected").getAsBoolean();
                reply.remove("collected");
                reply.remove("getCode");
                reply.addProperty("orderNum", string(order, "orderInfoId"));
                reply.addProperty("hxFlg", collected ? "0" : "1");
                reply.addProperty("orderStatName", collected ? "已取货" : "待取货");
                reply.addProperty("respMsg", "成功");
                return reply;
            case "selfCollar":
                order = find(seed.getAsJsonArray("orders"), "orderInfoId", string(req, "orderId"));
                if (order == null) return fail("订单不存在");
                if (order.get("collected").getAsBoolean()) return fail("订单已核销");
                order.addProperty("collected", true);
                reply.addProperty("respMsg", "核销成功");
                return reply;
            case "queryOrderList":
            case "queryGroupDetail":
                for (JsonElement e : seed.getAsJsonArray("orders")) {
                    JsonObject row = e.getAsJsonObject();
                    if (method.equals("queryOrderList") ? string(row, "kind").equals(string(req, "type"))
                            : string(row, "receiveDate").equals(string(req, "receiveDate"))) {
                        list.add(copy(row, new JsonObject(), "orderInfoId", "userName", "wxName", "userMp",
                                "transAmt", "orderTime", "receiveDate"));
                    }
                }
                reply.add("orderList", list);
                if (method.equals("queryGroupDetail")) {
                    reply.addProperty("receiveStat", string(req, "type").equals("2") ? "1" : "0");
                }
                return reply;
            case "querySaleData":
                JsonElement sales = seed.getAsJsonObject("saleData").get(string(req, "type"));
                reply.add("saleDataList", sales == null ? list : sales);
                return reply;
            case "queryCommission":
                reply.add("commissionList", seed.get("commissionList"));
                return reply;
            case "queryDeliveryList":
                reply.add("deliveryList", seed.get("deliveries"));
                return reply;
            default: // sureReceive
                JsonObject delivery = find(seed.getAsJsonArray("deliveries"), "receiveDate", string(req, "receiveDate"));
                if (delivery == null) return fail("收货记录不存在");
                if (string(delivery, "stat").equals("1")) return fail("该批商品已确认收货");
                delivery.addProperty("stat", "1");
                reply.addProperty("respMsg", "确认收货成功");
                return reply;
        }
    }

    /** True when chkValue is the upper-case MD5 of the named values, in that order, and the sign key. */
    private boolean signed(JsonObject req, String... names) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(req.has(n) && !req.get(n).isJsonNull() ? req.get(n).getAsString() : "null");
        }
        sb.append(string(seed, "signKey"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString().equals(string(req, "chkValue"));
    }

    /** Page pageNum (from 1) of pageSize rows. */
    private static JsonArray page(JsonArray all, JsonObject req) {
        int num = Integer.parseInt(string(req, "pageNum"));
        int size = Integer.parseInt(string(req, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < all.size() && i < num * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (string(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Copies the named keys that from has into to. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k));
        }
        return to;
    }

    private static String string(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("transStat", "S");
        reply.addProperty("respMsg", "成功");
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("transStat", "F");
        reply.addProperty("respMsg", msg);
        return reply;
    }
}
