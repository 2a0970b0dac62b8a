package com.quavivik.box;

import static com.quavivik.box.AccountPages.PAGE_API;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.AccountPages.call;
import static com.quavivik.box.AccountPages.lastCodeTo;
import static com.quavivik.box.AccountPages.newName;
import static com.quavivik.box.AccountPages.openFromSplash;
import static com.quavivik.box.AccountPages.pageLogsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.account.SelectAvatarActivity;
import com.quavivik.account.app.BindPhoneActivity;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.account.app.ModifyHJUserNameActivity;
import com.quavivik.account.app.ModifyPasswordActivity;
import com.quavivik.account.app.MyAccountActivity;
import com.quavivik.account.app.password.LoginFindPasswordActivity;
import com.quavivik.account.app.password.LoginFindPasswordByPhoneActivity;
import com.quavivik.account.app.password.LoginFindPasswordDetailActivity;
import com.quavivik.account.view.CheckSignEdittext;
import com.quavivik.account.view.NewPasswordEditText;
import com.quavivik.account.view.PasswordEditText;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.ui.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.core.R;
import app.core.UserManager;
import stubserver.StubServer;

/**
 * My account, opened from the drawer, against the account stand-in: the rows, avatar,
 * user name, password, find password by phone, bind phone, bind / unbind QQ, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static final String ACCOUNT_API = "http://passport.example";
    private String name;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A registered user logs in on the login page and opens My account from the drawer. */
    @Before
    public void login() {
        freshProcess();
        name = newName();
        call(PAGE_API + "/account/register", "user_name=" + name + "&password=secret123&email=" + name + "@mail.example");
        pageLogsIn(openFromSplash(LoginActivity.class, com.quavivik.box.R.id.loginBtn), "/account/login", name, "secret123");
        assertTrue(UserManager.getInstance().isLogin());
    }

    @After
    public void freshProcess() {
        AccountPages.freshProcess();
        PlayerUi.freshProcess();
    }

    private MyAccountActivity openMyAccount() {
        PlayerUi.host(60000);
        main = PlayerUi.openFromCatalog("1001", "Part A Let's talk", com.quavivik.box.R.id.playerBtn);
        main.findViewById(com.quavivik.box.R.id.imageView).performClick();
        return open(MyAccountActivity.class);
    }

    /** The next activity of that type that the app starts (others started meanwhile are passed over). */
    private static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().visible().get();
    }

    private static int position(MyAccountActivity account, int type) {
        ListView list = (ListView) account.findViewById(R.id.my_account_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MyAccountActivity.AccountItem) list.getAdapter().getItem(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no row " + type);
    }

    /** Taps the row of the given type (1 avatar, 2 name, 3 password, 4 phone, 5-7 WeChat, Weibo, QQ). */
    private static void tapRow(MyAccountActivity account, int type) {
        ListView list = (ListView) account.findViewById(R.id.my_account_listview);
        int p = position(account, type);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
    }

    private static boolean clickable(MyAccountActivity account, int type) {
        ListView list = (ListView) account.findViewById(R.id.my_account_listview);
        return ((MyAccountActivity.AccountItem) list.getAdapter().getItem(position(account, type))).getClickable();
    }

    private static String rowText(MyAccountActivity account, int type) {
        ListView list = (ListView) account.findViewById(R.id.my_account_listview);
        int p = position(account, type);
        TextView des = (TextView) list.getAdapter().getView(p, null, list).findViewById(R.id.my_account_list_item_des);
        return des == null ? null : des.getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        EditText edit = field instanceof EditText ? (EditText) field
                : field instanceof PasswordEditText ? ((PasswordEditText) field).getEditText()
                : field instanceof NewPasswordEditText ? ((NewPasswordEditText) field).getEditText()
                : ((CheckSignEdittext) field).getEditText();
        edit.setText(text);
    }

    /** The confirm button of the dialog on screen (CommonDialog). */
    private static void confirmDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.right_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
    }

    private String token() {
        return UserManager.getInstance().getAccessToken();
    }

    @Test
    public void rowsShowTheAccount() {
        call(ACCOUNT_API + "/account/bind/bind", "third_party=1000&open_id=qq" + name + "&third_token=t&access_token=" + token());
        MyAccountActivity account = openMyAccount();
        await(() -> "已绑定".equals(rowText(account, 7)));
        await(() -> clickable(account, 2));
        assertEquals(name, rowText(account, 2));
        assertEquals("已设置", rowText(account, 3));
        assertEquals("绑定手机", rowText(account, 4));
        assertEquals("未绑定", rowText(account, 5));
    }

    @Test
    public void changeAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyAccountActivity account = openMyAccount();
        tapRow(account, 1);
        SelectAvatarActivity select = open(SelectAvatarActivity.class);
        select.findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
        write(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 300);
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(200, crop.getIntExtra("outputX", 0));
        write(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200);
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, null);

        await(() -> UserManager.getInstance().getUserInfo().getAvatar().contains("/avatar/"));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** What the camera / the crop activity writes: a size x size JPEG. */
    private static void write(Uri uri, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(uri.getPath()))) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void changeUserName() {
        MyAccountActivity account = openMyAccount();
        await(() -> clickable(account, 2));
        tapRow(account, 2);
        ModifyHJUserNameActivity page = open(ModifyHJUserNameActivity.class);
        type(page, R.id.user_name_edit, "ab");
        page.findViewById(R.id.button_ok).performClick();
        assertEquals("用户名长度为4-20个字节", ShadowToast.getTextOfLatestToast());

        String newName = newName();
        type(page, R.id.user_name_edit, newName);
        page.findViewById(R.id.button_ok).performClick();
        confirmDialog();
        await(() -> newName.equals(UserManager.getInstance().getUserName()));
        assertTrue(page.isFinishing());
        assertEquals(newName, rowText(account, 2));
    }

    @Test
    public void changePassword() {
        MyAccountActivity account = openMyAccount();
        tapRow(account, 3);
        ModifyPasswordActivity page = open(ModifyPasswordActivity.class);
        type(page, R.id.modify_password_password, "secret123");
        type(page, R.id.modify_password_new_password, "12345678");
        page.findViewById(R.id.button_confirm).performClick();
        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());

        type(page, R.id.modify_password_new_password, "newpass456");
        page.findViewById(R.id.button_confirm).performClick();
        await(page::isFinishing);
        assertEquals(3, call(PAGE_API + "/account/login", "user_name=" + name + "&password=secret123").get("status").getAsInt());
        assertEquals(0, call(PAGE_API + "/account/login", "user_name=" + name + "&password=newpass456").get("status").getAsInt());
    }

    @Test
    public void findPasswordByPhone() {
        String phone = bindPhoneOnServer();
        MyAccountActivity account = openMyAccount();
        tapRow(account, 3);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        modify.findViewById(R.id.password_input_forget).performClick();
        LoginFindPasswordActivity find = open(LoginFindPasswordActivity.class);
        assertEquals(name, ((TextView) find.findViewById(R.id.edittextAccount)).getText().toString());
        find.findViewById(R.id.button_next).performClick();
        LoginFindPasswordDetailActivity detail = open(LoginFindPasswordDetailActivity.class);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) detail.findViewById(R.id.et_findpwd_phonenumber)).getText().toString());
        detail.findViewById(R.id.ll_findpwd_phonenumber).performClick();
        LoginFindPasswordByPhoneActivity byPhone = open(LoginFindPasswordByPhoneActivity.class);
        await(() -> "发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        type(byPhone, R.id.setting_check_sign_edittext, lastCodeTo(phone));
        type(byPhone, R.id.setting_new_password_edittext, "found789x");
        byPhone.findViewById(R.id.button_confirm).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        assertTrue(byPhone.isFinishing());
        assertEquals(0, call(PAGE_API + "/account/login", "user_name=" + phone + "&password=found789x").get("status").getAsInt());
    }

    /** A phone bound earlier (as the app's bind page does it). */
    private String bindPhoneOnServer() {
        String phone = newPhone();
        call(ACCOUNT_API + "/account/sms/send", "type=1004&mobile=" + phone);
        call(ACCOUNT_API + "/account/user/bind_phone", "access_token=" + token() + "&mobile=" + phone + "&code=" + lastCodeTo(phone));
        return phone;
    }

    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void bindPhone() {
        MyAccountActivity account = openMyAccount();
        tapRow(account, 4);
        BindPhoneActivity page = open(BindPhoneActivity.class);
        type(page, R.id.bind_phone_num, "12345");
        page.findViewById(R.id.check_sign_bt).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(page, R.id.bind_phone_num, phone);
        page.findViewById(R.id.check_sign_bt).performClick();
        await(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.findViewById(R.id.check_sign_bt).isEnabled());
        type(page, R.id.bind_phone_check_sign, lastCodeTo(phone));
        page.findViewById(R.id.bind_phone_bt).performClick();
        await(page::isFinishing);
        assertEquals(phone, UserManager.getInstance().getUserInfo().getMobile());
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), rowText(account, 4));
    }

    @Test
    public void bindAndUnbindThirdParty() {
        call(ACCOUNT_API + "/account/bind/bind", "third_party=1000&open_id=qq" + name + "&third_token=t&access_token=" + token());
        MyAccountActivity account = openMyAccount();
        await(() -> "已绑定".equals(rowText(account, 7)));
        tapRow(account, 7);
        confirmDialog();
        await(() -> "未绑定".equals(rowText(account, 7)));
        assertEquals(0, call(ACCOUNT_API + "/account/bind/info", "access_token=" + token()).getAsJsonArray("data").size());

        // binding goes to the QQ SDK, which cancels without the QQ app
        tapRow(account, 7);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    /** QQ installed: its answer to the binding (result 10101) reaches My account, whose row shows it bound. */
    @Test
    public void bindQqThroughTheApp() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MyAccountActivity account = openMyAccount();
        await(() -> "未绑定".equals(rowText(account, 7)));
        tapRow(account, 7);
        Intent request = shadowOf(account).getNextStartedActivityForResult().intent;
        shadowOf(account).receiveResult(request, 10101, new Intent().putExtra("key_response",
                "{\"openid\":\"qq" + name + "\",\"access_token\":\"t1\",\"expires_in\":\"7776000\"}"));
        await(() -> "已绑定".equals(rowText(account, 7)));
        assertEquals(1000, call(ACCOUNT_API + "/account/bind/info", "access_token=" + token())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("third_party").getAsInt());
    }

    @Test
    public void logoutBackToSplash() {
        MyAccountActivity account = openMyAccount();
        ListView list = (ListView) account.findViewById(R.id.my_account_listview);
        list.getAdapter().getView(position(account, 8), null, list).findViewById(R.id.logout_bt).performClick();
        confirmDialog();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(account.isFinishing());
        started(StartUpActivity.class);
    }
}
