package backend;

// Stand-in for the app's own loan server (the "app/..." calls of network.ApiService) and for the outside
// services that server would reach: BQS device fingerprint, JuXinLi operator data, Zhima credit and quick pay.
// Keeps users, sessions, SMS codes, bank cards, products, loan and pay orders and the application steps in
// memory and works each answer out from what was sent. Replies use the app models' field names.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class Backend {

    interface Handler {
        Map<String, Object> on(Call c);
    }

    /** One decoded request: its fields, the caller's address and, once the session is checked, its user. */
    static class Call {
        final JsonObject in;
        final String ip;
        User u;

        Call(JsonObject in, String ip) {
            this.in = in;
            this.ip = ip;
        }

        String s(String k) {
            JsonElement e = in.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        JsonObject o(String k) {
            JsonElement e = in.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static class User {
        String phone, password, token, referrer, name = "", idcard = "", avatar = "", zmScore = "";
        String front = "", back = "", police = "", address = "", startTime = "", endTime = "";
        String liveAddress, emergencyContact, emergencyContactPhone, emergencyType, position, salary;
        String applyFlag, defaultCard, repayCard;
        boolean zhimaAuthorized, zhimaBound, jxlDone;
        final List<Card> cards = new ArrayList<>();
    }

    static class Card {
        String id, number, phone;
        String[] bank;
    }

    static class Loan {
        String id, applyId, state, bankName, bankNo, created, updated;
        User u;
        double amount, letter, service, overdue;
        int term;
        LocalDate planDate;
    }

    static class PayOrder {
        String no, phone;
        Loan loan;
        boolean extension, paid;
    }

    static class Jxl {
        String phone, uid, website;
        boolean collected;
    }

    // 银行表：代码、名称、卡 BIN（卡号前缀）、标志的颜色
    private static final String[][] BANKS = {
            {"ICBC", "中国工商银行", "622202,621226,955880", "D0312D"},
            {"CCB", "中国建设银行", "621700,436742,622700", "1F5FA8"},
            {"ABC", "中国农业银行", "622848,622845,103", "2E9E6B"},
            {"BOC", "中国银行", "621661,456351,621785", "8E2441"},
            {"CMB", "招商银行", "622588,621483,622580", "E8A317"},
            {"BCOM", "交通银行", "622260,622262", "6A4FB3"}};
    // 借款产品：类型、期限（天）、金额
    private static final String[][] PRODUCTS = {{"1", "7", "500"}, {"2", "14", "1000"}, {"3", "21", "1500"}};
    private static final double DAY_RATE = 0.0005, LETTER_RATE = 0.05, SERVICE_RATE = 0.10, OVERDUE_RATE = 0.01;
    private static final String ORG_ACCOUNT = "qbloan";
    private static final List<String> UNFINISHED = Arrays.asList("0", "1", "3", "5", "11", "12");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String base;
    private final Random rnd = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>(), lastSms = new HashMap<>();
    private final Map<String, Map<String, Object>> devices = new HashMap<>();
    private final List<Loan> loans = new ArrayList<>();
    private final Map<String, PayOrder> payOrders = new HashMap<>();
    private final Map<String, Jxl> jxl = new HashMap<>();
    private final Map<String, User> zhimaTickets = new HashMap<>();
    private final Map<String, Object[]> zhimaCerts = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, Object>> banners;
    // The published release and the lowest versionCode still allowed; none is newer than the app's own until one is published
    private int releaseCode, lowestCode;
    private String releaseName, releaseUrl, releaseDesc;
    private int seq = 1000;

    Backend(String base) {
        this.base = base;

        // ---------- 白骑士设备指纹（表单） ----------
        open("queryBqsInfo", c -> {
            String key = c.s("tokenKey");
            if (empty(c.s("partnerId")) || empty(c.s("appKey")) || empty(key)) {
                return map("resultCode", "BQS001", "resultDesc", "参数不完整");
            }
            Map<String, Object> d = new LinkedHashMap<>(device(key));
            d.put("tokenKey", key);
            d.put("partnerId", c.s("partnerId"));
            d.put("platform", c.s("platform"));
            d.putIfAbsent("ip", c.ip);
            return map("resultCode", "BQS000", "resultDesc", "查询成功", "resultData", d);
        });

        // ---------- 首页 ----------
        banners = Arrays.asList(
                map("id", "1", "name", "新客首借", "banner_desc", "新用户首次借款费用减半", "img_link", base + "static/banner1.png",
                        "src_link", base + "static/banner1.html", "order_no", 1, "status", 1),
                map("id", "2", "name", "按时还款", "banner_desc", "按时还款，信用更好", "img_link", base + "static/banner2.png",
                        "src_link", base + "static/banner2.html", "order_no", 2, "status", 1));
        open("getBanners", c -> ok("banners", banners));
        open("getIndexUser", c -> {
            List<Object> invests = new ArrayList<>();
            for (int i = loans.size() - 1; i >= 0 && invests.size() < 10; i--) {
                String p = loans.get(i).u.phone;
                invests.add(map("phone", p.substring(0, 3) + "****" + p.substring(7), "apply_amount", String.format(Locale.US, "%.0f", loans.get(i).amount)));
            }
            return ok("userCount", String.valueOf(users.size()), "invests", invests);
        });
        open("queryProduct", c -> {
            String type = c.s("productType");
            if (type == null || "list".equals(type)) {
                List<Object> list = new ArrayList<>();
                for (String[] p : PRODUCTS) {
                    list.add(product(p, null));
                }
                return ok("queryAllResult", map("productInfo", list));
            }
            if (!session(c)) {
                return expired();
            }
            String[] p = find(PRODUCTS, type);
            if (p == null) {
                return fail("借款产品不存在");
            }
            User u = c.u;
            Map<String, Object> r = ok();
            r.putAll(product(p, u));
            r.put("userSate", Arrays.asList(state(u, "profile_state", profileState(u)),
                    state(u, "zhima_state", zhimaState(u)), state(u, "jxl_state", u.jxlDone ? "2" : "1")));
            r.putAll(map("liveAddress", u.liveAddress, "emergencyContact", u.emergencyContact, "emergencyContactPhone", u.emergencyContactPhone,
                    "emergencyType", u.emergencyType, "position", u.position, "salary", u.salary));
            return r;
        });
        auth("applyLoan", c -> unfinished(c.u) != null ? reply("666", "您有未完成的借款，请先处理") : ok("msg", "可以申请"));
        open("checkVersion", c -> {
            int code;
            try {
                code = Integer.parseInt(String.valueOf(c.s("versionCode")));
            } catch (NumberFormatException e) {
                return fail("版本号有误");
            }
            String status = code < lowestCode ? "3" : code < releaseCode ? "2" : "1";
            return ok("msg", "1".equals(status) ? "已是最新版本" : "发现新版本", "versionStatus", status, "versionCode", String.valueOf(releaseCode),
                    "versionNum", releaseName, "url", releaseUrl, "versionDesc", releaseDesc, "appType", c.s("appType"));
        });

        // ---------- 账户 ----------
        open("login", c -> {
            User u = users.get(loginId(c));
            if (u == null || !u.password.equals(c.s("password"))) {
                return fail("手机号或密码错误");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            noteDevice(c);
            return account(u, "登录成功");
        });
        open("sendMsg", c -> {
            String phone = c.s("phone"), type = c.s("type");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            if ("1".equals(type) && users.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            if ("2".equals(type) && !users.containsKey(phone)) {
                return fail("该手机号未注册");
            }
            if (!"1".equals(type) && !"2".equals(type)) {
                return fail("短信类型有误");
            }
            sendSms(phone, type);
            return ok("msg", "短信发送成功");
        });
        open("register", c -> {
            String phone = c.s("phone"), pwd = c.s("password"), rec = c.s("recommend_code");
            User referrer = null;
            for (User x : users.values()) {
                if (!empty(rec) && rec.length() == 6 && x.phone.endsWith(rec)) {
                    referrer = x;
                }
            }
            String why = phone == null || !phone.matches("1\\d{10}") ? "请输入正确的手机号" : users.containsKey(phone) ? "该手机号已注册"
                    : !password(pwd) ? "密码为6-20位" : !empty(rec) && referrer == null ? "推荐码不存在"
                    : !useSms(phone, "1", c.s("messagecode")) ? "短信验证码错误" : null;
            if (why != null) {
                return fail(why);
            }
            User u = new User();
            u.phone = phone;
            u.password = pwd;
            u.referrer = referrer == null ? null : referrer.phone;
            users.put(phone, u);
            noteDevice(c);
            return ok("msg", "注册成功");
        });
        open("forgetPassword", c -> {
            User u = users.get(c.s("phone"));
            String pwd = c.s("password");
            String why = u == null ? "该手机号未注册" : !password(pwd) ? "密码为6-20位" : !useSms(u.phone, "2", c.s("messagecode")) ? "短信验证码错误" : null;
            if (why != null) {
                return fail(why);
            }
            u.password = pwd;
            return ok("msg", "密码重置成功");
        });
        auth("updatePassword", c -> {
            if (!c.u.password.equals(c.s("oldpassword"))) {
                return fail("原密码错误");
            }
            if (!password(c.s("newpassword"))) {
                return fail("密码为6-20位");
            }
            c.u.password = c.s("newpassword");
            return ok("msg", "密码修改成功");
        });
        auth("getUserInfo", c -> account(c.u, "查询成功"));
        open("feedback", c -> {
            if (empty(c.s("content"))) {
                return fail("请输入反馈内容");
            }
            Map<String, String> f = new LinkedHashMap<>();
            for (String k : new String[]{"loginId", "content", "contactNo", "clientType", "appVersion", "osVersion", "osModel", "appId"}) {
                f.put(k, c.s(k));
            }
            feedback.add(f);
            return ok("msg", "提交成功，感谢您的反馈");
        });

        // ---------- 借款申请 ----------
        auth("applyBase", c -> {
            if (c.u.applyFlag == null) {
                c.u.applyFlag = id("AF");
            }
            return ok("apply_flag", c.u.applyFlag);
        });
        auth("queryIdCardInfo", c -> {
            User u = c.u;
            return ok("appUser", map("name", u.name, "idcard", u.idcard, "idCardFrontSide", u.front, "idCardBackSide", u.back,
                    "idCardPoliceStation", u.police, "idCardAddress", u.address), "idCardStartTime", u.startTime, "idCardEndTime", u.endTime);
        });
        auth("uploadIdCardImage", c -> {
            String type = c.s("type");
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(String.valueOf(c.s("basevalue")));
            } catch (IllegalArgumentException e) {
                img = new byte[0];
            }
            if (img.length == 0 || !"1".equals(type) && !"2".equals(type)) {
                return fail("图片上传失败");
            }
            String name = c.u.phone + "_" + type + "_" + (++seq) + ".jpg";
            images.put(name, img);
            if ("1".equals(type)) {
                c.u.front = base + "idcard/" + name;
            } else {
                c.u.back = base + "idcard/" + name;
            }
            return ok("msg", "上传成功");
        });
        auth("saveIdCardInfo", c -> {
            User u = c.u;
            String name = c.s("name"), idCard = c.s("idCard");
            if (empty(name) || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
                return fail("身份信息有误");
            }
            if (empty(u.front) || empty(u.back)) {
                return fail("请先上传身份证照片");
            }
            for (User x : users.values()) {
                if (x != u && idCard.equalsIgnoreCase(x.idcard)) {
                    return reply("888", "该身份证已被其他账号认证");
                }
            }
            u.name = name;
            u.idcard = idCard.toUpperCase(Locale.US);
            u.startTime = Objects.toString(c.s("idCardStartTime"), "");
            u.endTime = Objects.toString(c.s("idCardEndTime"), "");
            u.police = Objects.toString(c.s("idCardPoliceStation"), "");
            u.address = Objects.toString(c.s("idCardAddress"), "");
            noteDevice(c);
            return ok("msg", "提交成功");
        });
        Handler applyInfo = c -> {
            boolean any = false;
            for (String k : new String[]{"liveAddress", "emergencyContact", "emergencyContactPhone", "emergencyType", "position", "salary"}) {
                String v = c.s(k);
                if (!empty(v)) {
                    any = true;
                    switch (k) {
                        case "liveAddress": c.u.liveAddress = v; break;
                        case "emergencyContact": c.u.emergencyContact = v; break;
                        case "emergencyContactPhone": c.u.emergencyContactPhone = v; break;
                        case "emergencyType": c.u.emergencyType = v; break;
                        case "position": c.u.position = v; break;
                        default: c.u.salary = v;
                    }
                }
            }
            return any ? ok("msg", "保存成功") : fail("请填写资料");
        };
        auth("saveApplyInfo", applyInfo);
        auth("savePersonInfo", applyInfo);
        auth("saveContactInfo", applyInfo);
        auth("submitLoanOrder", c -> {
            String why = steps(c.u);
            return why != null ? fail(why) : unfinished(c.u) != null ? reply("666", "您有未完成的借款，请先处理") : ok("msg", "提交成功");
        });
        auth("confirmLoan", c -> {
            User u = c.u;
            if (!u.zhimaAuthorized) {
                return reply("888", "芝麻信用未授权");
            }
            String[] p = find(PRODUCTS, c.s("productType"));
            Card card = card(u, u.defaultCard);
            String why = steps(u);
            why = why != null ? why : unfinished(u) != null ? "您有未完成的借款，请先处理" : p == null ? "借款产品不存在" : card == null ? "请先绑定银行卡" : null;
            if (why != null) {
                return fail(why);
            }
            Map<String, Object> f = product(p, u);
            Loan l = new Loan();
            l.id = id("L");
            l.applyId = u.applyFlag != null ? u.applyFlag : id("AF");
            l.u = u;
            l.state = "12";
            l.amount = Double.parseDouble(p[2]);
            l.term = Integer.parseInt(p[1]);
            l.letter = Double.parseDouble((String) f.get("afterLetterAmount"));
            l.service = Double.parseDouble((String) f.get("afterServiceAmount"));
            l.bankName = card.bank[1];
            l.bankNo = card.number;
            l.created = l.updated = LocalDateTime.now().format(TIME);
            loans.add(l);
            u.applyFlag = null;
            return ok("msg", "借款申请已提交", "productType", p[0], "amount", f.get("amount"), "actualAmount", f.get("afterActualAmount"),
                    "letterAmount", f.get("afterLetterAmount"), "serviceAmount", f.get("afterServiceAmount"), "rateAmount", f.get("rateAmount"),
                    "terminal_no", c.s("terminal_no"), "app_oper_type", c.s("app_oper_type"));
        });

        // ---------- 运营商（聚信立替身） ----------
        auth("getJuXinLiOrgAccount", c -> ok("username", ORG_ACCOUNT));
        open("checkDataSource", c -> {
            JsonObject info = c.o("basic_info");
            Call b = new Call(info, c.ip);
            String phone = b.s("cell_phone_num");
            if (!ORG_ACCOUNT.equals(c.s("username"))) {
                return map("success", false, "message", "机构账号不存在");
            }
            if (empty(b.s("name")) || empty(b.s("id_card_num")) || phone == null || !phone.matches("1\\d{10}")) {
                return map("success", false, "message", "基本信息不完整");
            }
            String[] op = operator(phone);
            Jxl j = new Jxl();
            j.phone = phone;
            j.uid = c.s("uid");
            j.website = op[0];
            String token = UUID.randomUUID().toString().replace("-", "");
            jxl.put(token, j);
            return map("success", true, "data", map("token", token, "cell_phone_num", phone,
                    "datasource", map("website", op[0], "name", op[1], "category", "mobile", "category_name", "运营商")));
        });
        open("collectReq", c -> {
            Jxl j = jxl.get(String.valueOf(c.s("token")));
            if (j == null || !j.phone.equals(c.s("account")) || !j.website.equals(c.s("website"))) {
                return map("success", false, "message", "授权信息有误");
            }
            String pwd = c.s("password"), captcha = c.s("captcha");
            int code;
            if (pwd == null || !pwd.matches("\\d{6,8}")) {
                code = 10003;
            } else if ("RESEND_CAPTCHA".equals(c.s("type")) || empty(captcha)) {
                // The operator's detail-record captcha is not sent by the carrier here. It is a
                // code from this class's own sendSms under the purpose "jxl", so a test can read
                // it with lastSmsCode and send it back.
                sendSms(j.phone, "jxl");
                // 电信号码的详单验证码要用本机发送 CXXD 至 10001 获取（10017，重新获取时 10018）
                boolean cxxd = "chinatelecom".equals(j.website);
                code = "RESEND_CAPTCHA".equals(c.s("type")) ? (cxxd ? 10018 : 10001) : (cxxd ? 10017 : 10002);
            } else if (!useSms(j.phone, "jxl", captcha)) {
                code = 10004;
            } else {
                j.collected = true;
                code = 10008;
            }
            return map("success", true, "data", map("process_code", code, "finish", code == 10008, "type", c.s("type")));
        });
        auth("submitApplyFlag", c -> {
            for (Jxl j : jxl.values()) {
                if (j.collected && j.phone.equals(c.u.phone) && Objects.equals(j.uid, c.s("apply_flag"))) {
                    c.u.jxlDone = true;
                    return ok("msg", "授权成功");
                }
            }
            return fail("运营商授权未完成");
        });

        // ---------- 芝麻信用（替身：授权页与认证页由本服务提供） ----------
        auth("queryZhimaAuthor", c -> {
            if (empty(c.u.idcard)) {
                return fail("请先完成身份认证");
            }
            Map<String, Object> r = ok("authorized", c.u.zhimaAuthorized, "isBinding", c.u.zhimaBound ? "1" : "0");
            if (!c.u.zhimaAuthorized) {
                String ticket = UUID.randomUUID().toString().replace("-", "");
                zhimaTickets.put(ticket, c.u);
                r.put("url", base + "zhima/auth?ticket=" + ticket);
            }
            return r;
        });
        auth("checkZhimaStatus", c -> c.u.zhimaAuthorized ? ok("msg", "芝麻信用已授权") : fail("芝麻信用未授权"));
        auth("zhimaCertInit", c -> {
            if (!c.u.zhimaAuthorized) {
                return fail("芝麻信用未授权");
            }
            if (!c.u.name.equals(c.s("name")) || !c.u.idcard.equalsIgnoreCase(String.valueOf(c.s("idCard")))) {
                return fail("姓名或身份证号与认证信息不一致");
            }
            String bizNo = id("ZM");
            zhimaCerts.put(bizNo, new Object[]{c.u, false});
            return ok("bizNo", bizNo, "url", base + "zhima/cert?bizNo=" + bizNo);
        });
        auth("zhimaCertQuery", c -> {
            String bizNo = String.valueOf(c.s("bizNo"));
            Object[] cert = zhimaCerts.get(bizNo);
            if (cert == null || cert[0] != c.u) {
                return fail("认证记录不存在");
            }
            boolean passed = (Boolean) cert[1];
            c.u.zhimaBound |= passed;
            return ok("bizNo", bizNo, "passed", passed, "success", true);
        });

        // ---------- 银行卡 ----------
        auth("getBankInfo", c -> {
            Card card = card(c.u, "2".equals(c.s("cardType")) && c.u.repayCard != null ? c.u.repayCard : c.u.defaultCard);
            return card == null ? ok("msg", "未绑定银行卡", "flag", false) : bank(card, "查询成功");
        });
        auth("getUserBankInfo", c -> {
            List<Object> list = new ArrayList<>();
            for (Card card : c.u.cards) {
                boolean def = card.id.equals(c.u.defaultCard);
                list.add(map("bankInfoId", card.id, "bankName", card.bank[1], "accountNumber", card.number, "bankImageUrl", logo(card.bank),
                        "cardType", def ? "1" : "2", "isDefault", def ? "1" : "0", "phone", card.phone));
            }
            return ok("userBankInfo", list);
        });
        auth("switchBankCard", c -> {
            Card card = card(c.u, c.s("bankInfoId"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            c.u.repayCard = card.id;
            for (Loan l : loans) {
                refresh(l);
                if (l.u == c.u && ("1".equals(l.state) || "3".equals(l.state))) {
                    l.bankName = card.bank[1];
                    l.bankNo = card.number;
                }
            }
            return ok("msg", "切换成功");
        });
        auth("getBankBin", c -> {
            String number = String.valueOf(c.s("accountNumber")).replace(" ", "");
            String[] b = bin(number);
            return b == null ? fail("暂不支持该银行卡") : ok("bankName", b[1], "bankImageUrl", logo(b), "accountNumber", number);
        });
        auth("saveBankInfo", c -> {
            String number = String.valueOf(c.s("accountNumber")).replace(" ", ""), phone = c.s("mobilePhone");
            String[] b = bin(number);
            boolean bound = false;
            for (User x : users.values()) {
                for (Card card : x.cards) {
                    bound |= card.number.equals(number);
                }
            }
            String why = !number.matches("\\d{16,19}") ? "银行卡号有误" : b == null ? "暂不支持该银行卡"
                    : phone == null || !phone.matches("1\\d{10}") ? "请输入正确的手机号" : bound ? "该银行卡已绑定" : null;
            if (why != null) {
                return fail(why);
            }
            Card card = new Card();
            card.id = id("B");
            card.number = number;
            card.phone = phone;
            card.bank = b;
            c.u.cards.add(card);
            if (c.u.defaultCard == null) {
                c.u.defaultCard = c.u.repayCard = card.id;
            }
            noteDevice(c);
            return bank(card, "绑定成功");
        });
        auth("getBankList", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : BANKS) {
                list.add(map("bank_ID", b[0], "bank_Name", b[1], "bank_ImageUrl", logo(b), "bank_code", b[0], "bank_state", "1"));
            }
            return ok("bankList", list);
        });

        // ---------- 还款（快捷支付替身）、展期、记录 ----------
        auth("bindRealPayCard", c -> {
            Loan l = loan(c.u, c.s("id"));
            String ext = c.s("loanExtensionId");
            boolean extension = !empty(ext);
            if (l == null) {
                return fail("借款不存在");
            }
            if (extension ? !"3".equals(l.state) || !ext.equals("E" + l.id) : !"1".equals(l.state) && !"3".equals(l.state)) {
                return fail(extension ? "该借款不可展期" : "该借款无需还款");
            }
            double fee;
            try {
                fee = Double.parseDouble(String.valueOf(c.s("total_fee")).replace(",", ""));
            } catch (NumberFormatException e) {
                fee = -1;
            }
            if (Math.abs(fee - (extension ? extensionFee(l) : total(l))) > 0.005) {
                return fail("还款金额有误");
            }
            Card card = card(c.u, c.u.repayCard);
            if (card == null) {
                return fail("请先绑定银行卡");
            }
            PayOrder o = new PayOrder();
            o.no = id("P");
            o.loan = l;
            o.extension = extension;
            o.phone = card.phone;
            payOrders.put(o.no, o);
            sendSms(o.phone, "pay" + o.no);
            return ok("msg", "验证码已发送", "orderNo", o.no);
        });
        auth("queryRecordsConsumption", c -> {
            PayOrder o = payOrders.get(String.valueOf(c.s("orderNo")));
            if (o == null || o.loan.u != c.u || o.paid) {
                return fail("订单不存在");
            }
            sendSms(o.phone, "pay" + o.no);
            return ok("msg", "验证码已重新发送");
        });
        auth("realPay", c -> {
            PayOrder o = payOrders.get(String.valueOf(c.s("orderNo")));
            if (o == null || o.loan.u != c.u || o.paid) {
                return fail("订单不存在");
            }
            Loan l = o.loan;
            refresh(l);
            if (!"1".equals(l.state) && !"3".equals(l.state)) {
                return fail("该借款已结清");
            }
            if (!useSms(o.phone, "pay" + o.no, c.s("checkCode"))) {
                return fail("验证码错误");
            }
            o.paid = true;
            l.overdue = overdueFee(l);
            l.updated = LocalDateTime.now().format(TIME);
            if (!o.extension) {
                l.state = "3".equals(l.state) ? "4" : "2";
                return ok("msg", "还款成功");
            }
            l.state = "8";
            Loan n = new Loan();
            n.id = id("L");
            n.applyId = l.applyId;
            n.u = l.u;
            n.state = "1";
            n.amount = l.amount;
            n.term = l.term;
            n.letter = l.letter;
            n.service = l.service;
            n.bankName = l.bankName;
            n.bankNo = l.bankNo;
            n.created = n.updated = l.updated;
            n.planDate = LocalDate.now().plusDays(l.term);
            loans.add(n);
            return ok("msg", "展期成功");
        });
        auth("queryOrderDetail", c -> {
            String type = c.s("type"), applyId = c.s("applyId");
            boolean all = !"detail".equals(type) && !"extensionDetail".equals(type);
            List<Object> list = new ArrayList<>();
            for (int i = loans.size() - 1; i >= 0; i--) {
                Loan l = loans.get(i);
                refresh(l);
                if (l.u == c.u && (all || l.applyId.equals(applyId) && ("detail".equals(type)
                        || "3".equals(l.state) && ("E" + l.id).equals(c.s("loanExtensionId"))))) {
                    Map<String, Object> o = order(l);
                    if ("extensionDetail".equals(type)) {
                        o.put("plan_total_amount", f2(l.amount + interest(l))); // what the extended loan will owe
                    }
                    list.add(o);
                    if (!all) {
                        break;
                    }
                }
            }
            if (list.isEmpty() && !all) {
                return fail("detail".equals(type) ? "借款不存在" : "该借款不可展期");
            }
            return ok("returnResult", list);
        });
    }

    /** Answers one "app/..." call; null when the path is none of them. */
    synchronized Map<String, Object> call(String path, JsonObject in, String ip) {
        Handler h = routes.get(path);
        return h == null ? null : h.on(new Call(in, ip));
    }

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    /** 芝麻授权页：打开即授权，跳到 ...zhima.html（WebViewActivity 以此判定完成）；null = 无此授权 */
    synchronized String zhimaAuth(String ticket) {
        User u = zhimaTickets.remove(String.valueOf(ticket));
        if (u == null) {
            return null;
        }
        u.zhimaAuthorized = true;
        // A real Zhima score comes from credit data; here it is worked out from the ID number's
        // hash and always falls between 350 and 950. The same ID number therefore always gets the
        // same score.
        u.zmScore = String.valueOf(350 + Math.floorMod(u.idcard.hashCode(), 601));
        return base + "zhima/zhima.html";
    }

    /** 芝麻认证页：打开即认证通过，回到 App（sudai://）；null = 无此认证 */
    synchronized String zhimaCert(String bizNo) {
        Object[] cert = zhimaCerts.get(String.valueOf(bizNo));
        if (cert == null) {
            return null;
        }
        cert[1] = true;
        return "sudai://zhima?bizNo=" + bizNo;
    }

    /** 后台审核、放款等（App 不调用）：改该手机号用户最近一笔借款的状态码；"1" 时若未放款则以今天放款，"3" 时到期日在今天之前（未过期则改为昨天）。 */
    synchronized void setLoanState(String phone, String state) {
        Loan last = null;
        for (Loan l : loans) {
            last = l.u.phone.equals(phone) ? l : last;
        }
        if (last == null) {
            throw new IllegalStateException("no loan for " + phone);
        }
        last.state = state;
        last.updated = LocalDateTime.now().format(TIME);
        if ("3".equals(state) && (last.planDate == null || !last.planDate.isBefore(LocalDate.now()))) {
            last.planDate = LocalDate.now().minusDays(1);
        } else if ("1".equals(state) && last.planDate == null) {
            last.planDate = LocalDate.now().plusDays(last.term);
        }
    }

    /** Publishing a release (the app never calls it): its versionCode, name, download url and description, and the lowest versionCode still allowed. */
    synchronized void publishRelease(int versionCode, String versionName, String url, String description, int lowestAllowed) {
        releaseCode = versionCode;
        releaseName = versionName;
        releaseUrl = url;
        releaseDesc = description;
        lowestCode = lowestAllowed;
    }

    /** A banner's image (one plain colour each) or the page it opens (its name and description); null = no such banner. */
    synchronized byte[] banner(String path) throws IOException {
        for (int i = 0; i < banners.size(); i++) {
            Map<String, Object> b = banners.get(i);
            if (b.get("src_link").equals(base + path)) {
                return ("<html><body><h3>" + b.get("name") + "</h3><p>" + b.get("banner_desc") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            if (b.get("img_link").equals(base + path)) {
                return png(690, 280, i % 2 == 0 ? 0xF5A623 : 0x4A90E2);
            }
        }
        return null;
    }

    /** A bank's logo, {@code static/bank/<code>.png}, one plain colour each; null = no such bank. */
    byte[] bankLogo(String path) throws IOException {
        String[] bank = path.endsWith(".png") ? find(BANKS, path.substring(0, path.length() - 4)) : null;
        return bank == null ? null : png(48, 48, Integer.parseInt(bank[3], 16));
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void open(String name, Handler h) {
        routes.put("app/" + name, h);
    }

    private void auth(String name, Handler h) {
        routes.put("app/" + name, c -> session(c) ? h.on(c) : expired());
    }

    private boolean session(Call c) {
        User u = users.get(loginId(c));
        c.u = u != null && u.token != null && u.token.equals(c.s("token")) ? u : null;
        return c.u != null;
    }

    private static String loginId(Call c) {
        return c.s("loginId") != null ? c.s("loginId") : String.valueOf(c.s("loginid"));
    }

    private static Map<String, Object> expired() {
        return reply("-4", "登录已失效，请重新登录");
    }

    /**
     * Unlike a real SMS gateway, no text message is sent. The six-digit code is only kept in
     * memory, under "phone/purpose" and as that phone's latest code, which tests read back through
     * lastSmsCode. A second send for the same phone and purpose replaces the earlier code.
     */
    private void sendSms(String phone, String purpose) {
        String code = String.format(Locale.US, "%06d", rnd.nextInt(1000000));
        sms.put(phone + "/" + purpose, code);
        lastSms.put(phone, code);
    }

    /** A code is accepted once, and only for the phone and purpose it was sent for. */
    private boolean useSms(String phone, String purpose, String code) {
        String key = phone + "/" + purpose;
        return code != null && code.equals(sms.get(key)) && sms.remove(key) != null;
    }

    /** Device fields the app sends with a BQS token key; the BQS stand-in answers them back for that key. */
    private void noteDevice(Call c) {
        String key = c.s("tokenKey");
        if (empty(key)) {
            return;
        }
        Map<String, Object> d = device(key);
        String[][] fields = {{"mac", "wifiMac"}, {"imei", "imei"}, {"ip", "ip"}, {"longitude", "longitude"}, {"latitude", "latitude"}};
        for (String[] f : fields) {
            String v = c.s(f[0]);
            if (!empty(v)) {
                try {
                    d.put(f[1], f[1].startsWith("l") ? Double.parseDouble(v) : v);
                } catch (NumberFormatException ignored) {
                    // 非数字经纬度不记
                }
            }
        }
    }

    private Map<String, Object> device(String key) {
        Map<String, Object> d = devices.get(key);
        if (d == null) {
            devices.put(key, d = new LinkedHashMap<>());
        }
        return d;
    }

    private Map<String, Object> account(User u, String msg) {
        return ok("msg", msg, "loginId", u.phone, "token", u.token, "phone", u.phone, "name", u.name, "idcard", u.idcard,
                "head_address", u.avatar, "recommend_code", u.phone.substring(5), "zm_score", u.zmScore);
    }

    /** Product figures; with a user, a first loan gets the fees halved (isPrompt "1"). */
    private Map<String, Object> product(String[] p, User u) {
        double amount = Double.parseDouble(p[2]);
        int days = Integer.parseInt(p[1]);
        double letter = amount * LETTER_RATE, service = amount * SERVICE_RATE, cut = 1;
        boolean prompt = false;
        if (u != null) {
            prompt = true;
            for (Loan l : loans) {
                prompt &= l.u != u;
            }
            cut = prompt ? 0.5 : 1;
        }
        return map("productType", p[0], "productDate", p[1], "isShow", "1", "amount", f2(amount), "dateRate", String.format(Locale.US, "%.4f", DAY_RATE),
                "dateAmount", f2(amount * DAY_RATE), "rateAmount", f2(amount * DAY_RATE * days), "letterAmount", f2(letter),
                "serviceAmount", f2(service), "actualAmount", f2(amount - letter - service), "isPrompt", prompt ? "1" : "0",
                "afterLetterAmount", f2(letter * cut), "afterServiceAmount", f2(service * cut), "afterActualAmount", f2(amount - (letter + service) * cut));
    }

    private static Map<String, Object> state(User u, String type, String value) {
        return map("loginId", u.phone, "stateType", type, "stateValue", value);
    }

    /** "1" 未认证，"2" 已认证，"3" 身份证已过有效期 */
    private static String profileState(User u) {
        if (empty(u.idcard)) {
            return "1";
        }
        String end = u.endTime.replaceAll("\\D", "");
        return end.length() == 8 && end.compareTo(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)) < 0 ? "3" : "2";
    }

    private static String zhimaState(User u) {
        return u.zhimaAuthorized && u.zhimaBound ? "2" : "1";
    }

    /** The first missing step, as the apply screen names it; null when all are done. */
    private static String steps(User u) {
        return !"2".equals(profileState(u)) ? "请先完成个人资料" : !"2".equals(zhimaState(u)) ? "请先进行芝麻授权"
                : empty(u.emergencyType) ? "请添加紧急联系人" : !u.jxlDone ? "请先进行运营商授权"
                : empty(u.liveAddress) || empty(u.position) || empty(u.salary) ? "请先完善个人信息" : null;
    }

    private Loan unfinished(User u) {
        for (Loan l : loans) {
            refresh(l);
            if (l.u == u && UNFINISHED.contains(l.state)) {
                return l;
            }
        }
        return null;
    }

    private Loan loan(User u, String id) {
        for (Loan l : loans) {
            if (l.u == u && l.id.equals(id)) {
                refresh(l);
                return l;
            }
        }
        return null;
    }

    /** A disbursed loan past its due date is overdue. */
    private static void refresh(Loan l) {
        if ("1".equals(l.state) && l.planDate != null && LocalDate.now().isAfter(l.planDate)) {
            l.state = "3";
            l.updated = LocalDateTime.now().format(TIME);
        }
    }

    private static double interest(Loan l) {
        return l.amount * DAY_RATE * l.term;
    }

    private static double overdueFee(Loan l) {
        return "3".equals(l.state) ? Math.max(0, ChronoUnit.DAYS.between(l.planDate, LocalDate.now())) * l.amount * OVERDUE_RATE : l.overdue;
    }

    private static double total(Loan l) {
        return l.amount + interest(l) + overdueFee(l);
    }

    private static double extensionFee(Loan l) {
        return interest(l) + overdueFee(l) + l.amount * SERVICE_RATE;
    }

    private Map<String, Object> order(Loan l) {
        boolean paying = false;
        for (PayOrder o : payOrders.values()) {
            paying |= o.loan == l && !o.paid;
        }
        boolean due = "1".equals(l.state) || "3".equals(l.state), overdue = "3".equals(l.state);
        Map<String, Object> r = map("applyId", l.applyId, "id", l.id, "state", l.state, "payState", due ? (paying ? "1" : "3") : null,
                "extensionState", overdue ? "1" : "0", "borrow_amount", f2(l.amount), "bankName", l.bankName, "bankNo", l.bankNo,
                "term", String.valueOf(l.term), "create_time", l.created, "endUpdateDate", l.updated, "name", l.u.name, "idCard", l.u.idcard,
                "interest", f2(l.amount * DAY_RATE), "plan_total_amount", f2(total(l)), "letter_fee", f2(l.letter), "service_fee", f2(l.service),
                "overdue_fee", f2(overdueFee(l)), "reduce_amount", "0.00", "loan_limit", f2(l.amount),
                "plan_date", l.planDate == null ? null : l.planDate.toString());
        if (overdue) {
            r.putAll(map("loanExtensionId", "E" + l.id, "extensionFee", f2(extensionFee(l)),
                    "loanExtensionInterestDate", LocalDate.now().toString(), "loanExtensionPlanDate", LocalDate.now().plusDays(l.term).toString()));
        }
        return r;
    }

    private static Card card(User u, String id) {
        for (Card c : u.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String[] bin(String number) {
        for (String[] b : BANKS) {
            for (String prefix : b[2].split(",")) {
                if (number.startsWith(prefix)) {
                    return b;
                }
            }
        }
        return null;
    }

    private String logo(String[] bank) {
        return base + "static/bank/" + bank[0] + ".png";
    }

    private Map<String, Object> bank(Card card, String msg) {
        return ok("msg", msg, "flag", true, "bankName", card.bank[1], "bankImageUrl", logo(card.bank), "accountNumber", card.number, "phone", card.phone);
    }

    /** 手机号归属运营商（聚信立数据源） */
    private static String[] operator(String phone) {
        String p = phone.substring(0, 3);
        return "130,131,132,145,155,156,166,175,176,185,186".contains(p) ? new String[]{"chinaunicom", "中国联通"}
                : "133,149,153,173,177,180,181,189,199".contains(p) ? new String[]{"chinatelecom", "中国电信"}
                : new String[]{"chinamobile", "中国移动"};
    }

    private static String[] find(String[][] table, String key) {
        for (String[] row : table) {
            if (row[0].equals(key)) {
                return row;
            }
        }
        return null;
    }

    private String id(String prefix) {
        return prefix + (++seq);
    }

    private static boolean password(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> reply(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = reply("200", "成功");
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        return reply("-1", msg);
    }
}
