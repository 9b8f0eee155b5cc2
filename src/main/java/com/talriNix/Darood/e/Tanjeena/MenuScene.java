/*
 * Builds the app's main menu screen, whose buttons open the reading screens, the store listing, a
 * share sheet and a privacy page. An interstitial ad is requested as the screen is created, and a
 * transparent overlay absorbs touches until that ad loads or five seconds pass, whichever comes
 * first. The buttons that open AllDaroodShareef each store a different number in the public field
 * value, and other code can read it through the static instance published in onCreate. Back
 * presses ask for confirmation before ending the process.
 */
package com.talriNix.Darood.e.Tanjeena;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MenuScene extends Activity implements View.OnTouchListener {
	/**
	 * Holds the most recently created menu activity, set from onCreate through setInstance, so
	 * other classes can reach value and the ad methods.
	 */
	private static MenuScene instance;
	ListView list;
    /**
     * Each button is looked up and wired once in onCreate; the lettered buttons differ only in the
     * number they store in value.
     */
    ImageButton kalmasBtn,ayatKursiBtn,appBtn,rateBtn,moreBtn,shareBtn,privacyBtn,imageButtonA,imageButtonB,imageButtonC,imageButtonD,imageButtonE,imageButtonF,imageButtonG,imageButtonH,imageButtonI,imageButtonJ,imageButtonK,imageButtonL,imageButtonM,imageButtonN,imageButtonO,imageButtonP,imageButtonQ,imageButtonR,imageButtonS,imageButtonT,imageButtonU,imageButtonV,imageButtonW,imageButtonX,imageButtonY,imageButtonZ;
    /**
     * Created once in loadInterstitial and then reused, being reloaded after each close or when
     * displayInterstitial finds it neither loaded nor loading.
     */
    private InterstitialAd interstitial;
    /**
     * Starts at 0 and keeps the number from the last lettered button pressed, from 1 for button A
     * up to 49 for button P.
     */
    public int value;
    /**
     * Full-screen overlay from the layout that blocks the menu until it is made invisible.
     */
    ImageView backgroundtransparentImage;
	/**
	 * Returns the activity stored by onCreate; if no menu has been created yet, it constructs a
	 * bare MenuScene whose value is still 0.
	 */
	public static MenuScene getInstance() {
		if (instance == null) {
			instance = new MenuScene();
		}
		return instance;
	}

	public static void setInstance(MenuScene instance) {
		MenuScene.instance = instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		// Keeps the display from sleeping while this window is showing.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Published before any button can be pressed, so code launched from the menu finds this
		// live instance.
		setInstance(this);

        // Overlay swallows touches until the ad has loaded or 5 seconds have passed
        backgroundtransparentImage = (ImageView) findViewById(R.id.backgroundtop);
        // Returning true consumes every touch on the overlay, so the buttons underneath get
        // nothing while it is visible, and bringToFront keeps it above them.
        backgroundtransparentImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                backgroundtransparentImage.bringToFront();
                return true;
            }
        });
        // Requested before the timer is started, so a fast ad load can hide the overlay before the
        // five seconds are up.
        loadInterstitial();
        // Fallback for a slow or failed ad load; setting INVISIBLE twice does no harm, so it does
        // not matter whether the ad listener got there first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An invisible view receives no touch events, which hands input back to the menu
                // buttons.
                backgroundtransparentImage.setVisibility(View.INVISIBLE);
            }
        }, 5000);


		 appBtn = (ImageButton) findViewById(R.id.imageButton1);
		 appBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
				    Intent myIntent = new Intent(MenuScene.this,
                            MainActivity.class);
                    startActivity(myIntent);
				}
			});	
		 
		 rateBtn= (ImageButton) findViewById(R.id.btnRateUs);
		 rateBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
		      		 // Built from the package name, so the store link follows the application id
		      		 // without being edited.
		      		 intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
		      		 Intent chooser = Intent.createChooser(intent, "Launch Playstore");
		               startActivity(chooser);
				}
			});	
		    
		 moreBtn= (ImageButton) findViewById(R.id.btnMoreApps);
		 moreBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
		      		 // A chooser is used instead of starting the view intent directly, so the user
		      		 // picks which app opens the link.
		      		 intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
		      		 Intent chooser = Intent.createChooser(intent, "Launch Playstore");
		               startActivity(chooser);
				}
			});
		 
		 shareBtn= (ImageButton) findViewById(R.id.btnShare);
		 shareBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					   sharingIntent.setType("text/plain");
					   // Plain text with a store link for this package, offered through the system
					   // share sheet.
					   String shareBody = "\nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
					   sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					   startActivity(Intent.createChooser(sharingIntent, "Share via"));				}
			});
		 
		 privacyBtn= (ImageButton) findViewById(R.id.btnPrivacyPolicy);
		 privacyBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
		      		 // Opens the privacy page through a chooser, the same way as the store links.
		      		 intent.setData(Uri.parse("https://sample-studio.example/privacy-policy.html"));
		      		 Intent chooser = Intent.createChooser(intent, "Launch Playstore");
		               startActivity(chooser);			}
			});
		 
		 
		 
		 // Every lettered button below starts AllDaroodShareef and then sets value; because
		 // startActivity only queues the launch, the assignment is done before the new screen is
		 // created on the main thread.
		 imageButtonA = (ImageButton) findViewById(R.id.imageButtonA);
		 imageButtonA.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
			    Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
			    // Button A stores 1; the others store 3, 7, 13, 17, 18, 19, 21, 22, 26, 31, 35,
			    // 40, 43, 46 and 49 in letter order.
			    value = 1;
			}
		});	
		 
		 imageButtonB = (ImageButton) findViewById(R.id.imageButtonB);
		 imageButtonB.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 3;
			}
		});	

		 imageButtonC = (ImageButton) findViewById(R.id.imageButtonC);
		 imageButtonC.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 7;

			}
		});	
		 
		 imageButtonD = (ImageButton) findViewById(R.id.imageButtonD);
		 imageButtonD.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 13;

			}
		});	
		 
		 
		 imageButtonE = (ImageButton) findViewById(R.id.imageButtonE);
		 imageButtonE.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 17;

			}
		});	
		 
		 
		 imageButtonF = (ImageButton) findViewById(R.id.imageButtonF);
		 imageButtonF.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 18;

			}
		});	
		
		 
		 imageButtonG = (ImageButton) findViewById(R.id.imageButtonG);
		 imageButtonG.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 19;

			}
		});	

		 
		 imageButtonH = (ImageButton) findViewById(R.id.imageButtonH);
		 imageButtonH.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 21;

			}
		});	
		
		 
		 imageButtonI = (ImageButton) findViewById(R.id.imageButtonI);
		 imageButtonI.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 22;
			}
		});	
		 
		 
		 imageButtonJ = (ImageButton) findViewById(R.id.imageButtonJ);
		 imageButtonJ.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 26;

			}
		});	

		 
		 imageButtonK = (ImageButton) findViewById(R.id.imageButtonK);
		 imageButtonK.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 31;

			}
		});	
		 
		 imageButtonL = (ImageButton) findViewById(R.id.imageButtonL);
		 imageButtonL.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 35;

			}
		});	
		 
		 imageButtonM = (ImageButton) findViewById(R.id.imageButtonM);
		 imageButtonM.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 40;

			}
		});	
		 
		 
		 imageButtonN = (ImageButton) findViewById(R.id.imageButtonN);
		 imageButtonN.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 43;

			}
		});	
		 
		 
		 imageButtonO = (ImageButton) findViewById(R.id.imageButtonO);
		 imageButtonO.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 46;

			}
		});	
		 
		 
		 imageButtonP = (ImageButton) findViewById(R.id.imageButtonP);
		 imageButtonP.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
                Intent myIntent = new Intent(MenuScene.this,
                        AllDaroodShareef.class);
                startActivity(myIntent);
                value = 49;

			}
		});
		 
		 
		 
		 // The last two buttons open their own screens and leave value unchanged.
		 kalmasBtn= (ImageButton) findViewById(R.id.imageButtonKalmas);
		 kalmasBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
				    Intent myIntent = new Intent(MenuScene.this,
                            Kalmas.class);
                    startActivity(myIntent);
				}
			});	


		 ayatKursiBtn= (ImageButton) findViewById(R.id.imageButtonAyatUlKursi);
		 ayatKursiBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
				    Intent myIntent = new Intent(MenuScene.this,
                            AyatUlKusi.class);
                    startActivity(myIntent);
				}
			});	
}
	
	/**
	 * Reports whether an active network is both connected and available; if not, it shows a modal
	 * notice and returns false without waiting for the user.
	 */
	public boolean isOnline() {

		boolean isThere = false;
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// comes first to keep the later calls from failing.
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()
				&& activeNetwork.isAvailable()) {
			isThere = true;
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the notice can only be closed with its single button.
			builder.setCancelable(false);
			builder.setMessage("No Internet connection !");
			builder.setPositiveButton("Turn On Internet Connection",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The button only closes the dialog; it does not open any settings
							// screen.
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
		return isThere;
	}

	
	
	



	

    /**
     * Creates the ad object with the unit id from resources, starts the first load, and installs
     * the listener that ties loading to the overlay.
     */
    private void loadInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.Ads_Interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
                // Hides the touch-blocking overlay as soon as an ad is ready, which can be earlier
                // than the five-second timer.
                backgroundtransparentImage.setVisibility(View.INVISIBLE);
            }

            // Nothing is done on failure; the overlay then stays until the timer in onCreate hides
            // it.
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad as soon as one is dismissed, so the next displayInterstitial
                // call usually finds one loaded.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);

            }
        });

    }

    /**
     * Shows the ad if one is ready and otherwise starts a load if none is pending; for example,
     * after a failed first load the ad is neither loaded nor loading, so this call shows nothing
     * and requests a new one.
     */
    public void displayInterstitial() {


        // Both checks allow for a null ad object, which is the case until loadInterstitial has run
        // in onCreate.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();

        }
        // Skipped while a request is already in progress, so calling this method repeatedly never
        // stacks loads.
        if (interstitial != null && !interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

    }

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returning false leaves any touch it receives unconsumed, so the touched view goes on to
		// handle it normally.
		return false;
	}
	/**
	 * Replaces the default back behaviour with an exit confirmation; without this override, back
	 * would simply finish the menu.
	 */
	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user has to answer Yes or No.
		builder.setCancelable(false);
		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process instead of finishing only this activity.
				System.exit(0);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Dismisses the dialog and leaves the menu showing.
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}
}
