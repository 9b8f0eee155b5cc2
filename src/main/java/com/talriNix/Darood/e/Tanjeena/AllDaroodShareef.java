/*
 * Shows a paged set of 71 full-screen images, opening at the page picked through MenuScene's
 * shared instance. onCreate sets up the window, the banner ad and the views, draws the first page,
 * then wires three buttons. Back and next move currImage one step and redraw through showImage,
 * which sets the picture and the "n/total" label. Share sends a text link to the app's store page.
 * Each time the screen resumes, MenuScene's displayInterstitial is called.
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

public class AllDaroodShareef extends Activity implements OnTouchListener {
	SharedPreferences app_preferences;
	TextView pageLabel = null;
	ImageView pic;
	/**
	 * Taken from MenuScene's value each time the screen is created. Only the back button reads it.
	 */
	int countVal = MenuScene.getInstance().value - 1;
	ImageButton getback;
	ImageButton getnext;
	ImageButton share;

	/**
	 * Page order follows array order: index i is shown with the label i+1 out of images.length,
	 * here 71.
	 */
	Integer[] images = { R.drawable.sliding01, R.drawable.sliding02,
			R.drawable.sliding03, R.drawable.sliding04, R.drawable.sliding05,
			R.drawable.sliding06, R.drawable.sliding07, R.drawable.sliding08,
			R.drawable.sliding09, R.drawable.sliding10, R.drawable.sliding11,
			R.drawable.sliding12, R.drawable.sliding13, R.drawable.sliding14,
			R.drawable.sliding15, R.drawable.sliding16, R.drawable.sliding17,
			R.drawable.sliding18, R.drawable.sliding19, R.drawable.sliding20,
			R.drawable.sliding21, R.drawable.sliding22, R.drawable.sliding23,
			R.drawable.sliding24, R.drawable.sliding25, R.drawable.sliding26,
			R.drawable.sliding27, R.drawable.sliding28, R.drawable.sliding29,
			R.drawable.sliding30, R.drawable.sliding31, R.drawable.sliding32,
			R.drawable.sliding33, R.drawable.sliding34, R.drawable.sliding35,
			R.drawable.sliding36, R.drawable.sliding37, R.drawable.sliding38,
			R.drawable.sliding39, R.drawable.sliding40, R.drawable.sliding41,
			R.drawable.sliding42, R.drawable.sliding43, R.drawable.sliding44,
			R.drawable.sliding45, R.drawable.sliding46, R.drawable.sliding47,
			R.drawable.sliding48, R.drawable.sliding49, R.drawable.sliding50,
			R.drawable.sliding51, R.drawable.sliding52, R.drawable.sliding53,
			R.drawable.sliding54, R.drawable.sliding55, R.drawable.sliding56,
			R.drawable.sliding57, R.drawable.sliding58, R.drawable.sliding59,
			R.drawable.sliding60, R.drawable.sliding61, R.drawable.sliding62,
			R.drawable.sliding63, R.drawable.sliding64, R.drawable.sliding65,
			R.drawable.sliding66, R.drawable.sliding67, R.drawable.sliding68,
			R.drawable.sliding69, R.drawable.sliding70, R.drawable.sliding71

	};

	/**
	 * Index into images of the page on screen; the back and next handlers keep it within
	 * 0..images.length-1.
	 */
	private int currImage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects the
		// request once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main2);
		// Keeps the display awake while this screen is in front, so the screen timeout does not
		// cut off reading.
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		// MenuScene's value is 1-based and the array is 0-based, so value 1 shows sliding01. The
		// value must lie in 1..71, or images[currImage] throws in showImage.
		currImage = MenuScene.getInstance().value - 1;

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		// Loads the banner with a default request that carries no extras.
		adView.loadAd(request);


		pageLabel = (TextView) findViewById(R.id.usethis);
		// This is only a placeholder. showImage below replaces it with the "n/total" label.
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
				// Back only acts from index 1 upward, so on the first page a press does nothing.
				if (currImage >= 1 && currImage < images.length) {
					currImage = currImage - 1;

					// countVal is value-1 from creation time, so it is 0 or less only when the
					// screen opened on page 1. In that case the view is not redrawn and currImage
					// becomes 1: from index 3, back leaves page 4 on screen, and the next press of
					// next shows index 2.
					if (countVal <= 0) {
						Toast.makeText(AllDaroodShareef.this,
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
				// Next advances first and checks after: from index 70 it tries 71, which fails the
				// range test, so currImage goes back to 70 and the last page stays without a
				// redraw.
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
				// The plain-text body carries a store link built from this app's package name, and
				// the chooser lets the user pick the target app each time.
				sharingIntent.setType("text/plain");
				String shareBody = "\nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id="
						+ getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});

	}

	/**
	 * Draws images[currImage] but labels with index, so callers must pass currImage itself; every
	 * caller here does.
	 */
	public boolean showImage(int index) {
		pic.setImageResource(images[currImage]);

		showPageNumber(index);

		return true;
	}

	public void showPageNumber(int index) {
		// The label is 1-based: index 0 gives "1/71".
		pageLabel.setText((index + 1) + "/" + images.length);

	}


	/**
	 * Returning false leaves every touch on the picture unconsumed, so this listener adds no
	 * behaviour of its own.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one straight after onCreate.
		MenuScene.getInstance().displayInterstitial();
	}

}
