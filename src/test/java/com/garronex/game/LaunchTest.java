/*
 * Robolectric tests of the launch flow: the splash activity's privacy dialog, the permission step,
 * and MainActivity's feedback dialog. Dialogs are reached through ShadowDialog.getLatestDialog and
 * their views by resource id. Started activities are read from the shadow application's queue, one
 * per getNextStartedActivity call.
 */
package com.garronex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cjml.cltd.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher: the privacy dialog on the first launch, the permission step, the splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void agreeingStartsTheSdkAndTheGame() {
		// The phone-state permission is granted first, so no permission request stands between
		// agreeing and MainActivity starting.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		LandSplashActivity splash = Robolectric.buildActivity(LandSplashActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
		CharSequence text = ((TextView) dialog.findViewById(R.id.wv)).getText();
		assertTrue(text.toString().startsWith("本软件尊重并保护所有使用服务用户的个人隐私权"));
		// The first clickable span in the dialog text must open a view intent for the policy page,
		// and clicking it must not count as agreeing.
		ClickableSpan link = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)[0];
		link.onClick(dialog.findViewById(R.id.wv));
		assertEquals("https://privacy.mi.com/xiaomigame-sdk/zh_CN/", shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(MyApplication.application.getPrivacy());

		// Agreeing must store the flag, mark the user as agreed in the SDK and start the SDK,
		// close the dialog, hide the ad container, and finish into MainActivity.
		dialog.findViewById(R.id.tv_agree).performClick();
		assertTrue(MyApplication.application.getPrivacy());
		assertTrue(MiCommplatform.getInstance().isUserAgreed());
		assertTrue(MiCommplatform.getInstance().isStarted());
		assertFalse(dialog.isShowing());
		assertEquals(View.GONE, splash.findViewById(R.id.splash_ad_container).getVisibility());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// After agreeing, a second launch shows no new dialog, so the latest dialog is still the
		// first one.
		Robolectric.buildActivity(LandSplashActivity.class).setup();
		assertSame("no dialog the next time", dialog, ShadowDialog.getLatestDialog());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void decliningEndsTheProcess() {
		// Nothing is granted or agreed here, so the dialog appears. Declining must kill the
		// process and store no agreement.
		Robolectric.buildActivity(LandSplashActivity.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_agree).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(MyApplication.application.getPrivacy());
	}

	@Test
	public void refusedPermissionSendsToSettings() {
		// initSdk runs beforehand, so this launch goes to the permission request rather than the
		// dialog.
		MyApplication.application.initSdk();
		LandSplashActivity splash = Robolectric.buildActivity(LandSplashActivity.class).setup().get();
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
		// A denial delivered with request code 100 must show a toast naming the permission, open
		// the app's settings page and finish the splash.
		splash.onRequestPermissionsResult(100, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void feedbackNeedsText() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Confirming with no text must keep the dialog open with the first toast. After text is
		// typed, confirming shows the second toast and closes it.
		main.showPrivacy(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertEquals("输入内容不能为空!", toastText());
		assertTrue(dialog.isShowing());
		((TextView) dialog.findViewById(R.id.tv_feeback)).setText("too hard");
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertEquals("提交成功!", toastText());
		assertFalse(dialog.isShowing());
	}

	static String toastText() {
		// These toasts carry their own layout, so the text is read from its toast_text view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}
}
