/*
 * Exercises the ATM dialog opened from the home screen's ATM icon: withdrawal checks and
 * submission, the recall of game wallet money, and binding a bank card through the add-card
 * dialog. Each test signs in as test01 and compares the dialog's text with the stub site's state
 * before and after an action. Confirmation and error alerts are answered through press, which taps
 * a button of whichever dialog was shown last. row reads a listed card out of the add-card
 * dialog's nested table.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;

import java.math.BigDecimal;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The ATM dialog (TatmDialog + WatmActivity): withdrawal, recall of game wallets, and binding bank cards. */
public class WithdrawalTest extends AppTestBase {

    /** Signed in as test01 (balance 1000, one card), the home screen's ATM icon tapped. */
    private Dialog openAtm(MainActivity home) {
        click(home.findViewById(R.id.ATMImage));
        // Read after the tap, when the tap has set the dialog's static.
        return TatmDialog.mDialog;
    }

    private void press(int button) {
        // Acts on the newest dialog, so it answers the alert just shown rather than the ATM
        // dialog.
        click(latestDialog().findViewById(button));
    }

    private static String text(Dialog d, int id) {
        return String.valueOf(((TextView) d.findViewById(id)).getText());
    }

    @Test
    public void withdrawalLowersTheBalanceShownAgainThenShowsUnderReview() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        Dialog atm = openAtm(home);
        assertEquals("1000.00", text(atm, R.id.umoney));
        assertEquals("中国工商银行 (尾1234)", ((Spinner) atm.findViewById(R.id.spinner)).getSelectedItem());
        TableLayout audit = atm.findViewById(R.id.tablelayout6);
        // The audit table lists two earlier withdrawals; the oldest is the last child.
        assertEquals(2, audit.getChildCount());
        // Path: record, its first child, then that layout's second row, whose columns 2 and 3 hold
        // method and amount.
        ViewGroup oldest = (ViewGroup) ((ViewGroup) ((ViewGroup) audit.getChildAt(audit.getChildCount() - 1)).getChildAt(0)).getChildAt(1);
        assertEquals("银行转帐 500.00", ((TextView) oldest.getChildAt(2)).getText() + " " + ((TextView) oldest.getChildAt(3)).getText());
        assertEquals(View.GONE, atm.findViewById(R.id.watmce).getVisibility());

        ((EditText) atm.findViewById(R.id.cmoney)).setText("300");
        click(atm.findViewById(R.id.signbtn));
        assertTrue(message(), message().startsWith("提现申请已提交"));
        // Submitting takes the 300 off the site balance at once: 1000 - 300 = 700.00; the new
        // withdrawal is the third, index 2, and is pending.
        assertEquals(new BigDecimal("700.00"), server.site().balance("test01"));
        Site.Money w = server.site().withdrawals("test01").get(2);
        assertEquals("300.00 中国工商银行 " + Site.PENDING, w.amount + " " + w.method + " " + w.state);

        press(android.R.id.button1);
        // Only after the alert is confirmed do the ATM dialog and the home screen show the new
        // balance; the amount field is emptied and the under-review marks appear.
        assertEquals("700.00", text(atm, R.id.umoney));
        assertEquals("700.00", ((TextView) home.findViewById(R.id.money)).getText().toString());
        assertEquals("", text(atm, R.id.cmoney));
        assertEquals(View.VISIBLE, atm.findViewById(R.id.watmce).getVisibility());
        assertEquals(View.VISIBLE, atm.findViewById(R.id.checkimage).getVisibility());
    }

    @Test
    public void withdrawalWorksAgainAfterTheBalanceCouldNotBeRead() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        // The first opening reads the balance normally; the second fails to read it, and the
        // server is restored before submitting, which must then go through.
        openAtm(home).dismiss();
        serverUnreachable();
        Dialog atm = openAtm(home);
        pointAt(server.base());
        ((EditText) atm.findViewById(R.id.cmoney)).setText("300");
        click(atm.findViewById(R.id.signbtn));
        assertTrue(message(), message().startsWith("提现申请已提交"));
    }

    @Test
    public void withdrawalChecksAmountAndAsksForACardFirst() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        Dialog atm = openAtm(home);
        click(atm.findViewById(R.id.signbtn));
        assertEquals("请输入提现金额!!", alertText());
        press(android.R.id.button1);
        // 50 is below the 100 minimum and 1001 above the 1000 maximum; each is rejected and the
        // amount field cleared.
        for (String amount : new String[]{"50", "1001"}) {
            ((EditText) atm.findViewById(R.id.cmoney)).setText(amount);
            click(atm.findViewById(R.id.signbtn));
            assertEquals("提现金额须在 100 至 1000 元之间", message());
            press(android.R.id.button1);
            assertEquals("", text(atm, R.id.cmoney));
        }
        // Neither rejected amount touches the balance or adds a withdrawal.
        assertEquals(new BigDecimal("1000.00"), server.site().balance("test01"));
        assertEquals(2, server.site().withdrawals("test01").size());

        atm.dismiss();
        // With no card held, opening the ATM asks for one, and confirming leads to the add-card
        // dialog.
        server.site().cards.clear();
        openAtm(home);
        assertEquals("请先绑银行卡", alertText());
        press(android.R.id.button1);
        assertTrue(AddbankcardDialog.mDialog.isShowing());
    }

    @Test
    public void bindingACardChecksFieldsThenListsTheNewCard() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(openAtm(home).findViewById(R.id.newaccount));
        Dialog add = AddbankcardDialog.mDialog;
        TableLayout cards = add.findViewById(R.id.tablelayout6);
        assertEquals(1, cards.getChildCount());
        assertEquals("中国工商银行 王小明 尾1234 深圳", row(cards, 0));
        Spinner banks = add.findViewById(R.id.spinner);
        assertEquals(Site.PLACEHOLDER_BANK, banks.getSelectedItem());

        // Each pass fills one more field and expects the alert for the next missing one; the first
        // pass fills nothing, since its id is 0. The last alert asks for a bank because the
        // spinner still shows the placeholder.
        String[][] fields = {{"请输入开户帐号", null}, {"请输入开户行", "6217000011112222"}, {"请输入开户名称", "深圳福田"},
                {"选择银行种类", "王小明"}};
        int[] ids = {0, R.id.cardno, R.id.bankcity, R.id.cname};
        for (int i = 0; i < fields.length; i++) {
            if (ids[i] != 0) ((EditText) add.findViewById(ids[i])).setText(fields[i][1]);
            click(add.findViewById(R.id.signbtnbank));
            assertEquals(fields[i][0], alertText());
            press(android.R.id.button1);
        }
        assertEquals(1, server.site().cards("test01").size());

        // Picking a real bank completes the form, so the bind succeeds.
        banks.setSelection(2);
        click(add.findViewById(R.id.signbtnbank));
        assertEquals("绑定银行卡成功", alertText());
        press(android.R.id.button1);
        Site.Card card = server.site().cards("test01").get(1);
        assertEquals("中国建设银行 6217000011112222 深圳福田 王小明", card.bank + " " + card.cardno + " " + card.city + " " + card.name);
        Dialog reopened = AddbankcardDialog.mDialog;
        // Success reopens the add-card dialog as a new instance, which lists both cards.
        assertNotSame(add, reopened);
        assertTrue(reopened.isShowing());
        TableLayout listed = reopened.findViewById(R.id.tablelayout6);
        assertEquals(2, listed.getChildCount());
        // The listed tail is the last four digits of 6217000011112222.
        assertEquals("中国建设银行 王小明 尾2222 深圳福田", row(listed, 1));
    }

    @Test
    public void bindingACardShowsTheSitesRefusalAndAsksForABankWhileTheBankListIsMissing() throws Exception {
        signIn("test01", "abc12345");
        Dialog atm = openAtm(launch());
        // The card number already bound to test01 is reused, so the site refuses the bind.
        String[] card = {server.site().cards("test01").get(0).cardno, "深圳", "王小明"};
        Dialog add = newCard(atm, card);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(2);
        click(add.findViewById(R.id.signbtnbank));
        assertEquals("该卡号已被绑定", alertText());
        press(android.R.id.button1);

        add.dismiss();
        // With an error page served, the bank list is never filled, so the dialog asks for a bank
        // and no card is added.
        serverAnswersErrorPage();
        click(newCard(atm, card).findViewById(R.id.signbtnbank));
        assertEquals("选择银行种类", alertText());
        assertEquals(1, server.site().cards("test01").size());
    }

    /** the add-card dialog opened from the ATM dialog, its card number, branch and name filled in. */
    private Dialog newCard(Dialog atm, String[] card) {
        click(atm.findViewById(R.id.newaccount));
        int[] ids = {R.id.cardno, R.id.bankcity, R.id.cname};
        for (int i = 0; i < ids.length; i++) ((EditText) AddbankcardDialog.mDialog.findViewById(ids[i])).setText(card[i]);
        return AddbankcardDialog.mDialog;
    }

    /** bankname, name, card tail and branch of the card listed in the given row. */
    private static String row(TableLayout cards, int i) {
        // The card's values sit in the second row of the record's first child; they are joined
        // with single spaces.
        ViewGroup values = (ViewGroup) ((ViewGroup) ((ViewGroup) cards.getChildAt(i)).getChildAt(0)).getChildAt(1);
        StringBuilder b = new StringBuilder();
        for (int c = 0; c < values.getChildCount(); c++) b.append(c == 0 ? "" : " ").append(((TextView) values.getChildAt(c)).getText());
        return b.toString();
    }

    @Test
    public void recallMovesGameWalletsBackAndShowsTheBalanceAgain() throws Exception {
        // A PT game wallet of 250.00 is recalled into the main balance: 1000 + 250 = 1250.00.
        server.site().member("test01").wallets.put("PT", new BigDecimal("250.00"));
        signIn("test01", "abc12345");
        MainActivity home = launch();
        Dialog atm = openAtm(home);
        assertEquals("1000.00", text(atm, R.id.umoney));
        click(atm.findViewById(R.id.signbtn2));
        assertEquals("已将 250.00 元转回主帐户，主帐户余额 1250.00 元", message());
        assertEquals(new BigDecimal("1250.00"), server.site().balance("test01"));
        press(android.R.id.button1);
        // After the alert is confirmed, the ATM dialog shows the new balance read again.
        assertEquals("1250.00", text(atm, R.id.umoney));
    }
}
