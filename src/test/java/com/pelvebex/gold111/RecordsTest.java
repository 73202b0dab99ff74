/*
 * Drives the bet, transaction, rebate and coupon record dialogs under Robolectric and checks each
 * shown row against the stub site's data. Tests open a dialog from the home screen's Shuffle
 * button or from a member-centre tile through openMemberTile. They pick types, platforms and
 * periods, then tap the query button. Expected rows are built independently: a filter picks
 * test01's records by period and platform, and newest sorts them by date, newest first, so the
 * screen must list them in that order. freshChoices resets static selections before each test, and
 * the table helpers flatten tablelayout6's nested layouts into lists of cell texts.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bet records, transaction records, rebates and coupons, from the home screen and the member centre. */
public class RecordsTest extends AppTestBase {
    /**
     * Day and time of day are formatted separately and joined with a newline, matching the
     * two-line time cells; a bet at 9:05:03 shows its day, then 09:05:03.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    /**
     * LocalDate.toString gives yyyy-MM-dd, the same text the date fields show, so these compare
     * directly with the fields and with the day strings in inPeriod.
     */
    private final String today = LocalDate.now().toString(), yearAgo = LocalDate.now().minusYears(1).toString();
    /**
     * Set whenever a test launches the home activity, either in the test itself or in
     * openMemberTile.
     */
    private MainActivity home;

    /** The record screens keep their choices in statics; a test begins as a fresh start would. */
    @Before
    public void freshChoices() throws Exception {
        // The platform choice is a private static, so it is reached by reflection; without this
        // reset a platform picked in one test would filter the next test's query.
        Field game = Userbettw.class.getDeclaredField("selectgame");
        game.setAccessible(true);
        game.set(null, " ");
        // Cleared so a test begins with no transaction type chosen, which the missing-type alert
        // test depends on.
        Transactionrd_activity.TEXTmethods = "";
        Transactionrd_activity.TEXTdate = "";
        // A second member owns records that must never appear: every expected list reads test01
        // only.
        server.site().addMember("test02", "abc12345", "李四", BigDecimal.TEN);
    }

    // ------------------------------------------------------------------ bet records

    @Test
    public void betRecordsFromMemberCentreListTodaysBets() throws Exception {
        // Dated now but owned by test02, so bets() leaves it out; the size check of 2 then counts
        // only test01's own bets of today.
        server.site().addBet("test02", "BBIN电游", "糖果派对", "5", "5", LocalDateTime.now());
        Dialog d = openMemberTile(R.id.dialog_image2, () -> GamebaketwoDialog.mDialog);
        // Both date fields open on today, so a query without touching them covers one day.
        assertEquals(today, text(d.findViewById(R.id.currentDate)));
        assertEquals(today, text(d.findViewById(R.id.currentDate2)));
        click(d.findViewById(R.id.signbtn));
        List<Site.Bet> bets = bets(today, today, null);
        // Pins the expected count, so a change in the site's data fails here rather than as a row
        // mismatch further down.
        assertEquals(2, bets.size());
        assertBetRows(d, bets);
        assertEquals(View.GONE, d.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void betRecordsFromHomeByPlatformAndPeriodNoneShowsNoData() throws Exception {
        signIn("test01", "abc12345");
        // The Shuffle button opens the same bet record dialog as the member tile; its mDialog
        // static is read directly.
        home = launch();
        click(home.findViewById(R.id.Shuffle));
        Dialog d = GamebaketwoDialog.mDialog;
        // one tap on the platform field opens the wheels; 电游 → CQ9电游
        click(d.findViewById(R.id.selectgame2));
        assertEquals(View.VISIBLE, d.findViewById(R.id.cycleWheelViews).getVisibility());
        // The first wheel picks the category, and that choice decides which second wheel
        // (cycleWheelView1, 3 or 7 in these tests) holds the platforms.
        tapWheel(d.findViewById(R.id.cycleWheelView), "电游");
        tapWheel(d.findViewById(R.id.cycleWheelView1), "CQ9电游");
        assertEquals("CQ9电游", text(d.findViewById(R.id.platform)));
        click(d.findViewById(R.id.signbtn));
        // Querying also hides the wheels.
        assertEquals(View.GONE, d.findViewById(R.id.cycleWheelViews).getVisibility());
        assertBetRows(d, bets(today, today, "CQ9电游"));
        // a year back, 真人 → BBIN真人: the bet of 8 days ago
        pickYearBack(d.findViewById(R.id.selectDate));
        assertEquals(yearAgo, text(d.findViewById(R.id.currentDate)));
        click(d.findViewById(R.id.selectgame2));
        tapWheel(d.findViewById(R.id.cycleWheelView), "真人");
        tapWheel(d.findViewById(R.id.cycleWheelView3), "BBIN真人");
        click(d.findViewById(R.id.signbtn));
        List<Site.Bet> live = bets(yearAgo, today, "BBIN真人");
        assertEquals(1, live.size());
        assertBetRows(d, live);
        // 彩票 → BBIN彩票: none → no_data
        click(d.findViewById(R.id.selectgame2));
        tapWheel(d.findViewById(R.id.cycleWheelView), "彩票");
        tapWheel(d.findViewById(R.id.cycleWheelView7), "BBIN彩票");
        click(d.findViewById(R.id.signbtn));
        // With no match the list is hidden and no_data shown in its place.
        assertEquals(View.VISIBLE, d.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.gameTable).getVisibility());
    }

    /**
     * Expected bets: test01's bets whose day lies in from..to inclusive, limited to one platform
     * unless platform is null, newest first.
     */
    private List<Site.Bet> bets(String from, String to, String platform) {
        return newest(server.site().bets("test01"), b -> inPeriod(b.date, from, to) && (platform == null || platform.equals(b.platform)), b -> b.date);
    }

    private void assertBetRows(Dialog d, List<Site.Bet> bets) {
        // Idling 200 ms, twice the refresh delay, makes sure the ListView holds this query's rows
        // and not the previous ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the list is refreshed 100 ms later
        ListView list = d.findViewById(R.id.gameTable);
        assertEquals(View.VISIBLE, list.getVisibility());
        // ListView children are the rows it has laid out, so one child per expected bet is checked
        // by position.
        assertEquals(bets.size(), list.getChildCount());
        for (int i = 0; i < bets.size(); i++) {
            Site.Bet b = bets.get(i);
            View row = list.getChildAt(i);
            assertEquals(b.date.format(DAY) + "\n" + b.date.format(TIME), text(row.findViewById(R.id.time)));
            assertEquals(b.platform, text(row.findViewById(R.id.platform)));
            assertEquals(b.id, text(row.findViewById(R.id.game_id)));
            assertEquals(b.game, text(row.findViewById(R.id.game_name)));
            assertEquals(b.bet.toPlainString(), text(row.findViewById(R.id.bet)));
            TextView status = row.findViewById(R.id.status);
            // The status cell follows the sign of losewin: positive shows 赢 in #00ff00, negative 输
            // in #ff0000, zero a dash line in #ffffff. A losewin of -5 gives 输 in red.
            int sign = b.losewin.signum();
            assertEquals(sign > 0 ? "赢" : sign < 0 ? "输" : "-----", text(status));
            assertEquals(Color.parseColor(sign > 0 ? "#00ff00" : sign < 0 ? "#ff0000" : "#ffffff"), status.getCurrentTextColor());
            // The pay cell is bet plus losewin, compared as floats within 0.001; a bet of 10 with
            // losewin 5 must show 15.
            assertEquals(b.bet.add(b.losewin).floatValue(), Float.parseFloat(text(row.findViewById(R.id.pay))), 0.001);
        }
    }

    // ------------------------------------------------------------------ transaction records

    @Test
    public void transactionRecordsNeedATypeThenListDepositsWithTheirStates() throws Exception {
        Site site = server.site();
        // Test01's pending deposit is dated now and so comes first; test02's OK deposit of 999
        // must not appear.
        site.addDeposit("test01", "网银支付", "150", Site.PENDING, LocalDateTime.now());
        site.addDeposit("test02", "网银支付", "999", Site.OK, LocalDateTime.now());
        Dialog d = openMemberTile(R.id.dialog_image4, () -> Transactionrd_dialog.mDialog);
        // time_button_04 picks the period the expected list mirrors with withinDays(..., 31).
        click(d.findViewById(R.id.time_button_04));
        click(d.findViewById(R.id.signbtn));
        // Without a transaction type the dialog only alerts, and no record request reaches the
        // server.
        assertEquals("請選擇交易類型", alertText());
        assertFalse(server.calls().contains("record"));
        click(d.findViewById(R.id.tr_button_01));
        click(d.findViewById(R.id.signbtn));
        List<Site.Money> deposits = newest(site.deposits("test01"), m -> withinDays(m.date, 31), m -> m.date);
        // Four deposits in the period: the one added above plus those already held for test01.
        assertEquals(4, deposits.size());
        List<List<String>> rows = tableRows(d);
        assertEquals(deposits.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Site.Money m = deposits.get(i);
            // Each row holds a running number from 1, id, method, state, amount, the credited
            // amount (the amount only when the state is OK, else 0.00), and the two-line stamp.
            assertEquals(List.of(String.valueOf(i + 1), m.id, m.method, m.state, m.amount.toPlainString(),
                    Site.OK.equals(m.state) ? m.amount.toPlainString() : "0.00", stamp(m.date)), rows.get(i));
        }
        // Pins the state order newest first: the pending deposit added now, two OK, then one
        // failed.
        assertEquals(List.of(Site.PENDING, Site.OK, Site.OK, Site.FAILED), rows.stream().map(r -> r.get(3)).collect(Collectors.toList()));
        // cell reads the value row of record 3, the failed deposit; its state column 3 must be
        // red.
        assertEquals(Color.parseColor("#ff0000"), cell(d, 3, 3).getCurrentTextColor());
    }

    @Test
    public void transactionRecordsOfWithdrawalsAndTransfersByPeriodNoneShowsText08() throws Exception {
        Site site = server.site();
        Dialog d = openMemberTile(R.id.dialog_image4, () -> Transactionrd_dialog.mDialog);
        // withdrawals of the last day: none
        click(d.findViewById(R.id.tr_button_02));
        click(d.findViewById(R.id.time_button_01));
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.VISIBLE, d.findViewById(R.id.text08).getVisibility());
        // The table must also hold no rows at all, so no rows from an earlier query remain.
        assertEquals(0, ((TableLayout) d.findViewById(R.id.tablelayout6)).getChildCount());
        // withdrawals of 7 days
        click(d.findViewById(R.id.time_button_03));
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.GONE, d.findViewById(R.id.text08).getVisibility());
        Site.Money w = site.withdrawals("test01").get(0);
        // The single withdrawal in the period is OK, so its 200.00 fills both the amount and the
        // credited column.
        assertEquals(List.of(List.of("1", w.id, w.method, Site.OK, "200.00", "200.00", stamp(w.date))), tableRows(d));
        // transfers of 7 days: out, in, state, amount
        click(d.findViewById(R.id.tr_button_03));
        click(d.findViewById(R.id.signbtn));
        List<Site.Transfer> transfers = newest(site.transfers("test01"), t -> withinDays(t.date, 7), t -> t.date);
        assertEquals(3, transfers.size());
        List<List<String>> rows = tableRows(d);
        assertEquals(transfers.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Site.Transfer t = transfers.get(i);
            // Transfer rows put source and destination in place of method, then state and amount,
            // and have no credited column.
            assertEquals(List.of(String.valueOf(i + 1), t.id, t.source, t.dest, t.state, t.amount.toPlainString(), stamp(t.date)), rows.get(i));
        }
    }

    /**
     * True when t's day lies within the last days days counting today: days 7 sets the bound to
     * today minus 6, and isBefore rejects only earlier days, so today and the 6 days before pass.
     */
    private boolean withinDays(LocalDateTime t, int days) {
        return !t.toLocalDate().isBefore(LocalDate.now().minusDays(days - 1));
    }

    // ------------------------------------------------------------------ rebates and coupons

    @Test
    public void rebatesOfThePeriodNoneShowsText08() throws Exception {
        Site site = server.site();
        // Both rebates added here must stay out of every list: test01's is 400 days old, beyond a
        // year back, and test02's belongs to another member.
        site.addRebate("test01", "PT电游", "3.00", LocalDateTime.now().minusDays(400));
        site.addRebate("test02", "PT电游", "2.00", LocalDateTime.now().minusDays(2));
        Dialog d = openMemberTile(R.id.dialog_image3, () -> DbackwaterDialog.mDialog);
        // With the dates as the dialog opens them, test01 has no rebate in the period, so text08
        // shows.
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.VISIBLE, d.findViewById(R.id.text08).getVisibility());
        pickYearBack(d.findViewById(R.id.selectDate));
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.GONE, d.findViewById(R.id.text08).getVisibility());
        List<Site.Entry> rebates = newest(site.rebates("test01"), e -> inPeriod(e.date, yearAgo, today), e -> e.date);
        assertEquals(2, rebates.size());
        List<List<String>> rows = tableRows(d);
        // Row 0 of the parsed table is the header, so record rows start at index 1; hence
        // rows.get(i + 1) and the final size check of count plus one.
        assertEquals(List.of("序号", "单号", "平台", "金额", "类型", "日期"), rows.get(0));
        for (int i = 0; i < rebates.size(); i++) {
            Site.Entry e = rebates.get(i);
            // Rebate rows show a dash in the id and type columns; the platform column carries the
            // entry's kind.
            assertEquals(List.of(String.valueOf(i + 1), "-", e.kind, e.amount.toPlainString(), "-", stamp(e.date)), rows.get(i + 1));
        }
        assertEquals(rebates.size() + 1, rows.size());
    }

    @Test
    public void couponsOfThePeriodNoneShowsText08() throws Exception {
        Site site = server.site();
        site.addBonus("test01", "周末红包", "18", LocalDateTime.now().minusDays(400));
        site.addBonus("test02", "周末红包", "18", LocalDateTime.now().minusDays(2));
        Dialog d = openMemberTile(R.id.dialog_image5, () -> Coupon_dialog.mDialog);
        // The coupon dialog's end date opens on today.
        assertEquals(today, text(d.findViewById(R.id.currentDate2)));
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.VISIBLE, d.findViewById(R.id.text08).getVisibility());
        pickYearBack(d.findViewById(R.id.selectDate));
        click(d.findViewById(R.id.signbtn));
        assertEquals(View.GONE, d.findViewById(R.id.text08).getVisibility());
        List<Site.Entry> bonuses = newest(site.bonuses("test01"), e -> inPeriod(e.date, yearAgo, today), e -> e.date);
        assertEquals(2, bonuses.size());
        List<List<String>> rows = tableRows(d);
        assertEquals(List.of("序号", "单号", "平台", "金额", "类型", "日期"), rows.get(0));
        for (int i = 0; i < bonuses.size(); i++) {
            Site.Entry e = bonuses.get(i);
            // Unlike rebates, coupon rows show the entry's id in the id column.
            assertEquals(List.of(String.valueOf(i + 1), e.id, e.kind, e.amount.toPlainString(), "-", stamp(e.date)), rows.get(i + 1));
        }
        assertEquals(bonuses.size() + 1, rows.size());
    }

    @Test
    public void rebatesThatCannotBeHadEndTheSpinnerWithAMessage() throws Exception {
        Dialog d = openMemberTile(R.id.dialog_image3, () -> DbackwaterDialog.mDialog);
        // An error page and then an unreachable server both end the same way; the dialog stays
        // open, so the second query runs from the same dialog.
        serverAnswersErrorPage();
        failsWithBusyMessage(d);
        serverUnreachable();
        failsWithBusyMessage(d);
    }

    @Test
    public void couponsThatCannotBeReadEndTheSpinnerWithAMessage() throws Exception {
        Dialog d = openMemberTile(R.id.dialog_image5, () -> Coupon_dialog.mDialog);
        serverAnswersErrorPage();
        failsWithBusyMessage(d);
    }

    // ------------------------------------------------------------------ helpers

    /** Signed in as test01: home → member centre (textbut) → the tile; the dialog it opens. */
    private Dialog openMemberTile(int tile, java.util.function.Supplier<Dialog> dialog) throws Exception {
        // Each call signs in again and launches a new home activity, replacing the home field.
        signIn("test01", "abc12345");
        home = launch();
        click(home.findViewById(R.id.textbut));
        // The member centre dialog is reached through its mDialog static, and the tile id picks
        // which record dialog opens.
        click(MyDialog.mDialog.findViewById(tile));
        // The supplier reads the record dialog's static only after the tap, when it has been set.
        Dialog d = dialog.get();
        assertTrue(d.isShowing());
        return d;
    }

    /** Taps the query button: the spinner is gone and the site-busy message shown (then closed). */
    private void failsWithBusyMessage(Dialog d) {
        click(d.findViewById(R.id.signbtn));
        // The spinner must be gone before the alert is read, so a failed query cannot leave it
        // turning.
        assertFalse(spinnerShowing());
        assertEquals("系统繁忙 请稍后再试", alertText());
        // Dismissed, so a second call in the same test starts with no earlier alert open.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** Taps a date field, turns the picker's year column one back and confirms. */
    private void pickYearBack(View field) {
        click(field);
        // The date picker opens as the latest dialog; its views are searched rather than looked up
        // by id.
        Dialog picker = latestDialog();
        List<View> views = all(picker.getWindow().getDecorView());
        // The first NumberPicker in view order is taken as the year column.
        NumberPicker year = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        int was = year.getValue();
        year.setValue(was - 1);
        // NumberPicker.setValue does not notify the listener, so the test calls it by hand with
        // the old and new values; without this the date picker would not take up the change.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, was, was - 1);
        // Confirms through the button whose text is 确定, found among all views of the picker
        // window.
        click(views.stream().filter(v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).findFirst().get());
        assertFalse(picker.isShowing());
    }

    /** Taps the wheel item showing this label (tapping the lowest item first while the label is further down). */
    private void tapWheel(CycleWheelView wheel, String label) {
        assertEquals(View.VISIBLE, wheel.getVisibility());
        // Each pass idles the main looper and looks for the first child showing the label. If none
        // does, i stops at the last child, n - 1, and that one is clicked. The method returns once
        // the clicked child shows the label. After 5 passes without that it fails.
        for (int tries = 0; tries < 5; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            int n = wheel.getChildCount(), i = 0;
            while (i < n - 1 && !label.equals(text(wheel.getChildAt(i).findViewById(R.id.tv_label_item_wheel_custom)))) i++;
            // Children are only the laid-out items, so the adapter position adds the first visible
            // position to the child index.
            int position = wheel.getFirstVisiblePosition() + i;
            wheel.performItemClick(wheel.getChildAt(i), position, wheel.getItemIdAtPosition(position));
            if (label.equals(text(wheel.getChildAt(i).findViewById(R.id.tv_label_item_wheel_custom)))) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " not shown");
    }

    /** Texts of each record row of tablelayout6 (a record = TableRow → TableLayout → TableRows of TextViews). */
    private static List<List<String>> tableRows(Dialog d) {
        TableLayout table = d.findViewById(R.id.tablelayout6);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableLayout record = (TableLayout) ((ViewGroup) table.getChildAt(i)).getChildAt(0);
            for (int j = 0; j < record.getChildCount(); j++) {
                ViewGroup row = (ViewGroup) record.getChildAt(j);
                List<String> cells = new ArrayList<>();
                for (int k = 0; k < row.getChildCount(); k++) cells.add(text(row.getChildAt(k)));
                // Rows with no cells are skipped, so they do not count in the callers' size
                // checks.
                if (!cells.isEmpty()) rows.add(cells);
            }
        }
        return rows;
    }

    /**
     * Returns the given column of the record's last row, the row that holds its values.
     */
    private static TextView cell(Dialog d, int record, int column) {
        TableLayout table = d.findViewById(R.id.tablelayout6);
        TableLayout r = (TableLayout) ((ViewGroup) table.getChildAt(record)).getChildAt(0);
        return (TextView) ((ViewGroup) r.getChildAt(r.getChildCount() - 1)).getChildAt(column);
    }

    /**
     * Depth-first list of v and every view below it, parents before their children.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Keeps the items that match and sorts them by date, newest first; sorted on an ordered stream
     * is stable, so equal dates keep their input order.
     */
    private static <T> List<T> newest(List<T> all, Predicate<T> keep, Function<T, LocalDateTime> date) {
        return all.stream().filter(keep).sorted(Comparator.comparing(date).reversed()).collect(Collectors.toList());
    }

    /**
     * Compares yyyy-MM-dd strings, which order like dates because every field has a fixed,
     * zero-padded width; both ends are inclusive.
     */
    private static boolean inPeriod(LocalDateTime t, String from, String to) {
        String day = t.toLocalDate().toString();
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    private static String stamp(LocalDateTime t) {
        return t.format(DAY) + "\n" + t.format(TIME);
    }

    /**
     * Every view passed here must be a TextView, or the cast throws.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
