/*
 * Runs the round in which the player redraws the pattern, then decides what comes next. onCreate
 * asks PatternLockUtils to start a confirmation once, and mConfirmStarted carries that across
 * recreation. onActivityResult reads the outcome through checkConfirmPatternResult. On true it
 * relaunches this activity after 3 seconds for the first three results and then shows an
 * interstitial ad. Otherwise it unlocks the next level when the highest level was played, may show
 * an ad, and returns to MainActivity.
 */
package com.evsaria.android.patternlock.sample.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evsaria.android.patternlock.sample.util.AppUtils;
import com.evsaria.android.patternlock.sample.util.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class PatternLockActivity extends ThemedAppCompatActivity  {

  private static final String KEY_CONFIRM_STARTED = "confirm_started";
  private boolean mConfirmStarted = false;
  /**
   * Counts true results from checkConfirmPatternResult; MainActivity sets it to 0 on each
   * onCreate.
   */
  public static int yardimcount=0;
  InterstitialAd interstitial;


  @Override
  public void onBackPressed() {

    // The ad shows only from onAdLoaded, once loading ends, while MainActivity is started at once
    // without finishing this activity.
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
    AdRequest adRequest1 = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
    interstitial.loadAd(adRequest1);
    interstitial.setAdListener(new AdListener() {
      public void onAdLoaded() {
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }
    });
    Intent intent = new Intent(PatternLockActivity.this,
            MainActivity.class);
    startActivity(intent);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setActionBarDisplayUp(this);
    setContentView(R.layout.pattern_lock_activity);

    // Restoring the flag stops a rotation from starting a second confirmation.
    if(savedInstanceState != null) {
      mConfirmStarted = savedInstanceState.getBoolean(KEY_CONFIRM_STARTED);
    }

    if(!mConfirmStarted) {
      PatternLockUtils.confirmPatternIfHas(this);
      mConfirmStarted = true;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean(KEY_CONFIRM_STARTED, mConfirmStarted);
  }

  /**
   * Called on the Timer's thread; starts a fresh instance of this activity, which begins a new
   * confirmation.
   */
  private void TimerMethod()
  {
      Intent intent=new Intent(PatternLockActivity.this, PatternLockActivity.class);
      startActivity(intent);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatternLockUtils.checkConfirmPatternResult(this, requestCode, resultCode)) {

        // Starting from 0, the first three true results schedule a relaunch and move the counter
        // to 1, 2 and 3. The fourth shows an ad and resets the counter, and the increment below
        // then leaves it at 1.
        if (yardimcount < 3) {
          mConfirmStarted = false;

          Timer myTimer = new Timer();
          myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
              TimerMethod();
              // The single task has run, so the Timer's thread can end.
              myTimer.cancel();
            }
          },3000);

        } else {
          yardimcount=0;
          interstitial = new InterstitialAd(PatternLockActivity.this);
          interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
          AdRequest adRequest = new AdRequest.Builder()
                  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                  .addTestDevice("YOUR_TEST_DEVICE_ID")
                  .build();
          interstitial.loadAd(adRequest);
          interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
              if (interstitial.isLoaded()) {
                interstitial.show();
              }
            }
          });
        }
      yardimcount++;
    } else if (!PatternLockUtils.checkConfirmPatternResult(this, requestCode, resultCode)) {
      // Only completing the highest unlocked level advances Level; replaying an older level leaves
      // it unchanged.
      if (MainActivity.Level.equals(MainActivity.Secilenseviye)){
        MainActivity.Level++;

        SharedPreferences settings = getSharedPreferences("com.example.pattern", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Level", MainActivity.Level);
        // commit writes synchronously, so the new Level is stored before MainActivity starts.
        editor.commit();
      }

      // Ads follow the new Level: from 10 to 19 only at multiples of 4 (12 and 16), and from 20 on
      // every time this point is reached.
      if (MainActivity.Level>9){

        if (MainActivity.Level<20){
          if (MainActivity.Level%4 == 0){
            interstitial = new InterstitialAd(PatternLockActivity.this);
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            interstitial.loadAd(adRequest1);
            interstitial.setAdListener(new AdListener() {
              public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                  interstitial.show();
                }
              }
            });
          }
        }else {
          interstitial = new InterstitialAd(PatternLockActivity.this);
          interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
          AdRequest adRequest1 = new AdRequest.Builder()
                  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                  .addTestDevice("YOUR_TEST_DEVICE_ID")
                  .build();
          interstitial.loadAd(adRequest1);
          interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
              if (interstitial.isLoaded()) {
                interstitial.show();
              }
            }
          });
        }

      }

      Intent intent = new Intent(PatternLockActivity.this,
              MainActivity.class);
      startActivity(intent);
      // finish() removes this screen from the back stack.
      finish();
    }
  }
}
