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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
        String imUsername;
        String imPassword;
        String alias;
        public String payPassword;
        public String realName;
        public BigDecimal balance = new BigDecimal("0.00");
        public final List<JsonObject> bankCards = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();  // newest first
    }

    public static class Feedback {
        public String content;
        public String phone;
        public String mobile;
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

    private ShopServer() throws IOException {
        seed = readSeed();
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
            // Uploads are routed on the path: the review-photo upload sends the avatar's _cmd_ (EstimateActivity).
            String cmd = !multipart && params.containsKey("_cmd_") ? params.get("_cmd_") : path.substring(1);
            String answer;
            synchronized (this) {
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
            image = uploads.get(file.endsWith(".jpg") ? file.substring(0, file.length() - 4) : file);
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
                case "goods/getGoodsCategory": {
                    JsonObject data = new JsonObject();
                    data.add("list", seed.get("categories"));
                    return ok("成功", data);
                }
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
                case "index/forgetPassword": {
                    Member m = registered(need(p, "mobile"));
                    String password = need(p, "password");
                    useCode("password", m.mobile, need(p, "code"));
                    m.password = password;
                    return ok("密码修改成功", null);
                }
                case "member/changePassword": {
                    Member m = session(p);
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
                    data.addProperty("real_name", "");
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
                    Member m = sessions.get(String.valueOf(param(p, "_token_")));
                    f.mobile = m == null ? null : m.mobile;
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
                    List<String> items = collects.getOrDefault(session(p).mobile + " goods", new ArrayList<String>());
                    int size = Integer.parseInt(need(p, "ps"));
                    int from = Math.min((Integer.parseInt(need(p, "p")) - 1) * size, items.size());
                    JsonArray list = new JsonArray();
                    for (String id : items.subList(from, Math.min(from + size, items.size()))) {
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
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    return ok("成功", data);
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
                        throw new Fail("0404", "未知的接口：" + cmd);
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
                case "Analysis/getgcategory": {
                    JsonObject data = new JsonObject();
                    data.add("data", seed.get("categories"));
                    return ok("成功", data);
                }
                case "Analysis/index":
                    return market(need(p, "cate_id"));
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
        if (image == null || image.length == 0) {
            throw new Fail("0001", "缺少参数：file0");
        }
        String name = randomHex(16);
        uploads.put(name, image);
        m.portrait = url() + "uploads/" + name + ".jpg";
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
        Member m = sessions.get(String.valueOf(param(p, "_token_")));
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
        for (JsonElement e : seed.getAsJsonArray(type.equals("goods") ? "goods" : "stores")) {
            if (e.getAsJsonObject().get(type + "_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("0404", type.equals("goods") ? "商品不存在" : "店铺不存在");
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
        t.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.addProperty("amount", amount);
        m.transactions.add(0, t);
    }

    private static JsonObject accountDetail(Member m, int count, int index) {
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * count; i >= 0 && i < Math.min(index * count, m.transactions.size()); i++) {
            list.add(m.transactions.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("成功", data);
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

    /** The recharge order's pay parameters: Alipay's order string, or the fields of a WeChat PayReq. */
    private JsonObject payRecharge(Member m, String orderSn, String paymentCode) {
        Object[] order = recharges.get(orderSn);
        if (order == null || order[0] != m) {
            throw new Fail("0341", "订单不存在");
        }
        JsonObject data = new JsonObject();
        if (paymentCode.equals("alipay")) {
            data.addProperty("pay_params", "out_trade_no=" + orderSn + "&total_amount=" + order[1] + "&subject=钱包充值");
        } else if (paymentCode.equals("wxpay")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxshop");
            wx.addProperty("partnerid", "shop");
            wx.addProperty("prepayid", "wx" + orderSn);
            wx.addProperty("noncestr", randomHex(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", randomHex(32));
            data.add("pay_params", wx);
        } else {
            throw new Fail("0342", "不支持的支付方式");
        }
        return ok("成功", data);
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

    /** A category's price, stock and sales of the last seven days: the seed's latest seven, labelled with their dates. */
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
            row.addProperty("yr", new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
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
