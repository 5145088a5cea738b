/*
 * Builds a random pattern, plays it on a read-only PatternView, and then opens the lock screen
 * where it is to be redrawn. onCreate fills the static LOGO_PATTERN through listeDoldur with
 * MainActivity.SecilenLevel cells, animates it, passes it to PatternLockUtils.setPattern and
 * starts a Timer. When the Timer fires, TimerMethod runs on the UI thread, shows the pattern as
 * correct and opens PatternLockActivity. Back and onDestroy cancel that Timer.
 */
package com.evsaria.android.patternlock.sample.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.zhanghai.android.patternlock.PatternView;
import com.evsaria.android.patternlock.sample.util.AppUtils;
import com.evsaria.android.patternlock.sample.util.PatternLockUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends ThemedAppCompatActivity {

  /**
   * Static, so every instance shares it; listeDoldur clears and refills it on each onCreate.
   */
  private static final List<PatternView.Cell> LOGO_PATTERN = new ArrayList<PatternView.Cell>();

  @Bind(R.id.pattern_view)
  PatternView mPatternView;
  private Timer myTimer;
  /**
   * hata counts rejected draws toward the 55-rejection rebuild; uzunhata counts rebuilds and is
   * never set back to 0.
   */
  Integer hata=0,uzunhata=0;

  @Override
  public void onBackPressed() {
    // Cancelled first so that the pending TimerTask cannot open PatternLockActivity after this
    // screen is left.
    myTimer.cancel();
    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
    homeIntent.addCategory(Intent.CATEGORY_HOME);
    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(homeIntent);
    finish();
    Intent intent = new Intent(AboutActivity.this, MainActivity.class);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setActionBarDisplayUp(this);
    setContentView(R.layout.about_activity);
    ButterKnife.bind(this);

   listeDoldur();

    // Input and clicks are turned off, so the pattern can only be watched here.
    mPatternView.setInputEnabled(false);
    mPatternView.setClickable(false);
    mPatternView.setPattern(PatternView.DisplayMode.Animate, LOGO_PATTERN);

    PatternLockUtils.setPattern(LOGO_PATTERN,AboutActivity.this);
    myTimer = new Timer();
    // The delay is 770 ms per cell, so a 5-cell pattern waits 3850 ms before TimerMethod runs.
    myTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // A TimerTask runs on the Timer's own thread, so the view change and the activity start
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            TimerMethod();
          }
        });
      }
    },( MainActivity.SecilenLevel)*770);
  }

  @Override
  protected void onDestroy() {
    // Leaving by Up, a rotation or any other end of this screen stops the pending TimerTask too.
    myTimer.cancel();
    super.onDestroy();
  }

  /**
   * Fills LOGO_PATTERN with SecilenLevel distinct cells of the 3x3 grid. It draws a random row and
   * column and retries rejected draws, with i-- cancelling the loop's increment. A draw is
   * rejected if it repeats an earlier cell, or if the step from the previous cell would jump over
   * a cell. Example: after (0,0), a draw of (0,2) has a column gap of 2 and is rejected, while
   * (0,1) is kept.
   */
  private void listeDoldur() {
    LOGO_PATTERN.clear();
    int previousRow=0;
    int previousColumn=0;
    for (int i=0;i<MainActivity.SecilenLevel;i++){

      boolean eklendi=true;

      Random rand= new Random();
      int row=rand.nextInt(3);
      int column=rand.nextInt(3);
      // The first cell has nothing before it, so it is always kept.
      if (i>0){

        //-----önceki değerle aynı değerde olmasını engeller-----
          for (int j=i;j>0;j--){
            // The list never holds repeats, so at most one earlier cell can match and i drops by
            // one at most.
            if (LOGO_PATTERN.get(j-1).getRow()==row && LOGO_PATTERN.get(j-1).getColumn()==column){
              eklendi=false;
              i--;
            }
          }
        //-----önceki değerle si üst üste olmasını engeller
          if (eklendi)
          if (previousRow==row && previousColumn==column){
            eklendi=false;
            i--;
          }else if (previousRow==row){
            int sayi=previousColumn-column;
            if (sayi<0){
              sayi= -sayi;
            }
            if (sayi==2){
              eklendi=false;
              i--;
            }
          }else if (previousColumn==column){
            int sayi=previousRow-row;
            if (sayi<0){
              sayi= -sayi;
            }
            if (sayi==2){
              eklendi=false;
              i--;
            }
          }else if (previousRow==0&&previousColumn==0){
            if (row==2&&column==2){
              eklendi=false;
              i--;
            }
          }else if (previousRow==2&&previousColumn==2){
            if (row==0&&column==0){
              eklendi=false;
              i--;
            }
          }else if (previousRow==0&&previousColumn==2){
            if (row==2&&column==0){
              eklendi=false;
              i--;
            }
          }else if (previousRow==2&&previousColumn==0){
            if (row==0&&column==2){
              eklendi=false;
              i--;
            }
          }
      }
      if (eklendi){
        previousRow=row;
        previousColumn=column;
        LOGO_PATTERN.add(PatternView.Cell.of(row,column));
      }else {
        hata++;
        Log.d("hata", String.valueOf(hata));
        // After 55 rejections a recursive call rebuilds the whole list, and this loop stops there.
        if (hata==55){
          hata=0;
          listeDoldur();
          Log.d("hata", "yeniden"+uzunhata);
          uzunhata++;
          if (uzunhata>15){
            Log.d("hata", "break");
            break;
          }
          break;
        }
        // Once 15 rebuilds have happened, any further rejection ends the loop and leaves the list
        // shorter than SecilenLevel.
        if (uzunhata==15){
        Log.d("hata", "break");
          break;
        }
      }
   }
}

private void TimerMethod()
    {
      // Runs on the UI thread after the delay. It shows the pattern as correct, then opens
      // PatternLockActivity for the user to repeat it.
      mPatternView.setPattern(PatternView.DisplayMode.Correct, LOGO_PATTERN);
      Intent intent=new Intent(AboutActivity.this, PatternLockActivity.class);
      startActivity(intent);
    }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;

    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        AppUtils.navigateUp(this);
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }
}
