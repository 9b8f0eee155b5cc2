/*
 * Shows a single full-screen image with a banner ad, a share button, and back and next buttons
 * that reuse the paging logic of the multi-page screens. onCreate sets up the window and views and
 * draws index 0. showImage sets the picture and the "1/1" label. MenuScene's displayInterstitial
 * is called on every resume.
 */
package com.talriNix.Darood.e.Tanjeena;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AyatUlKusi extends Activity implements OnTouchListener {
	SharedPreferences app_preferences;
	TextView pageLabel = null;
	ImageView pic;
	/**
	 * Only the back button reads this, and with one image that button never gets past its range
	 * test, so the value has no effect here.
	 */
	static int countVal = 1;
	ImageButton getback;
	ImageButton getnext;
	ImageButton share;

	/**
	 * With one entry, 0 is the only valid index and the label is always "1/1".
	 */
	Integer[] images = { R.drawable.ayatkursi01 };

	private int currImage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ayaturkursi);
		// Keeps the display awake while this screen is open.
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		currImage = 0;


		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);



		pageLabel = (TextView) findViewById(R.id.usethis);
		// This is only a placeholder. showImage below replaces it with "1/1".
		pageLabel.setText("" + currImage);
		pic = (ImageView) findViewById(R.id.imageView1);
		pic.setOnTouchListener(this);

		getback = (ImageButton) findViewById(R.id.back);
		getnext = (ImageButton) findViewById(R.id.nextmove);
		share = (ImageButton) findViewById(R.id.share);

		showImage(currImage);

		getback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// currImage >= 1 and currImage < 1 can't both hold, so back does nothing on this
				// screen.
				if (currImage >= 1 && currImage < images.length) {
					currImage = currImage - 1;

					if (countVal <= 0) {
						Toast.makeText(AyatUlKusi.this,
								"Starting Page Please Click on Next",
								Toast.LENGTH_SHORT).show();
						currImage = 1;
					} else {
						showImage(currImage);
					}
				}
			}
		});

		getnext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Next moves to 1, fails the range test and is reset to 0 without a redraw, so the
				// single page stays on screen.
				currImage = currImage + 1;

				if (currImage >= 1 && currImage < images.length) {
					showImage(currImage);
				} else {
					currImage = images.length - 1;
				}
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent sharingIntent = new Intent(
						Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text is a store link built from this app's package name.
				String shareBody = "\nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id="
						+ getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});

	}

	public boolean showImage(int index) {
		// Uses currImage for the picture and index for the label; the caller passes currImage, so
		// both agree.
		pic.setImageResource(images[currImage]);

		showPageNumber(index);

		return true;
	}

	public void showPageNumber(int index) {
		pageLabel.setText((index + 1) + "/" + images.length);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves touches on the picture unconsumed.
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume, the first one included.
		MenuScene.getInstance().displayInterstitial();
	}
}
