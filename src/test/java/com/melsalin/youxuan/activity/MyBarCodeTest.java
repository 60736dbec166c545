/*
 * Signs in a member, opens the member code screen and decodes both code images with ZXing,
 * expecting the member's userCode from each. It also checks that the wake lock is held while the
 * screen is resumed, released on pause and taken again on resume. The read helper turns
 * transparent pixels into white before decoding, so the images decode as they look on the screen's
 * white card.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.entity.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** The member code screen draws a barcode and a QR code of the member code. */
@RunWith(RobolectricTestRunner.class)
public class MyBarCodeTest {

	@Test
	public void barcodeAndQrCodeReadBackAsMemberCode() throws Exception {
		UserProfile member = TestSupport.signIn(RuntimeEnvironment.getApplication());
		// The controller is kept so the test can drive pause and resume on the same screen.
		ActivityController<MyBarCode> controller = Robolectric.buildActivity(MyBarCode.class).setup();
		MyBarCode screen = controller.get();
		assertEquals(member.userCode, read(screen, R.id.iv_one_code));
		assertEquals(member.userCode, read(screen, R.id.iv_two_code));
		// the screen stays on while the code shows, and only then
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** Reads the code drawn in an image view, as it shows on the screen's white card. */
	private static String read(MyBarCode screen, int id) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// getPixels fills the array row by row as ARGB ints, with width as the stride.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			// RGBLuminanceSource uses only the colour bits, so a fully transparent pixel with zero
			// colour would read as black. Turning it into opaque white matches the card behind the
			// image.
			if (pixels[i] >>> 24 == 0) {
				pixels[i] = 0xffffffff;
			}
		}
		// MultiFormatReader tries every format it knows, so the same helper reads both the barcode
		// and the QR code.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
	}
}
