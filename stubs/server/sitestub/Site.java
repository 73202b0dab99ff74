/*
 * Stand-in for the gaming site's server (the real one is not rebuilt here).
 * Site holds all of the stand-in's state in memory: members, bank cards, deposits,
 * withdrawals, transfers, bet records, site letters, rebates, bonuses and the catalogue
 * (banks, payment methods, receiving accounts, promotions, game lists per provider).
 * A new Site starts with a little seed data dated relative to now. Tests may read and
 * change everything here. Every method is synchronized on the Site; the server holds
 * the same lock while it answers a request.
 */
package sitestub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Site {
    /** R.string.account_detected of the app: the answer when another device has logged in with that uid. */
    public static final String ACCOUNT_DETECTED = "您的账号已在其他设备登陆";
    public static final String PENDING = "处理中", OK = "成功", FAILED = "失败";
    public static final String PLACEHOLDER_BANK = "选择银行种类";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---------------------------------------------------------------- kinds of state
    public static class Member {
        public String uid, password, password2 = "", name = "", phone = "", email = "", birthday = "";
        public String qq = "", wechat = "", province = "", city = "", affiliate = "";
        public LocalDateTime signup = LocalDateTime.now(), lastLogin;
        /** session_code sent by the app's last Login; null until the first Login (then any code is accepted). */
        public String session, ip = "", device = "", token = "";
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        /** game wallets (money moved into a game by stage_balance), by gametype. */
        public final Map<String, BigDecimal> wallets = new LinkedHashMap<>();
        public String lastGame;
    }
    public static class Card { public String uid, bank, cardno, city, name; public LocalDateTime added = LocalDateTime.now();
        public String masked() { String t = cardno.substring(Math.max(0, cardno.length() - 4));
            return cardno.substring(0, Math.min(6, cardno.length())) + "******" + t + "(尾" + t + ")"; }
        public String label() { return bank + " (尾" + cardno.substring(Math.max(0, cardno.length() - 4)) + ")"; } }
    /** A deposit or a withdrawal. method: the payment method's name (deposit) or the bank (withdrawal). */
    public static class Money { public String id, uid, method, payway = "", channel = "", state = PENDING, feedback = "", note = "";
        public BigDecimal amount; public LocalDateTime date = LocalDateTime.now();
        /** bank transfer recorded by bankchoose, not yet confirmed by deposit_Click. */
        public boolean awaitingFeedback; }
    public static class Transfer { public String id, uid, source, dest, state = OK; public BigDecimal amount; public LocalDateTime date = LocalDateTime.now(); }
    /** losewin: the player's result (negative = lost); payout = bet + losewin. platform: the label the bet-record wheel uses. */
    public static class Bet { public String id, uid, platform, game; public BigDecimal bet, losewin; public LocalDateTime date = LocalDateTime.now(); }
    /** uid null: a letter to every member. */
    public static class Letter { public String uid, subject, body; public LocalDateTime date = LocalDateTime.now(); public final Set<String> readBy = new HashSet<>(); }
    /** a rebate (kind = platform) or a bonus (kind = bonus type). */
    public static class Entry { public String id, uid, kind; public BigDecimal amount; public LocalDateTime date = LocalDateTime.now(); }
    /** kind: "online" (wechoose, deposit_tmp), "bank" (bank transfer) or "offline" (线下, a QR). */
    public static class PayMethod { public String cname, payway, channel, kind, thdType; public int min, max; }
    public static class Account { public String channel, bankname, cname, place, bankno, guid = ""; }
    public static class Game { public String gametype, gameid, mode, device, gamekind, name, image; }
    public static class Promo { public String pname, detail; }
    /** a game opened by stage_balance: its page is game.aspx?token=… */
    public static class Launch { public String token, uid, gametype, gameid, mode, device, gamekind; public LocalDateTime date = LocalDateTime.now(); }

    // ---------------------------------------------------------------- state
    public final Map<String, Member> members = new LinkedHashMap<>();   // by lower-case uid
    public final List<Card> cards = new ArrayList<>();
    public final List<Money> deposits = new ArrayList<>(), withdrawals = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final List<Bet> bets = new ArrayList<>();
    public final List<Letter> letters = new ArrayList<>();
    public final List<Entry> rebates = new ArrayList<>(), bonuses = new ArrayList<>();
    public final Map<String, Launch> launches = new LinkedHashMap<>();
    public final Set<String> devices = new HashSet<>();

    // ---------------------------------------------------------------- catalogue and settings
    public final List<String> banks = new ArrayList<>();
    public final List<PayMethod> payMethods = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Promo> promos = new ArrayList<>();
    /** game lists by provider: gametype, or gametype + "/" + type (A1/novomatic, JDB/Card). */
    public final Map<String, List<Game>> lobbies = new LinkedHashMap<>();
    public final List<Game> guess = new ArrayList<>();
    /** gametypes whose launch answers an error text. */
    public final Set<String> maintenance = new HashSet<>();
    /** Set_Register switches: have_name … have_wechat → "True"/"False". */
    public final Map<String, String> registerFields = new LinkedHashMap<>();
    public String notice = "欢迎光临 gold111！存款秒到帐，提现24小时服务，祝您游戏愉快~";
    /** when not empty, message answers {"msg": …} and the app shows a notice dialog. */
    public String popupNotice = "";
    /** text of the alert action ("" = no alert). */
    public String alert = "";
    /** customer-service URL; relative means under the server's base; "" = no customer service. */
    public String serviceUrl = "service.aspx";
    public int versionCode = 22;
    public String versionName = "10.34";
    public int minWithdraw = 100, maxWithdraw = 50000, maxCards = 5;
    private int seq = 1;

    public Site() { seedCatalogue(); seedMember(); }

    // ---------------------------------------------------------------- helpers for tests (and the API)
    public synchronized Member member(String uid) { return uid == null ? null : members.get(uid.trim().toLowerCase()); }
    public synchronized Member addMember(String uid, String password, String name, BigDecimal balance) {
        Member m = new Member(); m.uid = uid; m.password = password; m.name = name; m.balance = money(balance);
        members.put(uid.toLowerCase(), m); return m; }
    public synchronized BigDecimal balance(String uid) { return member(uid).balance; }
    public synchronized void setBalance(String uid, String amount) { member(uid).balance = money(new BigDecimal(amount)); }
    public synchronized void setVersion(int code, String name) { versionCode = code; versionName = name; }
    public synchronized List<Card> cards(String uid) { return of(cards, c -> c.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Money> deposits(String uid) { return of(deposits, d -> d.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Money> withdrawals(String uid) { return of(withdrawals, d -> d.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Transfer> transfers(String uid) { return of(transfers, t -> t.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Bet> bets(String uid) { return of(bets, b -> b.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Entry> rebates(String uid) { return of(rebates, e -> e.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Entry> bonuses(String uid) { return of(bonuses, e -> e.uid.equalsIgnoreCase(uid)); }
    public synchronized List<Letter> letters(String uid) { return of(letters, l -> l.uid == null || l.uid.equalsIgnoreCase(uid)); }
    public synchronized int unread(String uid) { return (int) letters(uid).stream().filter(l -> !l.readBy.contains(uid.toLowerCase())).count(); }

    public synchronized Letter addLetter(String uid, String subject, String body, LocalDateTime date) {
        Letter l = new Letter(); l.uid = uid; l.subject = subject; l.body = body; l.date = date; letters.add(l); return l; }
    public synchronized Bet addBet(String uid, String platform, String game, String bet, String losewin, LocalDateTime date) {
        Bet b = new Bet(); b.id = nextId("R", date); b.uid = uid; b.platform = platform; b.game = game;
        b.bet = money(new BigDecimal(bet)); b.losewin = money(new BigDecimal(losewin)); b.date = date; bets.add(b); return b; }
    public synchronized Entry addRebate(String uid, String platform, String amount, LocalDateTime date) { return entry(rebates, "F", uid, platform, amount, date); }
    public synchronized Entry addBonus(String uid, String kind, String amount, LocalDateTime date) { return entry(bonuses, "B", uid, kind, amount, date); }
    public synchronized Money addDeposit(String uid, String method, String amount, String state, LocalDateTime date) {
        return money(deposits, "D", uid, method, amount, state, date); }
    public synchronized Money addWithdrawal(String uid, String bank, String amount, String state, LocalDateTime date) {
        return money(withdrawals, "W", uid, bank, amount, state, date); }
    public synchronized Transfer addTransfer(String uid, String source, String dest, BigDecimal amount, LocalDateTime date) {
        Transfer t = new Transfer(); t.id = nextId("T", date); t.uid = uid; t.source = source; t.dest = dest; t.amount = money(amount); t.date = date;
        transfers.add(t); return t; }
    public synchronized Card addCard(String uid, String bank, String cardno, String city, String name) {
        Card c = new Card(); c.uid = uid; c.bank = bank; c.cardno = cardno; c.city = city; c.name = name; cards.add(c); return c; }

    public synchronized Money deposit(String payid) { return deposits.stream().filter(d -> d.id.equals(payid)).findFirst().orElse(null); }
    public synchronized Money withdrawal(String id) { return withdrawals.stream().filter(d -> d.id.equals(id)).findFirst().orElse(null); }
    /** the site's staff approve a deposit: the member's balance rises. */
    public synchronized void approveDeposit(String payid) { Money d = deposit(payid);
        if (d != null && PENDING.equals(d.state)) { d.state = OK; d.awaitingFeedback = false; Member m = member(d.uid); m.balance = money(m.balance.add(d.amount)); } }
    public synchronized void rejectDeposit(String payid) { Money d = deposit(payid); if (d != null && PENDING.equals(d.state)) { d.state = FAILED; d.awaitingFeedback = false; } }
    /** a withdrawal was paid out (its amount left the balance when it was asked for). */
    public synchronized void approveWithdrawal(String id) { Money w = withdrawal(id); if (w != null && PENDING.equals(w.state)) w.state = OK; }
    /** a refused withdrawal gives the amount back. */
    public synchronized void rejectWithdrawal(String id) { Money w = withdrawal(id);
        if (w != null && PENDING.equals(w.state)) { w.state = FAILED; Member m = member(w.uid); m.balance = money(m.balance.add(w.amount)); } }

    public synchronized PayMethod payMethod(String payway, String channel) {
        return payMethods.stream().filter(p -> p.payway.equals(payway) && p.channel.equals(channel)).findFirst().orElse(null); }
    public synchronized List<Account> accounts(String channel) { return of(accounts, a -> a.channel.equals(channel)); }
    public synchronized List<Game> lobby(String gametype, String type) {
        List<Game> l = type != null && !type.isBlank() ? lobbies.get(gametype + "/" + type) : null;
        if (l == null) l = lobbies.get(gametype);
        return l == null ? List.of() : l; }
    public synchronized Game game(String gametype, String gameid) {
        for (List<Game> l : lobbies.values()) for (Game g : l) if (g.gametype.equals(gametype) && g.gameid.equals(gameid)) return g;
        for (Game g : guess) if (g.gametype.equals(gametype) && g.gameid.equals(gameid)) return g;
        return null; }

    synchronized String nextId(String prefix, LocalDateTime date) { return prefix + date.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", seq++); }
    static BigDecimal money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP); }
    static <T> List<T> of(List<T> all, Predicate<T> p) { List<T> r = new ArrayList<>(); for (T t : all) if (p.test(t)) r.add(t); return r; }
    private Entry entry(List<Entry> list, String prefix, String uid, String kind, String amount, LocalDateTime date) {
        Entry e = new Entry(); e.id = nextId(prefix, date); e.uid = uid; e.kind = kind; e.amount = money(new BigDecimal(amount)); e.date = date; list.add(e); return e; }
    private Money money(List<Money> list, String prefix, String uid, String method, String amount, String state, LocalDateTime date) {
        Money d = new Money(); d.id = nextId(prefix, date); d.uid = uid; d.method = method; d.amount = money(new BigDecimal(amount)); d.state = state; d.date = date;
        list.add(d); return d; }

    // ---------------------------------------------------------------- seed
    private void seedCatalogue() {
        banks.addAll(List.of("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "招商银行", "中国邮政储蓄银行"));
        pay("微信扫码", "wechat", "wx01", "online", "WX_SCAN", 100, 5000);
        pay("支付宝扫码", "alipay", "ali01", "online", "ALI_SCAN", 100, 5000);
        pay("网银支付", "ebank", "eb01", "online", "EBANK", 100, 50000);
        pay("银行转帐", "bank", "bk01", "bank", "", 100, 100000);
        pay("线下扫码支付", "offline", "off01", "offline", "", 50, 20000);
        account("bk01", "中国工商银行", "金盛科技有限公司", "深圳福田支行", "6222020200112233445", "");
        account("bk01", "招商银行", "金盛科技有限公司", "深圳南山支行", "6214830100556677", "");
        account("off01", "支付宝", "金盛科技", "线下扫码", "gold111pay@example.com", "offline_qr.png");
        promo("新会员首存优惠", "<h3>新会员首存送100%</h3><p>首次存款即送等额彩金，最高 888 元，10 倍流水即可提现。</p>");
        promo("每日返水 0.5%", "<h3>电游返水无上限</h3><p>每日按有效投注返还 0.5%，次日自动派发。</p>");
        promo("生日礼金", "<h3>生日快乐</h3><p>会员生日当天可领取 88 元礼金。</p>");
        games("KY", "", "real", "", "930:抢庄牛牛,620:德州扑克,890:看三张抢庄牛牛,600:二十一点");
        games("LEG", "", "real", "", "740:二八杠,8130:抢庄牌九,610:斗地主,830:抢庄牛牛");
        games("JDB", "Card", "18", "", "18001:通比牛牛,18002:三公,18003:推筒子");
        games("BAISON", "", "real", "", "1001:百人牛牛,1002:炸金花,1003:抢庄牌九");
        String[][] a1 = {
            {"novomatic", "book_of_ra:Book of Ra,lucky_lady:Lucky Lady's Charm,sizzling_hot:Sizzling Hot"},
            {"amatic", "hot_fruits:Hot Fruits 100,book_of_aztec:Book of Aztec"},
            {"ainsworth", "mustang_money:Mustang Money,eagle_bucks:Eagle Bucks"},
            {"apex", "hells_fire:Hells Fire,baron_samedi:Baron Samedi"},
            {"apollo", "apollo_god:Apollo God of the Sun,wild_seven:Wild Seven"},
            {"aristocrat", "buffalo:Buffalo,queen_nile:Queen of the Nile"},
            {"egt", "shining_crown:Shining Crown,flaming_hot:Flaming Hot"},
            {"gclub", "gclub_baccarat:GClub Baccarat,gclub_dragon:Dragon Tiger"},
            {"igrosoft", "crazy_monkey:Crazy Monkey,fruit_cocktail:Fruit Cocktail"},
            {"igt", "cleopatra:Cleopatra,wolf_run:Wolf Run"},
            {"microgaming", "mega_moolah:Mega Moolah,thunderstruck:Thunderstruck II"},
            {"netent", "starburst:Starburst,gonzos_quest:Gonzo's Quest"},
            {"pragmatic", "wolf_gold:Wolf Gold,sweet_bonanza:Sweet Bonanza"},
            {"quickspin", "big_bad_wolf:Big Bad Wolf,sakura_fortune:Sakura Fortune"},
            {"scientific_games", "rainbow_riches:Rainbow Riches,88_fortunes:88 Fortunes"},
            {"vegas", "vegas_nights:Vegas Nights,lucky_7:Lucky 7"},
            {"wazdan", "power_of_gods:Power of Gods,hot_slot:Hot Slot"}};
        for (String[] p : a1) games("A1", p[0], "slot", "mobile", p[1]);
        games("BBIN", "", "slot", "", "5837:喜福猴年,5912:连环夺宝,5902:糖果派对,5908:糖果派对2");
        games("CQ9", "", "slot", "mobile", "1:钻石水果王,16:五福临门,47:金鸡报喜,128:跳高高");
        games("JDB", "", "0", "", "8001:变脸,8003:飞鸟派对,8004:金鸡报喜,8020:芝麻开门");
        games("PT", "", "slot", "", "drgro:龙之国度,bob:小丑百宝箱,ct:猫后,sfh:狐狸的财富");
        games("SPG", "", "real", "", "S-DG01:财神赐福,S-FG02:发财金蟾,S-LY02:龙舞");
        games("YBS", "", "slot", "mobile", "ybs01:水果大战,ybs02:金瓶梅,ybs03:三国");
        games("KA", "", "slot", "mobile", "ka01:天降财神,ka02:熊猫传奇,ka03:海盗宝藏");
        games("FUNTA", "", "slot", "mobile", "ft01:财神到,ft02:招财猫");
        games("BG", "", "slot", "mobile", "105:西游捕鱼,411:大话西游,484:开心消消乐");
        games("PP", "", "slot", "mobile", "vs20olympgate:奥林匹斯之门,vs25wolfgold:狼金");
        games("MW", "", "slot", "", "1051:千炮捕鱼,1052:金龙珠");
        for (String gg : List.of("PT/drgro", "BBIN/5908", "CQ9/1", "KY/930", "LEG/740", "JDB/8001")) {
            String[] k = gg.split("/"); guess.add(game(k[0], k[1])); }
        registerFields.put("have_name", "True"); registerFields.put("have_phone", "True");
        for (String f : List.of("have_birthday", "have_email", "have_capital", "have_city", "have_qq", "have_wechat")) registerFields.put(f, "False");
    }

    private void seedMember() {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime today = now.toLocalDate().atTime(Math.min(now.getHour(), 9), 0);   // earlier today
        Member m = addMember("test01", "abc12345", "王小明", new BigDecimal("1000.00"));
        m.phone = "13812345678"; m.email = "test01@example.com"; m.birthday = "1990/05/20";
        m.province = "广东"; m.city = "深圳"; m.signup = now.minusDays(120).withHour(10).withMinute(20).withSecond(30);
        addCard("test01", "中国工商银行", "6222021234567891234", "深圳", "王小明");
        addDeposit("test01", "微信扫码", "300", OK, today.minusDays(1).plusHours(5));
        addDeposit("test01", "银行转帐", "500", OK, today.minusDays(4).plusHours(2));
        addDeposit("test01", "支付宝扫码", "200", FAILED, today.minusDays(10));
        addWithdrawal("test01", "中国工商银行", "200", OK, today.minusDays(3).plusHours(3));
        addWithdrawal("test01", "中国工商银行", "100", FAILED, today.minusDays(12));
        addTransfer("test01", "主帐户", "PT", new BigDecimal("100"), today.minusDays(1).plusHours(6));
        addTransfer("test01", "PT", "主帐户", new BigDecimal("120"), today.minusDays(1).plusHours(7));
        addTransfer("test01", "主帐户", "BBIN", new BigDecimal("50"), today.minusDays(6));
        addBet("test01", "BBIN电游", "糖果派对", "10", "15", today.plusMinutes(10));
        addBet("test01", "CQ9电游", "钻石水果王", "20", "-20", today.plusMinutes(20));
        addBet("test01", "KY电游", "抢庄牛牛", "50", "0", today.minusDays(1).plusHours(2));
        addBet("test01", "沙巴体育", "足球 皇马 vs 巴萨", "100", "80", today.minusDays(3));
        addBet("test01", "BBIN真人", "百家乐", "200", "-200", today.minusDays(8));
        addLetter(null, "系统维护通知", "本站将于每周二 03:00-05:00 进行例行维护，届时暂停游戏。", today);
        addLetter("test01", "存款到帐通知", "您于" + today.minusDays(4).format(DAY) + "的存款 500.00 元已到帐。", today.minusDays(2));
        addRebate("test01", "BBIN电游", "1.25", today.minusDays(1));
        addRebate("test01", "沙巴体育", "0.80", today.minusDays(3));
        addBonus("test01", "首存优惠", "50", today.minusDays(5));
        addBonus("test01", "生日礼金", "88", today.minusDays(20));
    }

    private void pay(String cname, String payway, String channel, String kind, String thd, int min, int max) {
        PayMethod p = new PayMethod(); p.cname = cname; p.payway = payway; p.channel = channel; p.kind = kind; p.thdType = thd; p.min = min; p.max = max;
        payMethods.add(p); }
    private void account(String channel, String bankname, String cname, String place, String bankno, String guid) {
        Account a = new Account(); a.channel = channel; a.bankname = bankname; a.cname = cname; a.place = place; a.bankno = bankno; a.guid = guid;
        accounts.add(a); }
    private void promo(String pname, String detail) { Promo p = new Promo(); p.pname = pname; p.detail = detail; promos.add(p); }
    /** games of one provider: "gameid:name,…"; the icon is images/games/<gametype>[/<type>]/<gameid>.png */
    private void games(String gametype, String type, String mode, String device, String list) {
        String key = type.isEmpty() ? gametype : gametype + "/" + type;
        List<Game> l = lobbies.computeIfAbsent(key, k -> new ArrayList<>());
        for (String item : list.split(",")) {
            String[] p = item.split(":", 2);
            Game g = new Game(); g.gametype = gametype; g.gameid = p[0]; g.name = p[1]; g.mode = mode; g.device = device;
            g.gamekind = "slot"; g.image = "images/games/" + key.toLowerCase() + "/" + p[0] + ".png"; l.add(g); }
    }
}
