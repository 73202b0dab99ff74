/*
 * Drives the deposit screen and the deposit records against the local site server, checking both
 * what the app shows and what the server recorded. Each test signs in as test01 and launches the
 * home screen. It then either follows the intent the deposit icon queues into a WithdrawalActivity
 * built by hand, or opens the records dialog through the member centre. The helpers choose, submit
 * and press all go through click, so every step lets the app's network replies settle before the
 * next assertion. The tests expect the server's seeded data: five payment methods, two receiving
 * cards for the chosen bank, and three existing deposits for test01.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import okhttp3.OkHttpClient;
import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit screen (WithdrawalActivity + WithdrawalDialog) and the deposit records (Pdeposit_dialog). */
public class DepositTest extends AppTestBase {
    private MainActivity home;

    /** Signed in as test01, the home screen's deposit icon tapped: the deposit screen it starts. */
    private WithdrawalActivity openDeposit() throws Exception {
        // Signing in first writes the member id, session code and signed-in flag into the "data"
        // preferences, so the home screen launched next starts as a signed-in member.
        signIn("test01", "abc12345");
        home = launch();
        click(home.findViewById(R.id.Withdrawal));
        // Robolectric only records started activities, so the intent is taken from the queue and
        // the activity is built from that same intent, keeping any extras the home screen put on
        // it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible; the settle afterwards lets the
        // payment-method and bank replies fill the screen before the test reads it.
        WithdrawalActivity deposit = Robolectric.buildActivity(WithdrawalActivity.class, started).setup().get();
        settle();
        return deposit;
    }

    /** Signed in as test01, member centre → deposit records: the records dialog. */
    private Dialog openRecords() throws Exception {
        signIn("test01", "abc12345");
        home = launch();
        // The textbut tap shows the member-centre dialog, whose dialog_image6 opens the records
        // dialog; both are reached through their classes' static mDialog fields, which hold the
        // dialog last shown.
        click(home.findViewById(R.id.textbut));
        click(MyDialog.mDialog.findViewById(R.id.dialog_image6));
        return Pdeposit_dialog.mDialog;
    }

    /** taps the payment method whose name is shown in the given row. */
    private void choose(WithdrawalActivity deposit, int row, String name) {
        // The table row's first child is the clickable line, and that line's second child is the
        // method name; checking the name before clicking makes a reordered list fail here instead
        // of quietly submitting another method.
        ViewGroup line = (ViewGroup) ((ViewGroup) ((TableLayout) deposit.findViewById(R.id.tabdeposit)).getChildAt(row)).getChildAt(0);
        assertEquals(name, ((TextView) line.getChildAt(1)).getText().toString());
        click(line);
    }

    private void submit(WithdrawalActivity deposit, String amount) {
        ((EditText) deposit.findViewById(R.id.input_money)).setText(amount);
        // click rather than tap, so the submit's server call and the alert or page it leads to
        // have happened before the caller asserts.
        click(deposit.findViewById(R.id.money_submit));
    }

    private void press(int button) {
        // Taps a button of whichever dialog showed last: android.R.id.button1 is the AlertDialog's
        // positive button, button2 its negative one.
        click(latestDialog().findViewById(button));
    }

    /** the newest deposit the server holds for test01. */
    private Site.Money lastDeposit() {
        // Takes the last entry of the server's list for test01; an empty list would fail here with
        // an index error.
        List<Site.Money> all = server.site().deposits("test01");
        return all.get(all.size() - 1);
    }

    @Test
    public void onlineDepositChecksAmountThenOpensThePaymentPage() throws Exception {
        WithdrawalActivity deposit = openDeposit();
        String[] methods = {"微信扫码", "支付宝扫码", "网银支付", "银行转帐", "线下扫码支付"};
        // One table row per method, so the five names above mean exactly five rows.
        assertEquals(methods.length, ((TableLayout) deposit.findViewById(R.id.tabdeposit)).getChildCount());
        // Opening the screen has already saved the bank data under "bankdata" in the preferences.
        assertNotNull(deposit.getSharedPreferences("data", 0).getString("bankdata", null));
        choose(deposit, 0, methods[0]);
        // Choosing the first method fills the range label, whose upper bound is 5000, and keeps
        // the bank-transfer fields (mode2) hidden.
        assertEquals("存款最小金額100元,最大5000元", ((TextView) deposit.findViewById(R.id.money_range)).getText().toString());
        assertEquals(View.GONE, deposit.findViewById(R.id.mode2).getVisibility());

        // An empty amount and 5001, one above the 5000 bound, are each refused with an alert; the
        // count still being 3 afterwards shows that neither reached the server.
        submit(deposit, "");
        assertEquals("请输入存款金额", alertText());
        press(android.R.id.button1);
        submit(deposit, "5001");
        assertEquals("存款金额超出限额", alertText());
        press(android.R.id.button1);
        assertEquals(3, server.site().deposits("test01").size());

        submit(deposit, "200");
        Site.Money d = lastDeposit();
        // The server stores the amount with two decimals, so an entry of 200 reads back as
        // "200.00", and a new deposit starts pending.
        assertEquals("微信扫码 200.00 " + Site.PENDING, d.method + " " + d.amount + " " + d.state);
        Intent page = shadowOf(deposit).getNextStartedActivity();
        assertEquals(webview.class.getName(), page.getComponent().getClassName());
        // The payment page address is the site base plus pay.aspx with the new deposit's id,
        // passed in the "mbernp" extra; the web activity then loads that address unchanged.
        assertEquals(server.base() + "pay.aspx?payid=" + d.id, page.getStringExtra("mbernp"));
        webview web = Robolectric.buildActivity(webview.class, page).setup().get();
        assertEquals(page.getStringExtra("mbernp"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // A successful submit clears the amount field.
        assertEquals("", ((EditText) deposit.findViewById(R.id.input_money)).getText().toString());
    }

    @Test
    public void aMethodTheSiteRefusesDoesNotSubmitThePreviousOne() throws Exception {
        WithdrawalActivity deposit = openDeposit();
        choose(deposit, 0, "微信扫码");
        // Removing the second method on the server makes the site refuse it when tapped; the later
        // submit must then neither add a deposit nor start a page, so the earlier choice of the
        // first method is not reused.
        server.site().payMethods.remove(1);
        choose(deposit, 1, "支付宝扫码");
        assertEquals("该支付方式暂不可用", message());
        press(android.R.id.button1);
        submit(deposit, "200");
        assertEquals(3, server.site().deposits("test01").size());
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    @Test
    public void bankTransferPicksAReceivingCardAndIsRecordedThenConfirmed() throws Exception {
        WithdrawalActivity deposit = openDeposit();
        choose(deposit, 3, "银行转帐");
        // Bank transfer shows the payee name filled in from the server, and the bank spinner
        // starts on the placeholder, which is why submitting 500 first asks for a bank kind.
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.mode2).getVisibility());
        assertEquals("王小明", ((EditText) deposit.findViewById(R.id.payee_name)).getText().toString());
        Spinner banks = deposit.findViewById(R.id.bank_choose);
        assertEquals(Site.PLACEHOLDER_BANK, banks.getSelectedItem());
        submit(deposit, "500");
        assertEquals("请选择银行种类", alertText());
        press(android.R.id.button1);

        // Index 2 is a real bank, so this submit opens the receiving-card dialog; submitting there
        // without picking a card is refused.
        banks.setSelection(2);
        submit(deposit, "500");
        Dialog cardsDialog = WithdrawalDialog.mDialog;
        assertTrue(cardsDialog.isShowing());
        TableLayout cards = cardsDialog.findViewById(R.id.bank_choose);
        assertEquals(2, cards.getChildCount());
        click(cardsDialog.findViewById(R.id.bank_submit));
        assertEquals("请点选所要存款帐户", alertText());
        press(android.R.id.button1);

        // Each table row wraps a card whose third child is the account row: the account number is
        // at index 1 and the copy button at index 2, which puts the number on the clipboard and
        // shows a toast.
        ViewGroup card = (ViewGroup) ((ViewGroup) cards.getChildAt(1)).getChildAt(0);
        ViewGroup accountRow = (ViewGroup) card.getChildAt(2);
        assertEquals("6214830100556677", ((TextView) accountRow.getChildAt(1)).getText().toString());
        click(accountRow.getChildAt(2));
        assertEquals("帐号已复制!!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6214830100556677", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the card selects it; the confirmation then lists bank, payee, branch, account
        // and amount, and its button2 is the one that sends the deposit.
        click(card);
        click(cardsDialog.findViewById(R.id.bank_submit));
        assertEquals("银行: 招商银行\n收款人: 金盛科技有限公司\n开户行网点: 深圳南山支行\n帐号: 6214830100556677\n存款金額: 500", alertText());
        press(android.R.id.button2);
        assertTrue(message(), message().startsWith("银行转帐提交成功"));
        Site.Money d = lastDeposit();
        assertEquals("银行转帐 500.00 " + Site.PENDING, d.method + " " + d.amount + " " + d.state);
        // The server note records both the bank picked in the spinner and the receiving card with
        // its account number.
        assertTrue(d.note, d.note.contains("银行=中国建设银行 收款=招商银行/6214830100556677"));

        // Closing the success message also closes the card dialog and shows the waiting-deposit
        // bar, whose finish button marks the deposit's feedback "Y" and hides the bar again.
        press(android.R.id.button1);
        assertFalse(cardsDialog.isShowing());
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.payid_view).getVisibility());
        click(deposit.findViewById(R.id.pay_finish));
        assertEquals("存款单 " + d.id + " 已提交，请等待审核", alertText());
        assertEquals("Y", d.feedback);
        assertEquals(View.GONE, deposit.findViewById(R.id.payid_view).getVisibility());
    }

    @Test
    public void bankTransferWithoutTheBankListAsksForABank() throws Exception {
        WithdrawalActivity deposit = openDeposit();
        OkHttpClient client = Soap.Client;
        // Soap.Client is static and shared by the whole app, so an interceptor fails only the
        // bank-list call, and the finally block restores the original client even if choose
        // throws.
        Soap.Client = client.newBuilder().addInterceptor(chain -> {   // the bank list alone can't be fetched
            if (chain.request().url().encodedPath().contains("banklist")) throw new IOException("timeout");
            return chain.proceed(chain.request());
        }).build();
        try {
            choose(deposit, 3, "银行转帐");
        } finally {
            Soap.Client = client;
        }
        // With no bank list loaded no bank can be selected, so the submit is refused the same way
        // as with the placeholder.
        submit(deposit, "500");
        assertEquals("请选择银行种类", alertText());
    }

    @Test
    public void offlineDepositShowsTheQrAndAWaitingDepositCanBeCancelled() throws Exception {
        WithdrawalActivity deposit = openDeposit();
        choose(deposit, 4, "线下扫码支付");
        assertEquals(View.GONE, deposit.findViewById(R.id.mode2).getVisibility());
        // The offline QR method opens the deposit dialog with its choice section hidden; waitFor
        // polls until the static guid_image is set, which happens once the QR image has loaded.
        submit(deposit, "60");
        Dialog qrDialog = WithdrawalDialog.mDialog;
        assertEquals(View.GONE, qrDialog.findViewById(R.id.choose_view).getVisibility());
        waitFor(() -> WithdrawalActivity.guid_image != null);
        assertEquals("支付宝", ((TextView) qrDialog.findViewById(R.id.deposit_bank)).getText().toString());
        assertEquals("60", ((TextView) qrDialog.findViewById(R.id.deposit_money)).getText().toString());
        // A long press on the QR saves it and confirms with a toast.
        qrDialog.findViewById(R.id.guid_qr).performLongClick();
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());

        // Selecting the offline option and submitting shows a confirmation with only bank and
        // amount; button2 records the deposit, and button1 then closes the success message.
        click(qrDialog.findViewById(R.id.linedown_choose));
        click(qrDialog.findViewById(R.id.bank_submit));
        assertEquals("银行: 支付宝\n存款金額: 60", alertText());
        press(android.R.id.button2);
        Site.Money d = lastDeposit();
        assertEquals("线下扫码支付 60.00 " + Site.PENDING, d.method + " " + d.amount + " " + d.state);
        press(android.R.id.button1);

        // Choosing bank transfer again brings back the bar for the deposit still waiting; its
        // error button cancels that deposit, leaving feedback "N" and the failed state on the
        // server.
        choose(deposit, 3, "银行转帐");
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.payid_view).getVisibility());
        click(deposit.findViewById(R.id.pay_error));
        assertEquals("存款单 " + d.id + " 已取消", alertText());
        assertEquals("N " + Site.FAILED, d.feedback + " " + d.state);
    }

    @Test
    public void depositRecordsListTheDepositsOfThePeriodChosen() throws Exception {
        Dialog records = openRecords();
        TableLayout table = records.findViewById(R.id.tablelayout6);
        // The first search uses the default period, which lists none of test01's deposits and
        // shows the empty notice text08.
        click(records.findViewById(R.id.signbtn));
        assertEquals(0, table.getChildCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.text08).getVisibility());

        click(records.findViewById(R.id.selectDate));
        // The date picker's content holds one layout: its first child group has the year
        // NumberPicker first, and its second child group has the confirm button second.
        ViewGroup picker = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        // The value-change listener is called directly with the year lowered by one, so the label
        // becomes today's date one year back in yyyy-MM-dd form.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
        click(((ViewGroup) picker.getChildAt(1)).getChildAt(1));
        String from = LocalDate.now().minusYears(1).toString();
        assertEquals(from, ((TextView) records.findViewById(R.id.currentDate)).getText().toString());

        click(records.findViewById(R.id.signbtn));
        assertEquals(View.GONE, records.findViewById(R.id.text08).getVisibility());
        assertEquals(3, table.getChildCount());
        // Each record row wraps its own table: row 0 is the header, row 1 the data.
        TableLayout first = (TableLayout) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
        assertEquals("序号 单号 项目 金额 状态 日期", texts((ViewGroup) first.getChildAt(0)));
        Site.Money newest = server.site().deposits("test01").get(0);
        // Expected data row: position 1, deposit id, method, amount with two decimals, "-" in the
        // state column, and the date with a line break between day and time.
        assertEquals("1 " + newest.id + " 微信扫码 300.00 - " + newest.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd\nHH:mm:ss")),
                texts((ViewGroup) first.getChildAt(1)));
    }

    @Test
    public void depositRecordsTellWhenTheSiteFailsAndCloseTheLoadingDialog() throws Exception {
        Dialog records = openRecords();
        // Two failure modes in turn, the error page under "broken/" and a refused connection on
        // port 1: each must show the busy alert and leave no spinner, and button1 dismisses the
        // alert before the next round.
        for (Runnable failure : new Runnable[]{this::serverAnswersErrorPage, AppTestBase::serverUnreachable}) {
            failure.run();
            click(records.findViewById(R.id.signbtn));
            assertEquals("系统繁忙 请稍后再试", alertText());
            assertFalse(spinnerShowing());
            press(android.R.id.button1);
        }
    }

    private static String texts(ViewGroup row) {
        StringBuilder b = new StringBuilder();
        // Joins the children's texts with single spaces; every child must be a TextView, or the
        // cast fails.
        for (int c = 0; c < row.getChildCount(); c++) b.append(c == 0 ? "" : " ").append(((TextView) row.getChildAt(c)).getText());
        return b.toString();
    }
}
