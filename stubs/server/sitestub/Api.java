/*
 * Stand-in for the gaming site's server (the real one is not rebuilt here).
 * Api answers the app's XML actions (POST app1.aspx and APP_api/<name>_APP_api.aspx):
 * each reply is computed from Site's state and the request, in exactly the form the
 * app's code parses (see the client classes).
 * Replies carry no trailing HTML, so the client's split on "<", "<!" or "\r\n\r\n"
 * keeps the whole reply as part [0].
 */
package sitestub;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Api {
    /** endpoint (app1 or the <name> of APP_api/<name>_APP_api.aspx) of every action. */
    static final Map<String, String> ENDPOINT = new LinkedHashMap<>();
    static {
        for (String a : new String[]{"Login", "Login2", "Register", "Set_Register"}) ENDPOINT.put(a, "app1");
        ENDPOINT.put("message", "message"); ENDPOINT.put("alert", "message");
        ENDPOINT.put("message1", "message1"); ENDPOINT.put("message2", "message1");
        for (String a : ("Member service get_url appphoneid balance game_to_LOBBY allgame_to_LOBBY guess stage_balance "
                + "ChangePassword ptt GameLobby choose wechoose deposit_tmp checkfinalDeposit banklist bankInfo bankchoose "
                + "deposit_Click withdraw1 withdraw2 bankcard addbankcard deposit mybet record rebate bonus").split(" "))
            ENDPOINT.put(a, a);
    }

    /** an answer that ends the action early (an error text, or the signed-in-elsewhere text). */
    static final class Refuse extends RuntimeException { private static final long serialVersionUID = 1; Refuse(String text) { super(text, null, false, false); } }

    private final Site s;
    Api(Site site) { s = site; }

    /** endpoint: "app1" or the API name; p: the request's properties; base: "http://host:port/". */
    String handle(String endpoint, String action, Map<String, String> p, String base) {
        if (action == null || !endpoint.equals(ENDPOINT.get(action))) return "error: 未知的操作 " + action;
        synchronized (s) {
            try { return answer(action, p, base); }
            catch (Refuse r) { return r.getMessage(); }
        }
    }

    private String answer(String action, Map<String, String> p, String base) {
        switch (action) {
            // ------------------------------------------------ account
            case "Login": {
                Site.Member m = s.member(p.get("uid"));
                if (m == null) return json(obj("status", "fail", "msg", "帐号不存在"));
                if (!m.password.equals(p.getOrDefault("pwd", ""))) return json(obj("status", "fail", "msg", "密码错误，请重新输入"));
                String code = p.getOrDefault("session_code", "");
                if (code.isEmpty()) return json(obj("status", "fail", "msg", "登入码错误"));
                m.session = code; m.lastLogin = LocalDateTime.now();
                m.ip = p.getOrDefault("ip", ""); m.device = p.getOrDefault("device", ""); m.token = p.getOrDefault("token", "");
                return json(obj("status", "sucess", "msg", "登入成功", "cname", m.name, "password2", m.password2));
            }
            case "Login2": {
                Site.Member m = known(p);
                m.ip = p.getOrDefault("ip", m.ip); m.device = p.getOrDefault("device", m.device); m.token = p.getOrDefault("token", m.token);
                return json(obj("status", "success", "uid", m.uid));
            }
            case "Set_Register": return json(new LinkedHashMap<>(s.registerFields));
            case "Register": return register(p);
            case "Member": {
                Site.Member m = signedIn(p);
                return json(obj("userid", m.uid, "cname", m.name, "opdate", m.signup.format(Site.STAMP), "tel", m.phone,
                        "email", m.email, "birthday", m.birthday));
            }
            case "ChangePassword": {
                Site.Member m = known(p);
                String old = p.getOrDefault("password", ""), nw = p.getOrDefault("password2", "");
                if (old.isEmpty() || nw.isEmpty()) return "请填写所有栏位";
                if (!m.password.equals(old)) return "原密码错误";
                if (!nw.matches("[a-zA-Z0-9]{6,12}")) return "新密码须为6-12位字母或数字";
                if (nw.equals(old)) return "新密码不能与原密码相同";
                m.password = nw;
                return "密码修改成功";
            }
            // ------------------------------------------------ home screen
            case "message": return s.popupNotice.isEmpty() ? s.notice : json(obj("msg", s.popupNotice));
            case "alert": return s.alert;
            case "service": return s.serviceUrl.isEmpty() || s.serviceUrl.startsWith("http") ? s.serviceUrl : base + s.serviceUrl;
            case "get_url": return base;
            case "appphoneid": s.devices.add(p.getOrDefault("device", "")); return "success";
            case "message2": {
                Site.Member m = signedIn(p);
                return json(obj("status", "success", "data", String.valueOf(s.unread(m.uid))));
            }
            case "message1": {
                Site.Member m = signedIn(p);
                LocalDate from = LocalDate.now().minusDays(Math.max(1, intOr(p.get("day"), 1)) - 1);
                List<Object> data = new ArrayList<>();
                for (Site.Letter l : newest(Site.of(s.letters(m.uid), l -> !l.date.toLocalDate().isBefore(from)), l -> l.date)) {
                    l.readBy.add(m.uid.toLowerCase());
                    data.add(obj("cdate1", l.date.format(Site.DAY), "cdate2", l.date.format(Site.TIME), "subject", l.subject, "body", l.body));
                }
                return json(obj("data", data));
            }
            case "ptt": {
                List<Object> data = new ArrayList<>();
                for (Site.Promo pr : s.promos) data.add(obj("pname", pr.pname, "detail", pr.detail));
                return json(obj("data", data));
            }
            case "balance": return json(obj("balance", fmt(signedIn(p).balance)));
            case "game_to_LOBBY": {
                Site.Member m = signedIn(p);
                if (m.lastGame != null) recall(m, m.lastGame);
                return json(obj("status", "success", "balance", fmt(m.balance)));
            }
            case "allgame_to_LOBBY": {
                Site.Member m = signedIn(p);
                BigDecimal back = BigDecimal.ZERO;
                for (String g : new ArrayList<>(m.wallets.keySet())) back = back.add(recall(m, g));
                String text = back.signum() > 0 ? "已将 " + fmt(back) + " 元转回主帐户，主帐户余额 " + fmt(m.balance) + " 元"
                        : "游戏钱包无余额，主帐户余额 " + fmt(m.balance) + " 元";
                return json(obj("balance", text));
            }
            case "guess": {
                List<Object> data = new ArrayList<>();
                if (s.member(p.get("appuid")) != null) for (Site.Game g : s.guess) data.add(game(g));
                return json(obj("data", data));
            }
            case "stage_balance": return launch(p, base);
            // ------------------------------------------------ lobbies
            case "GameLobby": {
                List<Object> list = new ArrayList<>();
                for (Site.Game g : s.lobby(p.getOrDefault("gametype", ""), p.get("type"))) list.add(game(g));
                return json(obj("list", list));
            }
            // ------------------------------------------------ money
            case "choose": {
                signedIn(p);
                List<Object> data = new ArrayList<>();
                for (Site.PayMethod pm : s.payMethods) data.add(obj("cname", pm.cname, "payway", pm.payway, "channel", pm.channel,
                        "min_personal", String.valueOf(pm.min), "max_personal", String.valueOf(pm.max)));
                return json(obj("data", data));
            }
            case "wechoose": {
                signedIn(p);
                Site.PayMethod pm = s.payMethod(p.get("payway"), p.get("channel"));
                if (pm == null) return "该支付方式暂不可用";
                if (!"online".equals(pm.kind)) return "该支付方式请使用银行转帐";
                return json(obj("thdType", pm.thdType));
            }
            case "deposit_tmp": {
                Site.Member m = signedIn(p);
                Site.PayMethod pm = s.payMethod(p.get("payway"), p.get("channel"));
                if (pm == null || !"online".equals(pm.kind) || !pm.thdType.equals(p.get("thdType"))) return "该支付方式暂不可用";
                int amount = amount(p.get("amount"), pm.min, pm.max, "存款");
                Site.Money d = s.addDeposit(m.uid, pm.cname, String.valueOf(amount), Site.PENDING, LocalDateTime.now());
                d.payway = pm.payway; d.channel = pm.channel; d.note = "ip " + p.getOrDefault("ip", "");
                return base + "pay.aspx?payid=" + d.id;
            }
            case "checkfinalDeposit": {
                Site.Member m = signedIn(p);
                for (Site.Money d : s.deposits(m.uid)) if (d.awaitingFeedback) return json(obj("payid", d.id));
                return "no";
            }
            case "banklist": {
                List<Object> list = new ArrayList<>(); list.add(Site.PLACEHOLDER_BANK); list.addAll(s.banks);
                return json(obj("list", list));
            }
            case "bankInfo": {
                signedIn(p);
                List<Object> data = new ArrayList<>();
                for (Site.Account a : s.accounts(p.getOrDefault("channel", "")))
                    data.add(obj("bankname", a.bankname, "cname", a.cname, "place", a.place, "bankno", a.bankno, "guid", a.guid));
                return json(obj("data", data));
            }
            case "bankchoose": return bankchoose(p);
            case "deposit_Click": {
                Site.Money d = s.deposit(p.getOrDefault("payid", ""));
                if (d == null) return "找不到该存款单";
                if (!d.awaitingFeedback) return "该存款单已处理";
                d.awaitingFeedback = false; d.feedback = p.getOrDefault("feedback", "");
                if ("Y".equals(d.feedback)) return "存款单 " + d.id + " 已提交，请等待审核";
                d.state = Site.FAILED;
                return "存款单 " + d.id + " 已取消";
            }
            case "withdraw1": return withdraw1(p, base);
            case "withdraw2": return withdraw2(p);
            case "bankcard": {
                Site.Member m = signedIn(p);
                List<Object> data = new ArrayList<>();
                for (Site.Card c : s.cards(m.uid)) data.add(obj("cname", c.name, "bankname", c.bank, "cardno", c.masked(), "city", c.city));
                return json(obj("data", data));
            }
            case "addbankcard": {
                Site.Member m = signedIn(p);
                String bank = p.getOrDefault("methods", "").trim(), no = p.getOrDefault("cardno", "").replace(" ", "");
                String city = p.getOrDefault("bankcity", "").trim(), name = p.getOrDefault("name", "").trim();
                if (bank.isEmpty() || bank.contains(Site.PLACEHOLDER_BANK)) return "请选择银行种类";
                if (!no.matches("\\d{12,19}")) return "卡号须为12-19位数字";
                if (city.isEmpty()) return "请输入开户行";
                if (name.isEmpty()) return "请输入开户名称";
                for (Site.Card c : s.cards) if (c.cardno.equals(no)) return "该卡号已被绑定";
                if (s.cards(m.uid).size() >= s.maxCards) return "最多只能绑定 " + s.maxCards + " 张银行卡";
                s.addCard(m.uid, bank, no, city, name);
                return "绑定银行卡成功";
            }
            // ------------------------------------------------ records
            case "deposit": {
                Site.Member m = signedIn(p);
                LocalDate[] r = range(p);
                List<Object> data = new ArrayList<>();
                for (Site.Money d : newest(Site.of(s.deposits(m.uid), d -> in(d.date, r)), d -> d.date))
                    data.add(obj("cdate1", d.date.format(Site.DAY), "cdate2", d.date.format(Site.TIME), "payment", fmt(d.amount),
                            "stype", d.method, "payid", d.id, "state", d.state));
                return json(obj("data", data));
            }
            case "record": return record(p, base);
            case "mybet": {
                Site.Member m = signedIn(p);
                LocalDate[] r = range(p);
                String name = p.getOrDefault("name", "").trim();
                List<Object> data = new ArrayList<>();
                for (Site.Bet b : newest(Site.of(s.bets(m.uid), b -> in(b.date, r) && (name.isEmpty() || name.equals(b.platform))), b -> b.date))
                    data.add(obj("cdate1", b.date.format(Site.DAY), "cdate2", b.date.format(Site.TIME), "gametype_name", b.platform,
                            "reportid", b.id, "gamename", b.game, "betamount", fmt(b.bet),
                            "losewin", b.losewin.signum() == 0 ? "0" : fmt(b.losewin), "turnover", fmt(b.bet)));
                return json(obj("data", data));
            }
            case "rebate": case "bonus": {
                Site.Member m = signedIn(p);
                LocalDate[] r = range(p);
                boolean rebate = action.equals("rebate");
                List<Object> data = new ArrayList<>();
                for (Site.Entry e : newest(Site.of(rebate ? s.rebates(m.uid) : s.bonuses(m.uid), e -> in(e.date, r)), e -> e.date))
                    data.add(rebate ? obj("cdate1", e.date.format(Site.DAY), "cdate2", e.date.format(Site.TIME), "payment", fmt(e.amount), "gametype_name", e.kind)
                            : obj("cdate1", e.date.format(Site.DAY), "cdate2", e.date.format(Site.TIME), "payment", fmt(e.amount), "stype", e.kind, "payid", e.id));
                return json(obj("data", data));
            }
            default: return "error: 未知的操作 " + action;
        }
    }

    // ---------------------------------------------------------------- actions with more steps
    private String register(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "").trim(), pwd = p.getOrDefault("pwd", "").trim();
        if (s.member(uid) != null) return json(obj("status", "这个帐号已经注册过了", "msg", "这个帐号已经注册过了"));
        if (!uid.matches("[a-zA-Z0-9]{4,10}")) return json(obj("status", "fail", "msg", "帐号须为4-10位字母或数字"));
        if (!pwd.matches("[a-zA-Z0-9]{6,12}")) return json(obj("status", "fail", "msg", "密码须为6-12位字母或数字"));
        String[][] need = {{"have_name", "cname", "真实姓名"}, {"have_phone", "tel", "手机号"}, {"have_birthday", "birthday", "生日"},
                {"have_email", "email", "邮箱"}, {"have_capital", "capital", "省份"}, {"have_city", "city", "城市"},
                {"have_qq", "qq", "QQ"}, {"have_wechat", "wechat", "微信"}};
        for (String[] n : need)
            if ("True".equals(s.registerFields.get(n[0])) && p.getOrDefault(n[1], "").isBlank())
                return json(obj("status", "fail", "msg", "请填写" + n[2]));
        Site.Member m = s.addMember(uid, pwd, p.getOrDefault("cname", "").trim(), BigDecimal.ZERO);
        m.phone = p.getOrDefault("tel", ""); m.email = p.getOrDefault("email", ""); m.birthday = p.getOrDefault("birthday", "");
        m.qq = p.getOrDefault("qq", ""); m.wechat = p.getOrDefault("wechat", ""); m.province = p.getOrDefault("capital", "");
        m.city = p.getOrDefault("city", ""); m.affiliate = p.getOrDefault("affiliate", ""); m.ip = p.getOrDefault("ip", "");
        return json(obj("status", "success", "msg", "注册成功"));
    }

    /** stage_balance: the main wallet moves into the game's wallet; the reply is the URL of the game page. */
    private String launch(Map<String, String> p, String base) {
        Site.Member m = signedIn(p);
        String gametype = p.getOrDefault("gametype", "").trim();
        if (gametype.isEmpty()) return "error: 找不到该游戏";
        if (s.maintenance.contains(gametype)) return "error: " + gametype + " 游戏维护中";
        if (m.lastGame != null && !m.lastGame.equals(gametype)) recall(m, m.lastGame);
        if (m.balance.signum() > 0) {
            s.addTransfer(m.uid, "主帐户", gametype, m.balance, LocalDateTime.now());
            m.wallets.merge(gametype, m.balance, BigDecimal::add);
            m.balance = Site.money(BigDecimal.ZERO);
        }
        m.lastGame = gametype;
        Site.Launch l = new Site.Launch();
        l.token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        l.uid = m.uid; l.gametype = gametype; l.gameid = p.getOrDefault("gameid", ""); l.mode = p.getOrDefault("mode", "");
        l.device = p.getOrDefault("device", ""); l.gamekind = p.getOrDefault("gamekind", "");
        s.launches.put(l.token, l);
        return base + "game.aspx?token=" + l.token + "&gametype=" + enc(gametype) + "&gameid=" + enc(l.gameid);
    }

    /** moves a game wallet back to the main wallet; returns the amount moved. */
    private BigDecimal recall(Site.Member m, String gametype) {
        BigDecimal w = m.wallets.remove(gametype);
        if (w == null || w.signum() <= 0) return BigDecimal.ZERO;
        m.balance = Site.money(m.balance.add(w));
        s.addTransfer(m.uid, gametype, "主帐户", w, LocalDateTime.now());
        return w;
    }

    private String bankchoose(Map<String, String> p) {
        Site.Member m = signedIn(p);
        Site.PayMethod pm = s.payMethod(p.get("payway"), p.get("channel"));
        if (pm == null || "online".equals(pm.kind)) return "该支付方式暂不可用";
        int amount = amount(p.get("payment"), pm.min, pm.max, "存款");
        String code = p.getOrDefault("Lastrcode", "");
        Site.Account to = s.accounts(pm.channel).stream().filter(a -> a.bankno.equals(code)).findFirst().orElse(null);
        if (to == null) return "收款帐户不存在，请重新选择";
        for (Site.Money d : s.deposits(m.uid)) if (d.awaitingFeedback) return "您有一笔存款 " + d.id + " 尚未确认";
        Site.Money d = s.addDeposit(m.uid, pm.cname, String.valueOf(amount), Site.PENDING, LocalDateTime.now());
        d.payway = pm.payway; d.channel = pm.channel; d.awaitingFeedback = true;
        d.note = "tmode=" + p.getOrDefault("tmode", "") + " 存款人=" + p.getOrDefault("txtName", "") + " 网点=" + p.getOrDefault("txtsplace", "")
                + " 银行=" + p.getOrDefault("bank1", "") + " 收款=" + to.bankname + "/" + to.bankno;
        return "银行转帐提交成功，单号 " + d.id;
    }

    private String withdraw1(Map<String, String> p, String base) {
        Site.Member m = signedIn(p);
        for (Site.Money w : s.withdrawals(m.uid)) if (Site.PENDING.equals(w.state)) return base + "images/withdraw_icon_wait.png";
        int max = Math.min(s.maxWithdraw, m.balance.intValue());
        List<Object> data = new ArrayList<>();
        for (Site.Card c : s.cards(m.uid))
            data.add(obj("bank", c.label(), "bankname", c.bank, "cname", c.name, "cardno", c.cardno, "capital", m.province, "city", c.city));
        if (data.isEmpty()) data.add(obj("bank", "", "bankname", "", "cname", "", "cardno", "", "capital", "", "city", ""));
        List<Object> audit = new ArrayList<>();
        int no = 1;
        for (Site.Money d : newest(Site.of(s.deposits(m.uid), d -> Site.OK.equals(d.state) && d.date.isAfter(LocalDateTime.now().minusDays(31))), d -> d.date)) {
            BigDecimal turnover = BigDecimal.ZERO;
            for (Site.Bet b : s.bets(m.uid)) if (b.date.isAfter(d.date)) turnover = turnover.add(b.bet);
            boolean pass = turnover.compareTo(d.amount) >= 0;
            audit.add(obj("No", String.valueOf(no++), "cdate", d.date.format(Site.STAMP), "Ldesc", d.method, "payment", fmt(d.amount),
                    "verifyamount", fmt(d.amount), "turnover", fmt(turnover), "accept", base + "images/audit_" + (pass ? "pass" : "fail") + ".png",
                    "uns", "0", "unp", "0"));
        }
        return json(obj("max_withdraw", String.valueOf(max), "min_withdraw", String.valueOf(s.minWithdraw),
                "ErrorMessage", max < s.minWithdraw ? "余额不足，最低提现金额为 " + s.minWithdraw + " 元"
                        : "提现金额须在 " + s.minWithdraw + " 至 " + max + " 元之间",
                "data", data, "total_deduct", "0.00", "amount", audit));
    }

    private String withdraw2(Map<String, String> p) {
        Site.Member m = signedIn(p);
        String no = p.getOrDefault("cardno", "");
        Site.Card card = s.cards(m.uid).stream().filter(c -> c.cardno.equals(no)).findFirst().orElse(null);
        if (card == null) return "请先绑定银行卡";
        for (Site.Money w : s.withdrawals(m.uid)) if (Site.PENDING.equals(w.state)) return "您有一笔提现正在审核中";
        int amount = amount(p.get("payment"), s.minWithdraw, s.maxWithdraw, "提现");
        if (m.balance.compareTo(BigDecimal.valueOf(amount)) < 0) return "余额不足，当前余额 " + fmt(m.balance) + " 元";
        m.balance = Site.money(m.balance.subtract(BigDecimal.valueOf(amount)));
        Site.Money w = s.addWithdrawal(m.uid, card.bank, String.valueOf(amount), Site.PENDING, LocalDateTime.now());
        w.note = card.label();
        return "提现申请已提交，单号 " + w.id + "，请等待审核";
    }

    /** record: methods 1 deposits, 2 withdrawals (the keys with payid), 3 transfers (transid, never "payid"). */
    private String record(Map<String, String> p, String base) {
        Site.Member m = signedIn(p);
        int day = intOr(p.get("day"), 0);
        LocalDate from = day > 0 ? LocalDate.now().minusDays(day - 1) : LocalDate.MIN;
        String methods = p.getOrDefault("methods", "");
        List<Object> data = new ArrayList<>();
        if (methods.equals("1") || methods.equals("2")) {
            List<Site.Money> list = methods.equals("1") ? s.deposits(m.uid) : s.withdrawals(m.uid);
            for (Site.Money d : newest(Site.of(list, d -> !d.date.toLocalDate().isBefore(from)), d -> d.date))
                data.add(obj("cdate1", d.date.format(Site.DAY), "cdate2", d.date.format(Site.TIME), "payment", fmt(d.amount),
                        "payname", d.method, "payid", d.id, "pay", Site.OK.equals(d.state) ? fmt(d.amount) : "0.00",
                        "state_imgurl", stateImage(base, d.state)));
        } else if (methods.equals("3")) {
            for (Site.Transfer t : newest(Site.of(s.transfers(m.uid), t -> !t.date.toLocalDate().isBefore(from)), t -> t.date))
                data.add(obj("cdate1", t.date.format(Site.DAY), "cdate2", t.date.format(Site.TIME), "trans", fmt(t.amount),
                        "source", t.source, "transid", t.id, "dest", t.dest, "myImage1", base + "images/wallet_out.png",
                        "myImage2", base + "images/wallet_in.png", "state_imgurl", stateImage(base, t.state)));
        } else return "请选择交易类型";
        return json(obj("data", data));
    }

    // ---------------------------------------------------------------- checks
    /** the member named by uid, or an error text. */
    private Site.Member known(Map<String, String> p) {
        Site.Member m = s.member(p.get("uid"));
        if (m == null) throw new Refuse("会员不存在");
        return m;
    }
    /** the member named by uid whose session_code is the one of their last Login (any code before a first Login). */
    private Site.Member signedIn(Map<String, String> p) {
        Site.Member m = known(p);
        if (m.session != null && !m.session.equals(p.get("session_code"))) throw new Refuse(Site.ACCOUNT_DETECTED);
        return m;
    }
    private static int amount(String text, int min, int max, String what) {
        int v;
        try { v = Integer.parseInt(text == null ? "" : text.trim()); } catch (NumberFormatException e) { throw new Refuse(what + "金额格式错误"); }
        if (v < min || v > max) throw new Refuse(what + "金额须在 " + min + " 至 " + max + " 元之间");
        return v;
    }
    private static LocalDate[] range(Map<String, String> p) {
        try { return new LocalDate[]{LocalDate.parse(p.getOrDefault("begindate", "").trim()), LocalDate.parse(p.getOrDefault("enddate", "").trim())}; }
        catch (DateTimeParseException e) { throw new Refuse("日期格式错误"); }
    }
    private static boolean in(LocalDateTime t, LocalDate[] r) { LocalDate d = t.toLocalDate(); return !d.isBefore(r[0]) && !d.isAfter(r[1]); }
    private static int intOr(String t, int def) { try { return Integer.parseInt(t.trim()); } catch (RuntimeException e) { return def; } }
    private static String stateImage(String base, String state) {
        return base + "images/" + (Site.OK.equals(state) ? "state02.png" : Site.FAILED.equals(state) ? "Skype.lnk.png" : "state01.png"); }
    private static <T> List<T> newest(List<T> l, java.util.function.Function<T, LocalDateTime> date) { l.sort(Comparator.comparing(date).reversed()); return l; }
    private static Map<String, Object> game(Site.Game g) {
        return obj("device", g.device, "mode", g.mode, "gameid", g.gameid, "gametype", g.gametype, "gamekind", g.gamekind,
                "image", g.image, "gamename", g.name); }
    static String fmt(BigDecimal v) { return Site.money(v).toPlainString(); }
    static String enc(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- tiny JSON writer
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String json(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }
    private static void write(StringBuilder b, Object o) {
        if (o instanceof Map<?, ?> m) {
            b.append('{'); String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) { b.append(sep); str(b, String.valueOf(e.getKey())); b.append(':'); write(b, e.getValue()); sep = ","; }
            b.append('}');
        } else if (o instanceof List<?> l) {
            b.append('['); String sep = "";
            for (Object x : l) { b.append(sep); write(b, x); sep = ","; }
            b.append(']');
        } else if (o == null) b.append("null");
        else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else str(b, o.toString());
    }
    /** strings escape '<' and '>' too, so that no reply ever holds the "<" the client splits on. */
    private static void str(StringBuilder b, String v) {
        b.append('"');
        for (char c : v.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c == '<' || c == '>') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
