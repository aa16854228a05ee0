/*
 * Replacement of the shop's REST backend (api.market.example and its sibling hosts), for the tests and the start
 * command: a plain JDK HTTP server on 127.0.0.1 that answers the app's commands with the {"code","msg","data"}
 * envelope. Its data (members, sessions, SMS codes, uploads, feedback) is held in memory, seeded from seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    public static class Member {
        public String mobile;
        public String password;
        public String nickname = "";
        public String portrait;
        public String token;
        public String imUsername;
        String imPassword;
        public String alias;
        public String payPassword;
        public String realName;
        public BigDecimal balance = new BigDecimal("0.00");
        public final List<JsonObject> bankCards = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();  // newest first
    }

    public static class Feedback {
        public String content;
        public String phone;
    }

    /** A failed command: its code and the message the app shows. */
    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final JsonObject seed;
    private final Map<String, Member> members = new LinkedHashMap<>();  // by mobile
    private final Map<String, Member> sessions = new HashMap<>();       // by token
    private final Map<String, String> codes = new HashMap<>();          // "purpose mobile" -> code not yet used
    private final Map<String, String> lastCodes = new HashMap<>();      // mobile -> code last sent
    private final Map<String, byte[]> uploads = new HashMap<>();        // name -> JPEG bytes
    private final List<Feedback> feedback = new ArrayList<>();
    private boolean malformed;
    private final Map<String, List<Address>> addresses = new HashMap<>();  // mobile -> the member's addresses
    private final Map<String, List<String>> collects = new HashMap<>();    // "mobile type" -> item ids, latest first
    private int lastAddressId;

    /** A member's delivery address, in the JSON shape the app reads (AddressObject). */
    public static class Address {
        public String addr_id;
        public String consignee;
        public String phone_tel;
        public String province;
        public String city;
        public String area;
        public String address;
        public String is_default = "0";
    }
    private final Map<String, Object[]> recharges = new HashMap<>();  // order_sn -> {member, money}, all unpaid
    private int nextBankId = 1;
    private final Map<String, List<CartGoods>> carts = new HashMap<>();  // mobile -> the member's cart rows
    private final List<Order> orders = new ArrayList<>();               // all members' orders, oldest first
    private int lastRecId;
    private int lastOrderId;

    /** A row of a member's cart, in the JSON shape the cart reads (ShoppingCartGoods); an order keeps its rows too. */
    public static class CartGoods {
        public String rec_id;
        public String goods_id;
        public String spec_id;
        public String store_id;
        public String goods_name;
        public String goods_image;
        public String spec_1;
        public String spec_2;
        public String price;
        public String quantity;
    }

    /** An order of one store, made at checkout from the member's cart rows of that store. */
    public static class Order {
        public String order_id;
        public String order_sn;
        public String mobile;  // the member's
        public String store_name;
        public String store_logo;
        public List<CartGoods> goods;
        public Address address;  // a copy, as it was at checkout
        public String pay_method;  // pay_method_id of seed.json's pay_methods ("2": paid on delivery)
        public String payment_name;
        public String ship_method;  // ship_method_id of seed.json's ship_methods
        public String shipping_fee;
        public String goods_amount;
        public String order_amount;  // goods_amount + shipping_fee
        public int status;  // 11 awaiting payment, 20 awaiting shipment
        public long add_time;  // epoch seconds
        public final Map<String, String> trade_status = new HashMap<>();  // goods_id -> "20" once a refund is asked
        public boolean reminded;  // the member asked the shop to ship
        public List<Rating> ratings;  // the member's rating of each goods, once given (then status 50, done)
    }

    /** A goods' rating as the app sends it in evaluate_info (EstimateModel). */
    public static class Rating {
        public String goods_id;
        public String goods_name;
        public int level;  // 1 good, 2 middle, 3 bad
        public String content;
        public List<String> images;  // URLs of index/uploadImage
    }

    /** A store's part of the checkout as the app sends it in order_info (IndentAffirmShipBase, CommitOrder). */
    private static class StoreChoice {
        String store_id;
        String rec_ids;
        String ship_method;
        String pay_method;
        transient List<CartGoods> rows;
    }

    /** cart/editGoodsNum's params: {"list":[{"rec_id","quantity"}]} (ShoppingCartCount). */
    private static class CartCount {
        List<CartGoods> list;
    }
    private final Map<String, List<String>> searchHistory = new HashMap<>();  // "mobile type" -> keywords, latest first
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();  // mobile -> notifications, newest first
    private static final int HOME_PAGE = 4;  // recommended goods on a page of the home tab

    private ShopServer() throws IOException {
        seed = readSeed();
        // Port 0 lets the system choose a free port, so each server gets its own base URL, which
        // callers must take from url(). The shop's backend instead answers at fixed hosts.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port, starts, and returns the server. */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized String smsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized Member member(String mobile) {
        return members.get(mobile);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized void answerMalformed(boolean on) {
        malformed = on;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveUpload(ex, path.substring("/uploads/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.toLowerCase().startsWith("multipart/form-data");
            if (multipart) {
                parseMultipart(body, type, params, files);
            } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String cmd = params.containsKey("_cmd_") ? params.get("_cmd_") : path.substring(1);
            String answer;
            synchronized (this) {
                // With answerMalformed on, every command gets this same body, which is not valid
                // JSON. The command itself is never run, so nothing held in memory changes. The
                // shop's backend has no such switch.
                answer = malformed ? "{\"code\":\"0\",\"msg\":<html>Bad Gateway" : GSON.toJson(answer(cmd, params, files));
            }
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveUpload(HttpExchange ex, String file) throws IOException {
        byte[] image;
        synchronized (this) {
            image = uploads.get(file);
        }
        if (image == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", image);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- commands ----

    private JsonObject answer(String cmd, Map<String, String> p, Map<String, byte[]> files) {
        try {
            switch (cmd) {
                case "goods/getGoodsCategory":
                    return ok("成功", listData(seed.get("categories")));
                case "SmsCode/register":
                    return sendCode("register", need(p, "mobile"), false);
                case "SmsCode/login":
                    return sendCode("login", need(p, "mobile"), true);
                case "SmsCode/password":
                    return sendCode("password", need(p, "mobile"), true);
                case "index/register":
                    return register(need(p, "mobile"), need(p, "code"));
                case "index/setPassword": {
                    Member m = session(p);
                    m.password = need(p, "password");
                    return ok("密码设置成功", null);
                }
                case "index/login": {
                    Member m = registered(need(p, "mobile"));
                    if (m.password == null || !m.password.equals(need(p, "password"))) {
                        throw new Fail("0312", "密码错误");
                    }
                    return ok("登录成功", login(m));
                }
                case "index/smsLogin": {
                    Member m = registered(need(p, "mobile"));
                    useCode("login", m.mobile, need(p, "code"));
                    return ok("登录成功", login(m));
                }
                case "index/forgetPassword":
                case "member/changePassword": {
                    Member m = cmd.startsWith("index") ? registered(need(p, "mobile")) : session(p);
                    String password = need(p, "password");
                    useCode("password", m.mobile, need(p, "code"));
                    m.password = password;
                    return ok("密码修改成功", null);
                }
                case "index/getMemberInfo": {
                    Member m = session(p);
                    JsonObject data = new JsonObject();
                    data.addProperty("nickname", m.nickname);
                    data.addProperty("user_name", m.mobile);
                    data.addProperty("phone_mob", m.mobile);
                    data.addProperty("real_name", m.realName == null ? "" : m.realName);
                    return ok("成功", data);
                }
                case "member/setNickname": {
                    Member m = session(p);
                    m.nickname = need(p, "nickname");
                    return ok("昵称设置成功", null);
                }
                case "member/setPortrait":
                    return setPortrait(session(p), files.get("file0"));
                case "index/logout": {
                    Member m = session(p);
                    sessions.remove(m.token);
                    m.token = null;
                    return ok("已退出登录", null);
                }
                case "member/feedback": {
                    Feedback f = new Feedback();
                    f.content = need(p, "content");
                    f.phone = need(p, "phone");
                    feedback.add(f);
                    return ok("提交成功", null);
                }
                case "member/getAddresses":
                    return ok("成功", GSON.toJsonTree(addresses(session(p).mobile)));
                case "member/addAddress": {
                    Address a = fillAddress(new Address(), p);
                    a.addr_id = String.valueOf(++lastAddressId);
                    addresses(session(p).mobile).add(a);
                    return ok("添加成功", null);
                }
                case "member/editAddress":
                    fillAddress(address(session(p), need(p, "addr_id")), p);
                    return ok("修改成功", null);
                case "member/delAddress": {
                    Member m = session(p);
                    addresses(m.mobile).remove(address(m, need(p, "addr_id")));
                    return ok("删除成功", null);
                }
                case "member/setDefaultAddress": {
                    Member m = session(p);
                    Address chosen = address(m, need(p, "addr_id"));
                    for (Address a : addresses(m.mobile)) {
                        a.is_default = a == chosen ? "1" : "0";
                    }
                    return ok("设置成功", null);
                }
                case "collect/add": {
                    List<String> items = collected(session(p), p);
                    String item = need(p, "item_id");
                    if (!items.contains(item)) {
                        items.add(0, item);
                    }
                    return ok("收藏成功", null);
                }
                case "collect/delete":
                    if (!collected(session(p), p).remove(need(p, "item_id"))) {
                        throw new Fail("0404", "没有收藏");
                    }
                    return ok("已取消收藏", null);
                case "collect/getcollectgoodslist": {
                    JsonArray list = new JsonArray();
                    for (String id : page(collects(session(p).mobile, "goods"), p)) {
                        JsonObject goods = seedItem("goods", id);
                        JsonObject spec = goods.getAsJsonArray("specs").get(0).getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.addProperty("goods_id", id);
                        row.add("goods_name", goods.get("goods_name"));
                        row.add("default_image", goods.get("default_image"));
                        row.add("price", spec.get("price"));
                        row.add("spec_name_1", spec.get("spec_1"));
                        row.add("spec_name_2", spec.get("spec_2"));
                        list.add(row);
                    }
                    return ok("成功", listData(list));
                }
                case "smsCode/payPassword":
                    return sendCode("paypassword", session(p).mobile, true);
                case "SmsCode/getCashCode":
                    return sendCode("cash", session(p).mobile, true);
                case "Member/isPaypassword":
                    return ok("成功", new JsonPrimitive(session(p).payPassword == null ? 0 : 1));
                case "Member/setPaypassword": {
                    Member m = session(p);
                    if (!need(p, "loginpassword").equals(m.password)) {
                        throw new Fail("0312", "登录密码错误");
                    }
                    String realName = need(p, "real_name");
                    String password = newPayPassword(p);
                    useCode("paypassword", m.mobile, need(p, "code"));
                    m.payPassword = password;
                    m.realName = realName;
                    return ok("支付密码设置成功", null);
                }
                case "Member/changePaypassword": {
                    Member m = session(p);
                    checkPayPassword(m, param(p, "oldpassword"));
                    m.payPassword = newPayPassword(p);
                    return ok("支付密码设置成功", null);
                }
                case "Member/changePaypasswordByCode": {
                    Member m = session(p);
                    String password = newPayPassword(p);
                    useCode("cash", m.mobile, need(p, "code"));
                    m.payPassword = password;
                    return ok("支付密码设置成功", null);
                }
                case "member/getMoney": {
                    JsonObject data = new JsonObject();
                    data.addProperty("availableamount", session(p).balance.toPlainString());
                    return ok("成功", data);
                }
                case "member/accountDetail":
                    return accountDetail(session(p), Integer.parseInt(need(p, "count")),
                            Integer.parseInt(need(p, "index")));
                case "cashier/getOrderSn": {
                    Member m = session(p);
                    String sn = "R" + System.currentTimeMillis() + randomHex(4);
                    recharges.put(sn, new Object[]{m, amount(need(p, "money"))});
                    return ok("成功", new JsonPrimitive(sn));
                }
                case "cashier/pay":  // type 1: a wallet recharge (RechargeRequest)
                    if (!"1".equals(param(p, "type"))) {
                        return payOrders(session(p), need(p, "order_sn"), need(p, "payment_code"));
                    }
                    return payRecharge(session(p), need(p, "order_sn"), need(p, "payment_code"));
                case "Member/banklist": {
                    JsonArray cards = new JsonArray();
                    session(p).bankCards.forEach(cards::add);
                    return ok("成功", cards);
                }
                case "Member/addbank":
                    return addBankCard(session(p), need(p, "name"), need(p, "card"), need(p, "city"), need(p, "branch"));
                case "Member/delbanklist": {
                    Member m = session(p);
                    m.bankCards.remove(bankCard(m, need(p, "bank_id")));
                    return ok("银行卡已删除", null);
                }
                case "Member/withdraw": {
                    Member m = session(p);
                    bankCard(m, need(p, "bank_id"));
                    BigDecimal amount = amount(need(p, "amount"));
                    checkPayPassword(m, param(p, "password"));
                    if (amount.compareTo(m.balance) > 0) {
                        throw new Fail("0321", "余额不足");
                    }
                    useCode("cash", m.mobile, need(p, "code"));
                    m.balance = m.balance.subtract(amount);
                    record(m, "提现", "-" + amount.toPlainString());
                    return ok("提现申请已提交", null);
                }
                case "cart/addGoods":
                    return addToCart(session(p), need(p, "goods_id"), need(p, "spec_id"), quantity(need(p, "quantity")));
                case "cart/getGoods": {
                    JsonArray list = new JsonArray();
                    for (List<CartGoods> rows : byStore(cart(session(p).mobile)).values()) {
                        JsonObject group = new JsonObject();
                        group.add("store", seedItem("store", rows.get(0).store_id));
                        group.add("goods", GSON.toJsonTree(rows));
                        list.add(group);
                    }
                    return ok("成功", listData(list));
                }
                case "cart/editGoodsNum": {
                    Member m = session(p);
                    CartCount counts = json(p, "params", CartCount.class);
                    Map<CartGoods, Integer> changes = new LinkedHashMap<>();
                    for (CartGoods count : counts.list == null ? new ArrayList<CartGoods>() : counts.list) {
                        changes.put(cartRows(m, String.valueOf(count.rec_id)).get(0), quantity(count.quantity));
                    }
                    changes.forEach((row, quantity) -> row.quantity = String.valueOf(quantity));
                    return ok("修改成功", null);
                }
                case "cart/delGoods": {
                    Member m = session(p);
                    cart(m.mobile).removeAll(cartRows(m, need(p, "rec_ids")));
                    return ok("删除成功", null);
                }
                case "cart/confirmOrder":
                    return confirmOrder(session(p), need(p, "cart_ids"));
                case "cart/updateOrder": {
                    JsonArray goods = new JsonArray();
                    List<JsonObject> totals = new ArrayList<>();
                    for (StoreChoice c : storeChoices(session(p), p).values()) {
                        JsonObject g = new JsonObject();
                        g.addProperty("rec_ids", c.rec_ids);
                        g.addProperty("ship_method", c.ship_method);
                        g.addProperty("store_id", c.store_id);
                        g.add("order", storeTotals(c.rows, c.ship_method));
                        goods.add(g);
                        totals.add(g.getAsJsonObject("order"));
                    }
                    JsonObject data = new JsonObject();
                    data.add("goods", goods);
                    data.add("order", sumTotals(totals));
                    return ok("成功", data);
                }
                case "cart/createOrder":
                    return createOrder(session(p), p);
                case "order/index": {
                    Member m = session(p);
                    String status = param(p, "order_status");
                    List<Order> mine = new ArrayList<>();
                    for (Order o : orders(m.mobile)) {
                        if (status == null || statusNames(o.status)[0].equals(status)) {
                            mine.add(0, o);
                        }
                    }
                    JsonArray list = new JsonArray();
                    for (Order o : page(mine, p)) {
                        list.add(orderRow(o));
                    }
                    JsonObject data = new JsonObject();
                    data.add("orders", list);
                    return ok("成功", data);
                }
                case "order/detail":
                    return orderDetail(order(session(p), p));
                case "order/cancelOrder":
                    order(session(p), p, 11, 12).status = 0;
                    return ok("订单已取消", null);
                case "order/remindShipping":
                    order(session(p), p, 10, 20, 26).reminded = true;
                    return ok("已提醒卖家发货", null);
                case "order/confirmGoods":
                    order(session(p), p, 30).status = 40;
                    return ok("已确认收货", null);
                case "order/refund": {
                    Order o = order(session(p), p, 30);
                    String goodsId = need(p, "goods_id");
                    if (o.goods.stream().noneMatch(g -> g.goods_id.equals(goodsId))) {
                        throw new Fail("0404", "订单中没有该商品");
                    }
                    if (o.trade_status.containsKey(goodsId)) {
                        throw new Fail("0344", "该商品已申请售后");
                    }
                    o.trade_status.put(goodsId, "20");
                    return ok("已申请售后", null);
                }
                case "order/refundedOrder": {
                    List<Order> refunded = new ArrayList<>();
                    for (Order o : orders(session(p).mobile)) {
                        if (!o.trade_status.isEmpty()) {
                            refunded.add(0, o);
                        }
                    }
                    JsonArray list = new JsonArray();
                    for (Order o : page(refunded, p)) {
                        JsonObject row = orderRow(o);
                        row.addProperty("order_status_format", "退款中");
                        row.addProperty("shipping_fee", o.shipping_fee);
                        list.add(row);
                    }
                    return ok("成功", listData(list));
                }
                case "Order/evaluateOrder": {
                    Order o = order(session(p), p, 40);
                    List<Rating> ratings = Arrays.asList(json(p, "evaluate_info", Rating[].class));
                    for (Rating r : ratings) {
                        if (r == null || r.level < 1 || r.level > 3
                                || o.goods.stream().noneMatch(g -> g.goods_id.equals(r.goods_id))) {
                            throw new Fail("0001", "参数错误：evaluate_info");
                        }
                    }
                    o.ratings = ratings;
                    o.status = 50;
                    return ok("评价成功", null);
                }
                case "index/uploadImage":  // a review photo (EstimateActivity)
                    session(p);
                    return ok("上传成功", new JsonPrimitive(upload(files.get("file0"))));
                case "goods/getCateGoodsList": {  // with a cate_id: that category's types, and its hot ones
                    String cateId = param(p, "cate_id");
                    JsonArray list = new JsonArray();
                    JsonArray hot = new JsonArray();
                    for (JsonElement e : seed.getAsJsonArray("categories")) {
                        JsonObject cate = e.getAsJsonObject().deepCopy();
                        if (cateId != null && !cate.get("cate_id").getAsString().equals(cateId)) {
                            continue;
                        }
                        JsonArray subs = new JsonArray();
                        for (JsonElement sub : seed.getAsJsonArray("sub_categories")) {
                            if (sub.getAsJsonObject().get("parent_id").equals(cate.get("cate_id"))) {
                                subs.add(sub);
                                if (sub.getAsJsonObject().get("is_hot").getAsString().equals("1")) {
                                    hot.add(sub);
                                }
                            }
                        }
                        cate.add("sub_cate_list", subs);
                        list.add(cate);
                    }
                    JsonObject data = listData(list);
                    if (cateId != null) {
                        data.add("hot_category", hot);
                    }
                    return ok("成功", data);
                }
                case "goods/goodsList": {
                    List<JsonObject> found = regionGoods(p, false);
                    sortGoods(found, String.valueOf(param(p, "sort_type")));
                    remember(p, "goods", param(p, "keyword"));
                    return ok("成功", goodsList(page(found, p)));
                }
                case "goods/detail": {
                    String id = need(p, "goods_id");
                    JsonObject g = seedItem("goods", id);
                    JsonObject goods = goodsRow(g);
                    JsonArray specs = flashPriced(g);
                    goods.add("price", specs.get(0).getAsJsonObject().get("price"));
                    goods.add("declare_time", g.get("declare_time"));
                    goods.add("description", g.get("description"));
                    goods.add("store_id", g.get("store_id"));
                    goods.addProperty("is_collect", isCollect(p, "goods", id));
                    goods.add("spec", specs);
                    goods.add("images", images(g));
                    JsonObject store = new JsonObject();
                    store.add("esm_un", seedItem("store", g.get("store_id").getAsString()).get("esm_un"));
                    JsonObject data = new JsonObject();
                    data.add("goods", goods);
                    data.add("comment", g.get("comments"));
                    data.add("store", store);
                    return ok("成功", data);
                }
                case "goods/historyKeyword": {
                    List<String> keywords = history(p, need(p, "type"));
                    if ("1".equals(param(p, "clear"))) {
                        keywords.clear();
                    }
                    return ok("成功", keywordList(keywords));
                }
                case "goods/hotKeyword": {
                    List<String> hot = new ArrayList<>();
                    for (JsonElement e : seed.getAsJsonArray("hot_keywords")) {
                        hot.add(e.getAsString());
                    }
                    return ok("成功", keywordList(hot));
                }
                case "store/getStoreList": {
                    String name = param(p, "name");
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonElement e : seed.getAsJsonArray("stores")) {
                        if (name == null || e.getAsJsonObject().get("store_name").getAsString().contains(name)) {
                            found.add(e.getAsJsonObject());
                        }
                    }
                    remember(p, "store", name);
                    JsonArray list = new JsonArray();
                    for (JsonObject store : page(found, p)) {
                        List<JsonObject> goods = storeGoods(store.get("store_id").getAsString(), "2");
                        JsonObject row = store.deepCopy();
                        row.add("newgoods", goodsList(goods.subList(0, Math.min(4, goods.size()))).get("list"));
                        list.add(row);
                    }
                    return ok("成功", listData(list));
                }
                case "store/detail": {
                    String id = need(p, "store_id");
                    JsonObject store = seedItem("store", id).deepCopy();
                    store.addProperty("is_collect", isCollect(p, "store", id));
                    JsonObject data = new JsonObject();
                    data.add("store", store);
                    data.add("goods", goodsList(storeGoods(id, String.valueOf(param(p, "sort_type")))).get("list"));
                    return ok("成功", data);
                }
                case "collect/getCollectStoreList": {
                    JsonArray list = new JsonArray();
                    for (String id : page(collects(session(p).mobile, "store"), p)) {
                        list.add(seedItem("store", id));
                    }
                    return ok("成功", listData(list));
                }
                case "member/notification":
                    return ok("成功", listData(GSON.toJsonTree(page(notifications(session(p).mobile),
                            Integer.parseInt(need(p, "index")), Integer.parseInt(need(p, "count"))))));
                case "Analysis/getgcategory": {
                    JsonObject data = new JsonObject();
                    data.add("data", seed.get("categories"));
                    return ok("成功", data);
                }
                case "Analysis/index":
                    return market(need(p, "cate_id"));
                case "goods/bazaarGoods":
                    return ok("成功", goodsList(page(regionGoods(p, true), p)));
                case "goods/deliveryGoods":
                    return ok("成功", goodsList(page(regionGoods(p, false), p)));
                case "FlashGoods/index":
                case "PreGoods/index": {
                    boolean flash = cmd.startsWith("Flash");
                    JsonArray list = new JsonArray();
                    for (JsonElement e : page(sales(flash), p)) {
                        list.add(saleRow(e.getAsJsonObject(), flash));
                    }
                    return ok("成功", listData(list));
                }
                case "FlashGoods/detail":
                case "PreGoods/detail":
                    return saleDetail(p, cmd.startsWith("Flash"));
                case "index/index":
                    return index(Integer.parseInt(need(p, "goods_page")));
                case "Analysis/getShare":
                    return ok("成功", seed.get("share"));
                case "member/index":
                    return personal(session(p));
                default:
                    throw new Fail("0404", "未知的接口：" + cmd);
            }
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private JsonObject sendCode(String purpose, String mobile, boolean mustBeMember) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("0303", "手机号格式不正确");
        }
        if (mustBeMember) {
            registered(mobile);
        } else if (members.containsKey(mobile)) {
            throw new Fail("0302", "该手机号已注册");
        }
        // The code is drawn at random and kept, but no text message is sent here, unlike the
        // shop's backend, whose answer says the code went out by SMS. Whoever drives the app reads
        // the code back through smsCode.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(purpose + " " + mobile, code);
        lastCodes.put(mobile, code);
        return ok("验证码已发送", null);
    }

    private void useCode(String purpose, String mobile, String code) {
        String key = purpose + " " + mobile;
        if (!code.equals(codes.get(key))) {
            throw new Fail("0313", "验证码错误");
        }
        codes.remove(key);
    }

    private JsonObject register(String mobile, String code) {
        if (members.containsKey(mobile)) {
            throw new Fail("0302", "该手机号已注册");
        }
        useCode("register", mobile, code);
        Member m = new Member();
        m.mobile = mobile;
        m.imUsername = "shop_" + mobile;
        m.imPassword = randomHex(8);
        m.alias = "m" + mobile;
        EMClient.getInstance().createAccount(m.imUsername, m.imPassword);  // the chat cloud's account (its stand-in here)
        members.put(mobile, m);
        return ok("注册成功", login(m));
    }

    /** Starts a new session for the member (ending its previous one) and answers the login data. */
    private JsonObject login(Member m) {
        if (m.token != null) {
            sessions.remove(m.token);
        }
        m.token = randomHex(32);
        sessions.put(m.token, m);
        JsonObject im = new JsonObject();
        im.addProperty("username", m.imUsername);
        im.addProperty("password", m.imPassword);
        JsonObject jpush = new JsonObject();
        jpush.addProperty("alias", m.alias);
        JsonObject data = new JsonObject();
        data.addProperty("token", m.token);
        data.add("im", im);
        data.add("jpush", jpush);
        return data;
    }

    private JsonObject setPortrait(Member m, byte[] image) {
        m.portrait = upload(image);
        JsonObject data = new JsonObject();
        data.addProperty("portrait", m.portrait);
        return ok("头像上传成功", data);
    }

    private Member registered(String mobile) {
        Member m = members.get(mobile);
        if (m == null) {
            throw new Fail("0311", "该手机号未注册");
        }
        return m;
    }

    private Member session(Map<String, String> p) {
        Member m = signedIn(p);
        if (m == null) {
            throw new Fail("0101", "请先登录");
        }
        return m;
    }

    /** A param's value; absent, empty and the literal "null" (how the app sends a null) all count as no value. */
    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private static String need(Map<String, String> p, String name) {
        String v = param(p, name);
        if (v == null) {
            throw new Fail("0001", "缺少参数：" + name);
        }
        return v;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope("0", msg, data);
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    public synchronized List<Address> addresses(String mobile) {
        return addresses.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The member's collected items of a type ("goods" or "store"), latest first. */
    public synchronized List<String> collects(String mobile, String type) {
        return collects.computeIfAbsent(mobile + " " + type, k -> new ArrayList<>());
    }

    private Address address(Member m, String id) {
        for (Address a : addresses(m.mobile)) {
            if (a.addr_id.equals(id)) {
                return a;
            }
        }
        throw new Fail("0404", "地址不存在");
    }

    private static Address fillAddress(Address a, Map<String, String> p) {
        a.consignee = need(p, "consignee");
        a.phone_tel = need(p, "phone_tel");
        a.province = need(p, "province");
        a.city = need(p, "city");
        a.area = need(p, "area");
        a.address = need(p, "address");
        return a;
    }

    /** The member's list of collected items of the request's type; the item must be in the seed data. */
    private List<String> collected(Member m, Map<String, String> p) {
        String type = need(p, "type");
        seedItem(type, need(p, "item_id"));
        return collects(m.mobile, type);
    }

    /** A goods or store of the seed data, by id. */
    private JsonObject seedItem(String type, String id) {
        if (!type.equals("goods") && !type.equals("store")) {
            throw new Fail("0001", "参数错误：type");
        }
        JsonObject item = find(seed.getAsJsonArray(type.equals("goods") ? "goods" : "stores"), type + "_id", id);
        if (item == null) {
            throw new Fail("0404", type.equals("goods") ? "商品不存在" : "店铺不存在");
        }
        return item;
    }

    /** A paid recharge, as the payment service reports it (the app's own payments never are: billing). */
    public synchronized void rechargePaid(String mobile, String money) {
        Member m = registered(mobile);
        BigDecimal amount = amount(money);
        m.balance = m.balance.add(amount);
        record(m, "充值", "+" + amount.toPlainString());
    }

    private static void record(Member m, String type, String amount) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("time", time(new Date()));
        t.addProperty("amount", amount);
        m.transactions.add(0, t);
    }

    private static JsonObject accountDetail(Member m, int count, int index) {
        return ok("成功", listData(GSON.toJsonTree(page(m.transactions, index, count))));
    }

    /** A sum of money: positive, in yuan with at most two decimals. */
    private static BigDecimal amount(String value) {
        try {
            BigDecimal amount = new BigDecimal(value).setScale(2);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // refused below
        }
        throw new Fail("0322", "金额不正确");
    }

    /** The new pay password: six digits, the same in repassword where the app sends it twice. */
    private static String newPayPassword(Map<String, String> p) {
        String password = need(p, "password");
        if (!password.matches("\\d{6}")) {
            throw new Fail("0314", "支付密码为6位数字");
        }
        if (p.containsKey("repassword") && !password.equals(param(p, "repassword"))) {
            throw new Fail("0315", "两次支付密码不一致");
        }
        return password;
    }

    private static void checkPayPassword(Member m, String password) {
        if (m.payPassword == null) {
            throw new Fail("0317", "请先设置支付密码");
        }
        if (!m.payPassword.equals(password)) {
            throw new Fail("0316", "支付密码错误");
        }
    }

    /** The recharge order's pay parameters. */
    private JsonObject payRecharge(Member m, String orderSn, String paymentCode) {
        Object[] order = recharges.get(orderSn);
        if (order == null || order[0] != m) {
            throw new Fail("0341", "订单不存在");
        }
        return ok("成功", payParams(orderSn, order[1], "钱包充值", paymentCode));
    }

    /** Pay parameters: Alipay's order string, or the fields of a WeChat PayReq. */
    private static JsonObject payParams(String orderSn, Object amount, String subject, String paymentCode) {
        JsonObject data = new JsonObject();
        if (paymentCode.equals("alipay")) {
            // Only these three fields are sent, with no app_id or sign, so this is not an order
            // string the Alipay SDK can pay with; Alipay's own order strings carry a signature
            // over their fields.
            data.addProperty("pay_params", "out_trade_no=" + orderSn + "&total_amount=" + amount + "&subject=" + subject);
        } else if (paymentCode.equals("wxpay")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxshop");
            wx.addProperty("partnerid", "shop");
            wx.addProperty("prepayid", "wx" + orderSn);
            wx.addProperty("noncestr", randomHex(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is random hex, not a signature over the other fields as WeChat Pay
            // requires, so a PayReq built from these fields cannot complete a payment. The appid
            // and partnerid are fixed words as well.
            wx.addProperty("sign", randomHex(32));
            data.add("pay_params", wx);
        } else {
            throw new Fail("0342", "不支持的支付方式");
        }
        return data;
    }

    /** A card of a bank the seed knows (by the number's first digits), 16 or 19 digits long. */
    private JsonObject addBankCard(Member m, String name, String number, String city, String branch) {
        JsonObject bank = null;
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (number.startsWith(e.getAsJsonObject().get("bin").getAsString())) {
                bank = e.getAsJsonObject();
            }
        }
        if (bank == null || !number.matches("\\d{16}|\\d{19}")) {
            throw new Fail("0332", "无法识别的银行卡号");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bank_id", String.valueOf(nextBankId++));
        card.addProperty("bank_name", bank.get("bank_name").getAsString());
        card.addProperty("card_type", bank.get("card_type").getAsString());
        card.addProperty("bank_card", number);
        card.addProperty("bank_logo", bank.get("bank_logo").getAsString());
        card.addProperty("name", name);
        card.addProperty("city", city);
        card.addProperty("branch", branch);
        m.bankCards.add(card);
        return ok("银行卡添加成功", null);
    }

    private static JsonObject bankCard(Member m, String bankId) {
        for (JsonObject card : m.bankCards) {
            if (card.get("bank_id").getAsString().equals(bankId)) {
                return card;
            }
        }
        throw new Fail("0331", "银行卡不存在");
    }

    /** The member's cart rows, oldest first. */
    public synchronized List<CartGoods> cart(String mobile) {
        return carts.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The member's orders, oldest first. */
    public synchronized List<Order> orders(String mobile) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.mobile.equals(mobile)) {
                mine.add(o);
            }
        }
        return mine;
    }

    /**
     * Puts a spec of a goods in the cart, at its flash sale's price while it has one (found by spec id, as the sale
     * detail finds it; the seed's sales all run), and not once that sale is sold out; a spec already there gets the
     * quantity added.
     */
    private JsonObject addToCart(Member m, String goodsId, String specId, int quantity) {
        JsonObject goods = seedItem("goods", goodsId);
        JsonObject spec = seedSpec(goods, specId);
        JsonObject sale = find(sales(true), "spec_id", specId);
        if (sale != null && sale.get("sold").getAsInt() >= sale.get("total").getAsInt()) {
            throw new Fail("0333", "该抢购已售完");
        }
        for (CartGoods row : cart(m.mobile)) {
            if (row.spec_id.equals(specId)) {
                row.quantity = String.valueOf(Integer.parseInt(row.quantity) + quantity);
                return ok("已加入购物车", null);
            }
        }
        CartGoods row = new CartGoods();
        row.rec_id = String.valueOf(++lastRecId);
        row.goods_id = goodsId;
        row.spec_id = specId;
        row.store_id = goods.get("store_id").getAsString();
        row.goods_name = goods.get("goods_name").getAsString();
        row.goods_image = goods.get("default_image").getAsString();
        row.spec_1 = spec.get("spec_1").getAsString();
        row.spec_2 = spec.get("spec_2").getAsString();
        row.price = (sale == null ? spec : sale).get("price").getAsString();
        row.quantity = String.valueOf(quantity);
        cart(m.mobile).add(row);
        return ok("已加入购物车", null);
    }

    /** A spec of a goods of the seed data. */
    private static JsonObject seedSpec(JsonObject goods, String specId) {
        JsonObject spec = find(goods.getAsJsonArray("specs"), "spec_id", specId);
        if (spec == null) {
            throw new Fail("0404", "商品规格不存在");
        }
        return spec;
    }

    /** A quantity of goods: a whole number from 1. */
    private static int quantity(String value) {
        try {
            int quantity = Integer.parseInt(value);
            if (quantity > 0) {
                return quantity;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail("0331", "数量不正确");
    }

    /** The member's cart rows of comma-joined rec_ids; each must be in the cart. */
    private List<CartGoods> cartRows(Member m, String recIds) {
        List<CartGoods> rows = new ArrayList<>();
        for (String id : recIds.split(",")) {
            CartGoods found = null;
            for (CartGoods row : cart(m.mobile)) {
                if (row.rec_id.equals(id.trim())) {
                    found = row;
                }
            }
            if (found == null) {
                throw new Fail("0404", "购物车中没有该商品");
            }
            if (!rows.contains(found)) {
                rows.add(found);
            }
        }
        return rows;
    }

    private static Map<String, List<CartGoods>> byStore(List<CartGoods> rows) {
        Map<String, List<CartGoods>> stores = new LinkedHashMap<>();
        for (CartGoods row : rows) {
            stores.computeIfAbsent(row.store_id, k -> new ArrayList<>()).add(row);
        }
        return stores;
    }

    /** Checkout: the address (the default one, else the first), the chosen rows by store with their methods and totals. */
    private JsonObject confirmOrder(Member m, String cartIds) {
        JsonArray goods = new JsonArray();
        List<JsonObject> totals = new ArrayList<>();
        for (List<CartGoods> rows : byStore(cartRows(m, cartIds)).values()) {
            JsonArray contents = new JsonArray();
            for (CartGoods row : rows) {
                JsonObject content = new JsonObject();
                content.addProperty("rec_id", row.rec_id);
                content.addProperty("goods_name", row.goods_name);
                content.addProperty("goods_image", row.goods_image);
                content.addProperty("specification", row.spec_1 + " " + row.spec_2);
                content.add("stock", seedSpec(seedItem("goods", row.goods_id), row.spec_id).get("stock"));
                content.addProperty("price", row.price);
                content.addProperty("quantity", row.quantity);
                contents.add(content);
            }
            JsonObject store = seedItem("store", rows.get(0).store_id);
            JsonObject group = new JsonObject();
            group.add("goods", contents);
            group.add("store", store);
            group.add("pay_method", seed.get("pay_methods"));
            group.add("ship_method", seed.get("ship_methods"));
            group.add("order", storeTotals(rows, "1"));
            goods.add(group);
            totals.add(group.getAsJsonObject("order"));
        }
        Address address = null;
        for (Address a : addresses(m.mobile)) {
            if (address == null || a.is_default.equals("1")) {
                address = a;
            }
        }
        JsonObject order = sumTotals(totals);
        order.addProperty("discount", "0.00");
        JsonObject data = new JsonObject();
        data.add("address", GSON.toJsonTree(address));
        data.add("goods", goods);
        data.add("order", order);
        return ok("成功", data);
    }

    /**
     * Makes an order for each store of order_info from its cart rows and takes them out of the cart. Answers the
     * order_sn (comma-joined when several) and amount of the orders to be paid online, pay_method "2" when none is.
     */
    private JsonObject createOrder(Member m, Map<String, String> p) {
        Address address = GSON.fromJson(GSON.toJson(address(m, need(p, "addr_id"))), Address.class);
        Map<String, StoreChoice> choices = storeChoices(m, p);
        for (StoreChoice c : choices.values()) {
            method("pay", c.pay_method);
        }
        List<String> toPay = new ArrayList<>();
        BigDecimal amount = new BigDecimal("0.00");
        for (StoreChoice c : choices.values()) {
            JsonObject store = seedItem("store", c.store_id);
            JsonObject totals = storeTotals(c.rows, c.ship_method);
            Order o = new Order();
            o.order_id = String.valueOf(++lastOrderId);
            // The serial restarts at 000001 with each new server, because lastOrderId starts at
            // zero, so order numbers repeat across runs and only the date part follows the clock.
            // Example: the third order of a run ends in 000003.
            o.order_sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", lastOrderId);
            o.mobile = m.mobile;
            o.store_name = store.get("store_name").getAsString();
            o.store_logo = store.get("store_logo").getAsString();
            o.goods = c.rows;
            o.address = address;
            o.pay_method = c.pay_method;
            o.payment_name = method("pay", c.pay_method).get("name").getAsString();
            o.ship_method = c.ship_method;
            o.shipping_fee = totals.get("total_shipping_fee").getAsString();
            o.goods_amount = totals.get("total_goods_price").getAsString();
            o.order_amount = totals.get("total_order_price").getAsString();
            o.status = c.pay_method.equals("2") ? 20 : 11;
            o.add_time = System.currentTimeMillis() / 1000;
            orders.add(o);
            cart(m.mobile).removeAll(c.rows);
            if (o.status == 11) {
                toPay.add(o.order_sn);
                amount = amount.add(new BigDecimal(o.order_amount));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("pay_method", toPay.isEmpty() ? "2" : "1");
        order.addProperty("order_sn", String.join(",", toPay));
        order.addProperty("order_amount", amount.toPlainString());
        JsonObject data = new JsonObject();
        data.add("order", order);
        return ok("订单已提交", data);
    }

    /** order_info: one choice a store (a later entry replaces an earlier), each with its cart rows and ship method. */
    private Map<String, StoreChoice> storeChoices(Member m, Map<String, String> p) {
        Map<String, StoreChoice> choices = new LinkedHashMap<>();
        for (StoreChoice c : json(p, "order_info", StoreChoice[].class)) {
            if (c == null || c.store_id == null || c.rec_ids == null) {
                throw new Fail("0001", "参数错误：order_info");
            }
            c.rows = cartRows(m, c.rec_ids);
            for (CartGoods row : c.rows) {
                if (!row.store_id.equals(c.store_id)) {
                    throw new Fail("0001", "参数错误：order_info");
                }
            }
            method("ship", c.ship_method);
            choices.put(c.store_id, c);
        }
        if (choices.isEmpty()) {
            throw new Fail("0001", "参数错误：order_info");
        }
        return choices;
    }

    /** A pay or ship method of seed.json by its id. */
    private JsonObject method(String kind, String id) {
        JsonObject method = find(seed.getAsJsonArray(kind + "_methods"), kind + "_method_id", id);
        if (method == null) {
            throw new Fail("0001", kind.equals("pay") ? "请选择支付方式" : "请选择配送方式");
        }
        return method;
    }

    /** A store's totals (IndentAffirmChildOrder): its rows' quantity and price, the ship method's fee. */
    private JsonObject storeTotals(List<CartGoods> rows, String shipMethod) {
        int quantity = 0;
        BigDecimal goods = BigDecimal.ZERO;
        for (CartGoods row : rows) {
            quantity += Integer.parseInt(row.quantity);
            goods = goods.add(new BigDecimal(row.price).multiply(new BigDecimal(row.quantity)));
        }
        BigDecimal fee = new BigDecimal(method("ship", shipMethod).get("ship_fee").getAsString());
        JsonObject totals = new JsonObject();
        totals.addProperty("total_quantity", String.valueOf(quantity));
        totals.addProperty("total_goods_price", goods.setScale(2).toPlainString());
        totals.addProperty("total_shipping_fee", fee.setScale(2).toPlainString());
        totals.addProperty("total_order_price", goods.add(fee).setScale(2).toPlainString());
        return totals;
    }

    /** The stores' totals added up. */
    private static JsonObject sumTotals(List<JsonObject> totals) {
        JsonObject sum = new JsonObject();
        for (String key : new String[]{"total_goods_price", "total_shipping_fee", "total_order_price"}) {
            BigDecimal value = new BigDecimal("0.00");
            for (JsonObject t : totals) {
                value = value.add(new BigDecimal(t.get(key).getAsString()));
            }
            sum.addProperty(key, value.toPlainString());
        }
        return sum;
    }

    /** Pays the member's orders awaiting payment (order_sn: one, or several comma-joined as checkout answers them). */
    private JsonObject payOrders(Member m, String orderSns, String paymentCode) {
        BigDecimal amount = new BigDecimal("0.00");
        for (String sn : orderSns.split(",")) {
            Order order = null;
            for (Order o : orders(m.mobile)) {
                if (o.order_sn.equals(sn)) {
                    order = o;
                }
            }
            if (order == null) {
                throw new Fail("0341", "订单不存在");
            }
            if (order.status != 11) {
                throw new Fail("0343", "订单不是待付款状态");
            }
            amount = amount.add(new BigDecimal(order.order_amount));
        }
        JsonObject data = payParams(orderSns, amount, "订单支付", paymentCode);
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_code", paymentCode);
        payment.addProperty("payment_name", paymentCode.equals("alipay") ? "支付宝" : "微信支付");
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSns);
        order.addProperty("order_amount", amount.toPlainString());
        data.add("payment", payment);
        data.add("order", order);
        return ok("成功", data);
    }

    /** A param holding JSON, read as the type. */
    private static <T> T json(Map<String, String> p, String name, Class<T> type) {
        try {
            T value = GSON.fromJson(need(p, name), type);
            if (value != null) {
                return value;
            }
        } catch (JsonParseException e) {
            // refused below
        }
        throw new Fail("0001", "参数错误：" + name);
    }

    /** An order the shop has shipped (it was awaiting shipment), as the shop's own system reports it. */
    public synchronized void orderShipped(String orderSn) {
        for (Order o : orders) {
            if (o.order_sn.equals(orderSn) && o.status == 20) {
                o.status = 30;
                return;
            }
        }
        throw new IllegalStateException("no order awaiting shipment: " + orderSn);
    }

    /** Keeps an uploaded image and answers its URL. */
    private String upload(byte[] image) {
        if (image == null || image.length == 0) {
            throw new Fail("0001", "缺少参数：file0");
        }
        String name = randomHex(16) + ".jpg";
        uploads.put(name, image);
        // The URL points at this server's own loopback port under /uploads/, which serveUpload
        // answers from memory. It works only while this server runs, and only from the same host.
        return url() + "uploads/" + name;
    }

    /** The member's order of the request's order_id; when statuses are given, it must be in one of them. */
    private Order order(Member m, Map<String, String> p, int... statuses) {
        String id = need(p, "order_id");
        for (Order o : orders(m.mobile)) {
            if (o.order_id.equals(id)) {
                if (statuses.length > 0 && Arrays.stream(statuses).noneMatch(s -> s == o.status)) {
                    throw new Fail("0343", "订单状态已变更");
                }
                return o;
            }
        }
        throw new Fail("0404", "订单不存在");
    }

    /** An order of the order list (IndentObjectBase), its goods with their refund state. */
    private static JsonObject orderRow(Order o) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", o.order_id);
        row.addProperty("order_sn", o.order_sn);
        row.addProperty("status", String.valueOf(o.status));
        row.addProperty("order_status_format", statusNames(o.status)[1]);
        row.addProperty("store_logo", o.store_logo);
        row.addProperty("store_name", o.store_name);
        row.addProperty("total_quantity", String.valueOf(o.goods.stream().mapToInt(g -> Integer.parseInt(g.quantity)).sum()));
        row.addProperty("order_amount", o.order_amount);
        JsonArray goods = new JsonArray();
        for (CartGoods g : o.goods) {
            JsonObject item = GSON.toJsonTree(g).getAsJsonObject();
            item.addProperty("goods_iamge", g.goods_image);  // the list's spelling (IndentObjectGoods)
            item.addProperty("trade_status", o.trade_status.getOrDefault(g.goods_id, "10"));
            goods.add(item);
        }
        row.add("goods", goods);
        return row;
    }

    /** Order details (IndentDetailsObject): the address, the order and its goods. */
    private JsonObject orderDetail(Order o) {
        JsonObject address = new JsonObject();
        address.addProperty("consignee", o.address.consignee);
        address.addProperty("phone_tel", o.address.phone_tel);
        address.addProperty("phone_mob", o.mobile);
        address.addProperty("region_name", o.address.province + o.address.city + o.address.area);
        address.addProperty("address", o.address.address);
        address.addProperty("shipping_fee", o.shipping_fee);
        JsonObject order = orderRow(o);
        JsonArray goods = (JsonArray) order.remove("goods");
        order.addProperty("payment_name", o.payment_name);
        order.addProperty("goods_amount", o.goods_amount);
        order.addProperty("add_time", time(new Date(o.add_time * 1000)));
        JsonObject data = new JsonObject();
        data.add("address", address);
        data.add("order", order);
        data.add("order_goods", goods);
        return ok("成功", data);
    }

    /** The order list's order_status word of a status, and the status as the app shows it. */
    private static String[] statusNames(int status) {
        switch (status) {
            case 11: case 12: case 22:
                return new String[]{"pending", "待付款"};
            case 10: case 20: case 26:
                return new String[]{"accepted", "待发货"};
            case 30:
                return new String[]{"shipped", "待收货"};
            case 40:
                return new String[]{"finished", "待评价"};
            case 0:
                return new String[]{"cancelled", "已取消"};
            default:
                return new String[]{"done", "已完成"};
        }
    }

    /** The member signed in with the request's token, or null. */
    private Member signedIn(Map<String, String> p) {
        return sessions.get(String.valueOf(param(p, "_token_")));
    }

    /** The page p (from 1) of ps items (10 when the app sends no ps). */
    private static <T> List<T> page(List<T> items, Map<String, String> p) {
        int size = param(p, "ps") == null ? 10 : Integer.parseInt(param(p, "ps"));
        return page(items, Integer.parseInt(need(p, "p")), size);
    }

    /** The page of a number (from 1) of items of a size. */
    private static <T> List<T> page(List<T> items, int number, int size) {
        int from = Math.min(Math.max(number - 1, 0) * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }

    /** The entry of a seed list whose key holds the id, or null. */
    private static JsonObject find(Iterable<JsonElement> entries, String key, String id) {
        for (JsonElement e : entries) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 1 when the signed-in member has collected the item of a type ("goods" or "store"), else 0. */
    private int isCollect(Map<String, String> p, String type, String id) {
        Member m = signedIn(p);
        return m != null && collects(m.mobile, type).contains(id) ? 1 : 0;
    }

    /** A goods' pictures: its default image. */
    private static JsonArray images(JsonObject g) {
        JsonArray images = new JsonArray();
        images.add(g.get("default_image"));
        return images;
    }

    /** A date and time as the app shows them. */
    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static JsonObject listData(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A goods of the seed as a list row: its first spec, price, sales and evaluation. */
    private static JsonObject goodsRow(JsonObject g) {
        JsonObject spec = g.getAsJsonArray("specs").get(0).getAsJsonObject();
        JsonObject row = new JsonObject();
        for (String key : new String[] {"goods_id", "goods_name", "default_image", "sales", "evaluation"}) {
            row.add(key, g.get(key));
        }
        for (String key : new String[] {"spec_1", "spec_2", "price"}) {
            row.add(key, spec.get(key));
        }
        return row;
    }

    private static JsonObject goodsList(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            list.add(goodsRow(g));
        }
        return listData(list);
    }

    /** Sorts goods by sort_type: 1 evaluation, 2 sales (best first), 3 price (lowest first); others keep the order. */
    private static void sortGoods(List<JsonObject> goods, String sortType) {
        if (sortType.equals("1") || sortType.equals("2")) {
            String key = sortType.equals("1") ? "evaluation" : "sales";
            goods.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(g.get(key).getAsString())).reversed());
        } else if (sortType.equals("3")) {
            goods.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(goodsRow(g).get("price").getAsString())));
        }
    }

    /** A store's goods by the store page's sort_type: 1 ranking (sales), 2 newest first; others in seed order. */
    private List<JsonObject> storeGoods(String storeId, String sortType) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
                goods.add(e.getAsJsonObject());
            }
        }
        if (sortType.equals("1")) {
            sortGoods(goods, "2");
        } else if (sortType.equals("2")) {
            goods.sort(Comparator.comparing((JsonObject g) -> g.get("declare_time").getAsString()).reversed());
        }
        return goods;
    }

    /** The signed-in member's searched keywords of a type ("goods" or "store"), latest first; none when signed out. */
    private List<String> history(Map<String, String> p, String type) {
        Member m = signedIn(p);
        return m == null ? new ArrayList<String>() : searchHistory.computeIfAbsent(m.mobile + " " + type,
                k -> new ArrayList<>());
    }

    private void remember(Map<String, String> p, String type, String keyword) {
        if (keyword != null) {
            List<String> keywords = history(p, type);
            keywords.remove(keyword);
            keywords.add(0, keyword);
        }
    }

    private static JsonObject keywordList(List<String> keywords) {
        JsonArray list = new JsonArray();
        for (String keyword : keywords) {
            JsonObject row = new JsonObject();
            row.addProperty("keyword", keyword);
            list.add(row);
        }
        return listData(list);
    }

    private synchronized List<JsonObject> notifications(String mobile) {
        return notifications.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** A notification the shop sends the member (and pushes to the app); answers it: {content, add_time}. */
    public synchronized JsonObject sendNotification(String mobile, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("content", content);
        n.addProperty("add_time", time(new Date()));
        notifications(registered(mobile).mobile).add(0, n);
        return n.deepCopy();
    }

    /** A category's price, stock and sales of the last seven days: the seed's latest seven, labelled by their dates. */
    private JsonObject market(String cateId) {
        JsonElement days = seed.getAsJsonObject("market").get(cateId);
        if (days == null) {
            throw new Fail("0404", "分类不存在");
        }
        JsonArray list = new JsonArray();
        int size = days.getAsJsonArray().size();
        for (int i = Math.max(0, size - 7); i < size; i++) {
            JsonObject row = days.getAsJsonArray().get(i).getAsJsonObject().deepCopy();
            long daysAgo = size - 1 - i;
            // The seed holds no dates for these rows. The last entry is labelled today and each
            // earlier one a day before it, so with ten seed entries the rows shown are entries
            // four to ten, dated six days ago through today.
            Date day = new Date(System.currentTimeMillis() - daysAgo * 86400000L);
            row.addProperty("yr", new SimpleDateFormat("MM-dd").format(day));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return ok("成功", data);
    }

    /**
     * Goods of a category or type (cate_id: a category's or a sub-category's id), all when absent, whose name holds
     * the keyword when one is given; for market pick-up (bazaar) only those of stores with a pick-up market in the
     * region given (province, city, district, each optional, each the start of the market's: the home tab sends the
     * located province and city without their last character).
     */
    private List<JsonObject> regionGoods(Map<String, String> p, boolean bazaar) {
        String cate = param(p, "cate_id");
        String keyword = param(p, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((cate == null || cate.equals(g.get("cate_id").getAsString())
                    || cate.equals(g.get("sub_cate_id").getAsString()))
                    && (keyword == null || g.get("goods_name").getAsString().contains(keyword))
                    && (!bazaar || pickedUpIn(g.get("store_id").getAsString(), p))) {
                found.add(g);
            }
        }
        return found;
    }

    private boolean pickedUpIn(String storeId, Map<String, String> p) {
        for (JsonElement e : seed.getAsJsonArray("pickup_markets")) {
            JsonObject market = e.getAsJsonObject();
            boolean in = market.get("store_id").getAsString().equals(storeId);
            for (String key : new String[] {"province", "city", "district"}) {
                in &= param(p, key) == null || market.get(key).getAsString().startsWith(param(p, key));
            }
            if (in) {
                return true;
            }
        }
        return false;
    }

    /** The flash sales or the pre-sales of the seed. */
    private List<JsonElement> sales(boolean flash) {
        return seed.getAsJsonArray(flash ? "flash_sales" : "pre_sales").asList();
    }

    /** A sale's goods and spec as a list row: a flash sale's price and sold share, a pre-sale's deposit share. */
    private JsonObject saleRow(JsonObject sale, boolean flash) {
        JsonObject g = seedItem("goods", sale.get("goods_id").getAsString());
        JsonObject spec = seedSpec(g, sale.get("spec_id").getAsString());
        JsonObject row = new JsonObject();
        for (String key : new String[] {"goods_id", "goods_name", "default_image"}) {
            row.add(key, g.get(key));
        }
        for (String key : new String[] {"spec_id", "spec_1", "spec_2"}) {
            row.add(key, spec.get(key));
        }
        if (flash) {
            row.add("price", sale.get("price"));
            row.add("original_price", spec.get("price"));
            row.add("start_time", sale.get("start_time"));
            row.addProperty("sold_percent", sale.get("sold").getAsInt() * 100 / sale.get("total").getAsInt());
        } else {
            row.add("price", spec.get("price"));
            row.addProperty("stock", String.valueOf(sale.get("total").getAsInt() - sale.get("sold").getAsInt()));
            row.add("deposit_percent", sale.get("deposit_percent"));
        }
        return row;
    }

    /** A goods' specs, each one with a flash sale (found by spec id, as the cart finds it) at the sale's price. */
    private JsonArray flashPriced(JsonObject g) {
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            JsonObject sale = find(sales(true), "spec_id", spec.get("spec_id").getAsString());
            if (sale != null) {
                spec.add("price", sale.get("price"));
            }
            specs.add(spec);
        }
        return specs;
    }

    /** A flash sale's or pre-sale's goods (its specs, the sale's spec at the sale's price), comments and sale info. */
    private JsonObject saleDetail(Map<String, String> p, boolean flash) {
        String goodsId = need(p, "goods_id");
        String specId = need(p, "spec_id");
        JsonObject sale = find(sales(flash), "spec_id", specId);  // a spec is of one goods
        if (sale == null || !sale.get("goods_id").getAsString().equals(goodsId)) {
            throw new Fail("0404", flash ? "抢购活动不存在" : "预购活动不存在");
        }
        JsonObject g = seedItem("goods", goodsId);
        JsonObject goods = saleRow(sale, flash);
        goods.add("description", g.get("description"));
        goods.add("store_id", g.get("store_id"));
        goods.addProperty("is_collect", isCollect(p, "goods", goodsId));
        goods.add("spec", flash ? flashPriced(g) : g.get("specs"));
        goods.add("images", images(g));
        JsonObject info = new JsonObject();
        info.add("end_time", sale.get("end_time"));
        info.addProperty("sales", sale.get("sold").getAsString());
        if (flash) {
            info.add("sold_percent", goods.get("sold_percent"));
        } else {
            BigDecimal price = new BigDecimal(goods.get("price").getAsString());
            int residualPercent = 100 - sale.get("deposit_percent").getAsInt();
            BigDecimal residual = price.multiply(new BigDecimal(residualPercent)).movePointLeft(2);
            info.addProperty("residual_money", residual.setScale(2, RoundingMode.HALF_UP).toPlainString());
            info.add("deposit_percent", sale.get("deposit_percent"));
            info.add("shipping_time", sale.get("shipping_time"));
            info.add("activity_intro", sale.get("activity_intro"));
        }
        JsonObject data = new JsonObject();
        data.add("goods", goods);
        data.add("comment", g.get("comments"));
        data.add("activity_info", info);
        return ok("成功", data);
    }

    /** The home page: banners, recommended stores, a page of recommended goods (their first spec), the first flash
     *  sale not sold out and the first pre-sale. */
    private JsonObject index(int page) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : page(seed.getAsJsonArray("goods").asList(), page, HOME_PAGE)) {
            goods.add(goodsRow(e.getAsJsonObject()));
        }
        JsonObject flash = new JsonObject();
        for (JsonElement e : sales(true)) {
            JsonObject sale = e.getAsJsonObject();
            if (flash.size() == 0 && sale.get("sold").getAsInt() < sale.get("total").getAsInt()) {
                flash.add("goods_name", seedItem("goods", sale.get("goods_id").getAsString()).get("goods_name"));
                try {  // the countdown's end, in epoch seconds
                    long end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sale.get("end_time").getAsString()).getTime();
                    flash.addProperty("end_time", String.valueOf(end / 1000));
                } catch (ParseException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        JsonObject preSale = sales(false).get(0).getAsJsonObject();
        JsonObject pre = new JsonObject();
        pre.add("goods_name", seedItem("goods", preSale.get("goods_id").getAsString()).get("goods_name"));
        pre.add("shipping_time", preSale.get("shipping_time"));
        pre.addProperty("sales", preSale.get("sold").getAsString());
        JsonObject data = new JsonObject();
        data.add("banner", seed.get("banners"));
        data.add("store", seed.get("stores"));
        data.add("goods", goods);
        data.add("flash_goods", flash);
        data.add("pre_goods", pre);
        return ok("成功", data);
    }

    /** The personal tab: the member's portrait and how many of its orders await payment, shipment, receipt, rating. */
    private JsonObject personal(Member m) {
        JsonObject count = new JsonObject();
        for (String word : new String[]{"pending", "accepted", "shipped", "finished"}) {
            int n = 0;
            for (Order o : orders(m.mobile)) {
                if (statusNames(o.status)[0].equals(word)) {
                    n++;
                }
            }
            count.addProperty(word.equals("finished") ? "comment" : word, n);
        }
        JsonObject data = new JsonObject();
        data.addProperty("portrait", m.portrait);
        data.add("status_count", count);
        return ok("成功", data);
    }

    // ---- parsing ----

    private static JsonObject readSeed() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the classpath");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** key=value&... (URL-encoded) into params. */
    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into params, parts with a filename into files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no CRLF before it: search from a virtual CRLF at -2
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;  // closing delimiter
            }
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + blank.length);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next);
                if (head.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
