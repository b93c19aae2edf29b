/*
 * Covers the enterprise certification screens, reached from the member centre through
 * MemberCenterTest's helpers. The main flow loads certificationInfo, then uploads a card photo
 * through the source dialog, a gallery pick, CropImage and submit. It then verifies an e-mail
 * address with a code read from the server by member id. After each child screen finishes,
 * returnTo hands its result back so the enterprise screen refreshes its status. The other tests
 * build screens directly to check the camera path and input validation.
 */
package com.velralio.businesstravel.modules.member;

import static com.velralio.businesstravel.modules.member.MemberCenterTest.center;
import static com.velralio.businesstravel.modules.member.MemberCenterTest.open;
import static com.velralio.businesstravel.modules.member.MemberCenterTest.pause;
import static com.velralio.businesstravel.modules.member.MemberCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.support.jhf.cropimage.cropactivity.CropImage;
import com.android.support.jhf.edittextclear.EditTextClearView;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Enterprise certification: its state from the profile, card upload and e-mail verification. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(true);

	/**
	 * Waits until certificationInfo is filled, because the status text is only meaningful after
	 * the profile has loaded.
	 */
	private static EnterpriseCertificationActivity enterprise() throws Exception {
		EnterpriseCertificationActivity enterprise = open(center(), R.id.enterpriseCertificationLayout,
				EnterpriseCertificationActivity.class);
		TestBackend.waitUntil(() -> enterprise.certificationInfo != null);
		return enterprise;
	}

	/** Hands the finished child's result back to the screen that started it. */
	private static void returnTo(Activity parent, Activity child) {
		// Takes (and removes) the parent's next for-result intent and delivers the child's code
		// and data to it. It must therefore be called once for each child start, in the order they
		// were started.
		shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
				shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void type(Activity activity, int id, String text) {
		((EditTextClearView) activity.findViewById(id)).getEditText().setText(text);
	}

	private static void tapAndSee(Activity activity, int id, String toast) throws Exception {
		pause();
		activity.findViewById(id).performClick();
		TestBackend.waitUntil(() -> toast.equals(TestBackend.latestToast()));
	}

	@Test
	public void cardThenEmailCertifyTheEnterprise() throws Exception {
		EnterpriseCertificationActivity enterprise = enterprise();
		assertEquals("未认证", text(enterprise, R.id.authenticateTextView));

		// Card: the picker's gallery row, a photo from the gallery, cropped, shown, uploaded.
		CardAuthenticateActivity card = open(enterprise, R.id.cardAuthenticateLayout, CardAuthenticateActivity.class);
		card.findViewById(R.id.cameraButton).performClick();
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// Position 1 is the gallery row; position 0 is the camera, as cameraPhotoGoesToTheCrop
		// uses.
		sources.performItemClick(null, 1, 1);
		Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
		// A real 900×540 JPEG is written so the crop screen has an image it can decode, and its
		// file Uri comes back as the picker's data.
		ImageIO.write(new BufferedImage(900, 540, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// Only peeked here, because returnTo later takes this same intent from the queue.
		Intent cropIntent = shadowOf(card).peekNextStartedActivityForResult().intent;
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
		// Save is enabled only once the crop screen has loaded the image.
		TestBackend.waitUntil(() -> crop.findViewById(R.id.save).isEnabled());
		crop.findViewById(R.id.save).performClick();
		TestBackend.waitUntil(crop::isFinishing);
		returnTo(card, crop);
		TestBackend.waitUntil(() -> card.findViewById(R.id.submitButton).getVisibility() == View.VISIBLE);
		card.findViewById(R.id.submitButton).performClick();
		TestBackend.waitUntil(() -> card.isFinishing() && "上传成功".equals(TestBackend.latestToast()));
		returnTo(enterprise, card);
		// After the upload result comes back, the status is expected to change to "正在审核".
		TestBackend.waitUntil(() -> "正在审核".equals(text(enterprise, R.id.authenticateTextView)));

		// E-mail: a code to the company address, then the code back.
		EmailAuthenticateActivity email = open(enterprise, R.id.emailAuthenticateLayout, EmailAuthenticateActivity.class);
		// The domain of this address is what later shows as the company name.
		type(email, R.id.emailEditTextClearView, "li.ming@acme-travel.example");
		tapAndSee(email, R.id.getYzmButton, "发送成功");
		Button getCode = (Button) email.findViewById(R.id.getYzmButton);
		TestBackend.waitUntil(() -> getCode.getText().toString().startsWith("重发("));
		assertFalse(getCode.isEnabled());
		String code = TestBackend.server().emailCode(TestBackend.MEMBER_UID);
		type(email, R.id.yzmEditTextClearView, code);
		tapAndSee(email, R.id.submitButton, "验证成功");
		returnTo(enterprise, email);
		TestBackend.waitUntil(() -> "已认证".equals(text(enterprise, R.id.authenticateTextView)));
		assertEquals("acme-travel.example", text(enterprise, R.id.companynameTextView));
		// Once the enterprise is certified, the validation section is hidden.
		assertEquals(View.GONE, enterprise.findViewById(R.id.validateLayout).getVisibility());
	}

	@Test
	public void cameraPhotoGoesToTheCrop() throws Exception {
		CardAuthenticateActivity card = Robolectric.buildActivity(CardAuthenticateActivity.class).setup().get();
		card.findViewById(R.id.cameraButton).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Intent camera = shadowOf(card).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes the photo where it was asked to.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The result data is null because the camera wrote to the EXTRA_OUTPUT path. That path is
		// expected to reach CropImage as the "picturepath" extra.
		shadowOf(card).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = shadowOf(card).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertEquals(photo.getPath(), crop.getStringExtra("picturepath"));
	}

	@Test
	public void emailInputIsCheckedBeforeAndByTheServer() throws Exception {
		// The checks run in order: empty e-mail, malformed e-mail, missing code, short code "12",
		// and then a well-formed "1234" before any code was requested. Every one is refused and
		// the screen stays open.
		EmailAuthenticateActivity email = Robolectric.buildActivity(EmailAuthenticateActivity.class).setup().get();
		type(email, R.id.emailEditTextClearView, "");
		tapAndSee(email, R.id.getYzmButton, "请输入邮箱");
		type(email, R.id.emailEditTextClearView, "li.ming");
		tapAndSee(email, R.id.getYzmButton, "邮箱格式不正确");
		tapAndSee(email, R.id.submitButton, "请输入验证码");
		type(email, R.id.yzmEditTextClearView, "12");
		tapAndSee(email, R.id.submitButton, "请输入正确验证码");
		type(email, R.id.yzmEditTextClearView, "1234");
		tapAndSee(email, R.id.submitButton, "请先获取验证码");
		assertFalse(email.isFinishing());
	}
}
