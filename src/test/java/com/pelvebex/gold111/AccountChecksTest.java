/*
 * Robolectric tests that open the login, register and change-password dialogs from MainActivity
 * and check each local validation. They check the message shown, the order in which the checks
 * fire and which fields are cleared. They also check that the named server call stays absent from
 * server.calls() until the input passes. Inputs are set with AccountTest.type, and each message is
 * closed through the dialog's positive button before the next attempt.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import static com.pelvebex.gold111.AccountTest.prefs;
import static com.pelvebex.gold111.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and error paths of the account screens. */
public class AccountChecksTest extends AppTestBase {

    /**
     * android.R.id.button1 is the positive button of an AlertDialog. Unlike the confirm in
     * AccountTest, this one is static and uses tap.
     */
    static void confirm() {
        tap(latestDialog().findViewById(android.R.id.button1));
    }

    /**
     * Reads an EditText's current text. The checks join two fields so that one assertEquals
     * against "" proves both were cleared.
     */
    static String text(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    @Test
    public void loginChecksWrongPasswordAndForgotPassword() {
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        Dialog login = LoginDialog.mDialog;
        tap(login.findViewById(R.id.signbtn));
        // The empty form and an account with no password both stop here, and the count below
        // proves that no Login call was sent.
        assertEquals("請輸入帳號和密碼 !!", alertText());
        confirm();
        type(login, R.id.edittextaccount, "test01");
        tap(login.findViewById(R.id.signbtn));
        assertEquals("請輸入帳號和密碼 !!", alertText());
        confirm();
        assertEquals(0, server.calls().stream().filter("Login"::equals).count());

        type(login, R.id.edittextpw, "wrong999");
        click(login.findViewById(R.id.signbtn));
        assertEquals("密码错误，请重新输入", alertText());
        confirm();
        // A wrong password leaves the sign-in flag at "0" and does not finish the home screen,
        // unlike a successful login.
        assertEquals("0", prefs().getString("singin", "0"));
        assertFalse(home.isFinishing());

        // Forgot-password opens the site's service.aspx through a browser intent and closes the
        // login dialog.
        tap(login.findViewById(R.id.forgetpwdbutn));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base() + "service.aspx", browser.getDataString());
        assertFalse(login.isShowing());
    }

    @Test
    public void forgotPasswordWithoutCustomerServiceSaysSo() {
        // With no service URL, the app shows msg_no_servicer instead, starts nothing and keeps the
        // login dialog open.
        server.site().serviceUrl = "";
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        tap(LoginDialog.mDialog.findViewById(R.id.forgetpwdbutn));
        assertEquals(home.getString(R.string.msg_no_servicer), alertText());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(LoginDialog.mDialog.isShowing());
    }

    @Test
    public void registerChecksInTheCodesOrder() {
        // The have_birthday field setting shows the birthday row, while the email row stays
        // hidden.
        server.site().registerFields.put("have_birthday", "True");
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        click(LoginDialog.mDialog.findViewById(R.id.dialog_regse));
        Dialog reg = RegisterDialog.mDialog;
        assertEquals(View.VISIBLE, reg.findViewById(R.id.birthday2).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.cemail2).getVisibility());
        View sign = reg.findViewById(R.id.signbtn);

        // Empty required fields are reported one at a time in this order: real name, phone,
        // birthday, then the all-fields message for the rest.
        tap(sign);
        assertEquals("請填寫真实姓名", message());
        confirm();
        type(reg, R.id.bankcname, "李四");
        tap(sign);
        assertEquals("請填寫手机号", message());
        confirm();
        type(reg, R.id.cphone, "12345");
        tap(sign);
        assertEquals("請填寫生日", message());
        confirm();
        type(reg, R.id.birthday, "1990-05-20");
        tap(sign);
        assertEquals("請填寫所有欄位", message());
        confirm();

        type(reg, R.id.customNo, "newbie1");
        type(reg, R.id.cpasswd, "pass1234");
        type(reg, R.id.ckpasswd, "pass9999");
        tap(sign);
        assertEquals("密碼不一致，請重新輸入", message());
        confirm();
        // A password mismatch clears both password fields, so they are typed again below.
        assertEquals("", text(reg, R.id.cpasswd) + text(reg, R.id.ckpasswd));

        type(reg, R.id.cpasswd, "pass1234");
        type(reg, R.id.ckpasswd, "pass1234");
        // Format checks then run in this order: phone, password, birthday, account. Each failure
        // clears only the fields it rejected.
        type(reg, R.id.cphone, "12345");
        tap(sign);
        assertEquals("手機格式錯誤，請重新輸入", message());
        confirm();
        assertEquals("", text(reg, R.id.cphone));

        type(reg, R.id.cphone, "13912345678");
        type(reg, R.id.cpasswd, "ab!");
        type(reg, R.id.ckpasswd, "ab!");
        tap(sign);
        assertEquals("密码格式錯誤，請重新輸入", message());
        confirm();
        assertEquals("", text(reg, R.id.cpasswd) + text(reg, R.id.ckpasswd));

        type(reg, R.id.cpasswd, "pass1234");
        type(reg, R.id.ckpasswd, "pass1234");
        // "1990-05-20" is rejected here, while "1990/05/20" gets past this check in the next step.
        type(reg, R.id.birthday, "1990-05-20");
        tap(sign);
        assertEquals("生日格式錯誤，請重新輸入", message());
        confirm();
        assertEquals("", text(reg, R.id.birthday));

        type(reg, R.id.birthday, "1990/05/20");
        type(reg, R.id.customNo, "a!");
        tap(sign);
        assertEquals("帐号格式錯誤，請重新輸入", message());
        confirm();
        assertEquals("", text(reg, R.id.customNo));
        assertFalse(server.calls().contains("Register"));

        // An existing account passes every local check, reaches the server and gets the
        // already-registered reply. The account and password fields are cleared, and the stored
        // member keeps its password.
        type(reg, R.id.customNo, "test01");
        click(sign);
        assertEquals("这个帐号已经注册过了", message());
        confirm();
        assertEquals("", text(reg, R.id.customNo) + text(reg, R.id.cpasswd));
        assertEquals("abc12345", server.site().member("test01").password);
        assertFalse(home.isFinishing());
    }

    @Test
    public void registerChecksFormatsWhenPhoneIsNotAsked() {
        // Without the phone field, the password format is still checked before the account format.
        server.site().registerFields.put("have_phone", "False");
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        click(LoginDialog.mDialog.findViewById(R.id.dialog_regse));
        Dialog reg = RegisterDialog.mDialog;
        View sign = reg.findViewById(R.id.signbtn);
        type(reg, R.id.bankcname, "李四");
        type(reg, R.id.customNo, "newbie1");
        type(reg, R.id.cpasswd, "ab!");
        type(reg, R.id.ckpasswd, "ab!");
        tap(sign);
        assertEquals("密码格式錯誤，請重新輸入", message());
        confirm();
        type(reg, R.id.customNo, "a!");
        type(reg, R.id.cpasswd, "pass1234");
        type(reg, R.id.ckpasswd, "pass1234");
        tap(sign);
        assertEquals("帐号格式錯誤，請重新輸入", message());
        assertFalse(server.calls().contains("Register"));
    }

    @Test
    public void registerTappedWithoutFieldSettingsStillChecks() {
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        // After serverAnswersErrorPage, the register dialog that opens still reports empty fields.
        serverAnswersErrorPage();
        click(LoginDialog.mDialog.findViewById(R.id.dialog_regse));
        tap(RegisterDialog.mDialog.findViewById(R.id.signbtn));
        assertEquals("請填寫所有欄位", message());
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(home.findViewById(R.id.setting));
        click(setting_dialog.mDialog.findViewById(R.id.change_password));
        Dialog safety = SafetyDialog.mDialog;
        View sign = safety.findViewById(R.id.signbtn);

        // edittextaccoun takes the old password, edittextacco the new one and edittextaccou its
        // repeat. With the repeat empty, the all-fields message shows.
        type(safety, R.id.edittextaccoun, "abc12345");
        type(safety, R.id.edittextacco, "newpass99");
        tap(sign);
        assertEquals("請填寫所有欄位", message());
        confirm();

        type(safety, R.id.edittextaccou, "newpass98");
        tap(sign);
        assertEquals("密碼不一致，請重新輸入", message());
        confirm();
        // A mismatch clears the new and repeat fields but keeps the old password.
        assertEquals("", text(safety, R.id.edittextacco) + text(safety, R.id.edittextaccou));
        assertFalse(server.calls().contains("ChangePassword"));

        type(safety, R.id.edittextaccoun, "notmine1");
        type(safety, R.id.edittextacco, "newpass99");
        type(safety, R.id.edittextaccou, "newpass99");
        click(sign);
        // A wrong old password reaches the server and its reply is shown; the stored password
        // stays unchanged.
        assertEquals("原密码错误", alertText());
        assertEquals("abc12345", server.site().member("test01").password);
    }
}
