/*
 * Shows the user's code twice: as a CODE_128 barcode and as a QR code with the launcher icon in
 * its centre, both drawn into bitmaps from the same userCode when the screen is created. onCreate
 * first forces full window brightness, then looks up views, then calls generateBarcode and
 * generateQrCode. Those two methods store their bitmaps in fields that onClick later puts into
 * enlarged dialogs. A wake lock created in onCreate is acquired in onResume and released in
 * onPause, so the screen stays on while the activity is in front.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.util.ImageUtils;
import com.melsalin.youxuan.view.TouchDismissDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 *  我的条形码
 */
public class MyBarCode extends Activity implements OnClickListener {

	private ImageView oneCodeImage;
	private Bitmap oneCodeBitmap;
	/**
	 * Colours are ARGB ints: 0xff000000 is opaque black and 0xffffffff opaque white; the barcode
	 * loop uses only black, the QR loop uses both.
	 */
	int blackColor = 0xff000000;// 条形码颜色(黑色)
	int whiteColor = 0xffffffff;// 条形码底色（白色）
	private ImageView twoCodeImage;
	private Bitmap twoCodeBitmap;
	private TextView myBarCodeText;
	private ImageView backButton;
	private TextView codeText;
	private String codeContent;
	private PowerManager powerManager = null;
	private WakeLock wakeLock = null;
	/**
	 * 生成条形码
	 * @param content 条形码内容
	 */
	private void generateBarcode(String content) {
		try {
			MultiFormatWriter writer	=	new MultiFormatWriter();
			// Asks for a 500x200 CODE_128 matrix, but the writer widens it if the content needs
			// more modules, so the loops below take the real size from the matrix instead of these
			// numbers.
			BitMatrix matrix = writer.encode(content, BarcodeFormat.CODE_128, 500, 200);
			int width = matrix.getWidth();// 条形码的宽度
			int height = matrix.getHeight();// 条形码的高度
			// Cells never assigned stay 0, which in ARGB_8888 is fully transparent, so the bars
			// sit on whatever background the ImageView shows.
			int[] pixels = new int[width * height];// 初始化像素数组
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixels are stored row by row: in a 500-wide matrix, x=3 and y=2 land at
					// 2*500+3 = 1003, which matches the stride of width passed to setPixels.
					if (matrix.get(x, y)) {
						pixels[y * width + x] = blackColor;
					}
				}
			}
			// 新建bitmap图像对象并读取像素值到图像
			oneCodeBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);// 构建图像
			oneCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			// 将生成的条形码设置给ImageView显示
			oneCodeImage.setImageBitmap(oneCodeBitmap);
			codeText.setText(content);
		} catch (WriterException e) {
			// On a WriterException nothing is assigned, so oneCodeBitmap keeps its earlier value
			// (null on first run) and the dialog in onClick shows no barcode.
			e.printStackTrace();
		}
		}
		
		/**
		 * 生成二维码
		 */
		public void generateQrCode(String content) {
		    try {
		    	// Cleared first so a failed encode leaves null for onClick, rather than an older
		    	// bitmap.
		    	twoCodeBitmap		=	null;
				//生成中心logo
		    	Bitmap 		logoBitmap 		=		BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		    	// The loop below reads logo coordinates 1 to 159, so scaleBitmap must be at least
		    	// 160 pixels in each direction or getPixel throws.
		    	Bitmap 		scaleBitmap		=		ImageUtils.resizeBitmap(logoBitmap, 80);
		        Hashtable<EncodeHintType, Object>  	hints 		= 	new Hashtable<EncodeHintType, Object>();
		        // H is the highest QR error-correction level, so scanners can still recover the
		        // modules hidden under the logo; MARGIN 1 keeps a one-module quiet zone, and utf-8
		        // allows non-ASCII content.
		        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);   
		        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
		        hints.put(EncodeHintType.MARGIN, 1);
		        MultiFormatWriter writer	=	new MultiFormatWriter();
		        BitMatrix matrix	=	writer.encode(content, BarcodeFormat.QR_CODE, 790, 790,hints);
		        int width 	= 	matrix.getWidth();
		        int height 	= 	matrix.getHeight();
		        int halfW = width / 2;
		        int halfH = height / 2;
		        
		        int[] 	pixelArray = new int[width * height];
		        for (int y = 0; y < height; y++) {
		            for (int x = 0; x < width; x++) {
		                 // 中心 160x160 区域绘制logo
		                 if (x > halfW - 80 && x < halfW
		                            + 80
		                            && y > halfH - 80
		                            && y < halfH + 80) {
		                        // The test is strict on both sides. With a 790x790 matrix (halfW =
		                        // halfH = 395), the logo covers x and y from 316 to 474, which is
		                        // 159 pixels each way, and maps them to logo coordinates 1 to 159.
		                        // About 25,000 of 624,100 pixels, roughly 4%, replace QR modules.
		                        pixelArray[y * width + x] = scaleBitmap.getPixel(x - halfW
		                                + 80, y - halfH + 80);
		                    } else {
		                    	//根据设置的颜色信息给数组赋颜色值
		                        if (matrix.get(x, y)) {
		                        	pixelArray[y * width + x] = blackColor;
		                        }else {
		                        	pixelArray[y * width + x] = whiteColor;
								}
		                    }
		            }
		        }
		        //创建一个颜色位图
		        twoCodeBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
		        //设置图像像素
		        twoCodeBitmap.setPixels(pixelArray, 0, width, 0, 0, width, height);
		        twoCodeImage.setImageBitmap(twoCodeBitmap);
		    } catch (WriterException e) {
		        e.printStackTrace();
		    }
		}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_one_code:
			// 弹出对话框
			View oneCodeDialogView	=	LayoutInflater.from(MyBarCode.this).inflate(R.layout.one_code_dialog_view, null);
			// Rotating 90° about the centre and scaling by 1.5 turns the wide barcode upright and
			// enlarges it; with a 20 ms duration and fillAfter, the view reaches that end state
			// almost at once and keeps it.
			RotateAnimation rotateAnimation	=	new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			ScaleAnimation scaleAnimation	=	new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			AnimationSet animationSet	=	new AnimationSet(true);
			animationSet.addAnimation(rotateAnimation);
			animationSet.addAnimation(scaleAnimation);
			animationSet.setFillAfter(true);
			animationSet.setDuration(20);
			oneCodeDialogView.setAnimation(animationSet);
			((ImageView)oneCodeDialogView.findViewById(R.id.iv_code_dialog)).setImageBitmap(oneCodeBitmap);
			((TextView)oneCodeDialogView.findViewById(R.id.tv_code_dialog)).setText(codeContent);
			TouchDismissDialog touchDismissDialog	=	new TouchDismissDialog(MyBarCode.this);
			touchDismissDialog.setContentView(oneCodeDialogView);
			
			touchDismissDialog.show();
			// Started after show(), so the animation runs on the view once it is inside the
			// dialog's window.
			oneCodeDialogView.startAnimation(animationSet);
			break;
		case R.id.iv_two_code:
			//弹出对话框
			View twoCodeDialogView	=	LayoutInflater.from(MyBarCode.this).inflate(R.layout.two_code_dialog_view, null);
			((ImageView)twoCodeDialogView.findViewById(R.id.iv_two_code_dialog)).setImageBitmap(twoCodeBitmap);
			// The QR code is already square, so only the 1.5x scale is applied, with no rotation.
			ScaleAnimation twoCodeScaleAnimation	=	new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			twoCodeScaleAnimation.setDuration(20);
			twoCodeScaleAnimation.setFillAfter(true);
			twoCodeDialogView.setAnimation(twoCodeScaleAnimation);
			TouchDismissDialog touchDismissDialog1 = new TouchDismissDialog(MyBarCode.this);
			touchDismissDialog1.setContentView(twoCodeDialogView);
			touchDismissDialog1.show();
			twoCodeDialogView.startAnimation(twoCodeScaleAnimation);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window attributes are changed before super.onCreate: full brightness override for as
		// long as this window is shown, and no dimming behind it.
		WindowManager.LayoutParams layoutParams	=	getWindow().getAttributes();
		layoutParams.screenBrightness	=	WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		layoutParams.dimAmount	=	0.0f;
		getWindow().setAttributes(layoutParams);
		super.onCreate(savedInstanceState);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK), "My Lock");
		// Not reference counted, so one release() undoes any number of acquire() calls, and
		// release in onPause and again in onDestroy needs no count of how often onResume acquired.
		wakeLock.setReferenceCounted(false);
		setContentView(R.layout.activity_my_bar_code);
		// 获取组件引用
		oneCodeImage = (ImageView) findViewById(R.id.iv_one_code);
		oneCodeImage.setOnClickListener(this);
		myBarCodeText = (TextView) findViewById(R.id.tv_my_bar_code);
		codeText = (TextView) findViewById(R.id.tv_code);
		twoCodeImage = (ImageView) findViewById(R.id.iv_two_code);
		twoCodeImage.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BackClickListener(MyBarCode.this));
		myBarCodeText.setOnClickListener(new CodeClickListener(MyBarCode.this));
		// The single value both codes encode; userProfile must already be set on the application
		// object before this screen opens, or this dereference fails.
		codeContent	=	YouXuanApplication.getInstance().userProfile.userCode;
		//生成条形码
		generateBarcode(codeContent);
		generateQrCode(codeContent);
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		wakeLock.release();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with release in onPause, so the lock is held only while the activity is in the
		// foreground.
		wakeLock.acquire();
	}
	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
	}
}
