/*
 * Shows the level-selection screen and turns a chosen level number into settings for the pattern
 * round. onCreate reads the highest unlocked level from shared preferences into the static Level.
 * It then restyles the buttons already in the layout through overrideFonts and appends three rows
 * of three numbered buttons. Tapping a button whose number is at most Level sets the static
 * SecilenLevel, Secilenseviye and sureCarpim, which the other activities read, and opens
 * AboutActivity.
 */
package com.evsaria.android.patternlock.sample.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evsaria.android.patternlock.sample.util.ThemeUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ThemedAppCompatActivity {
    /**
     * Highest level the player may pick; onCreate loads it, and PatternLockActivity raises it and
     * saves it.
     */
    public static Integer Level=1;
    /**
     * After a tap this holds the pattern length in cells, not the tapped number.
     */
    public static Integer SecilenLevel=1;
    /**
     * The number as tapped; PatternLockActivity compares it with Level to decide whether the next
     * level unlocks.
     */
    public static Integer Secilenseviye=1;
    public static Integer sureCarpim=1;
    /**
     * Raised once per onCreate.
     */
    public static Integer reklamsayac=0;

    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        SharedPreferences settings = getSharedPreferences("com.example.pattern", MODE_PRIVATE);
            // Defaults to 1 when nothing is saved yet; this is the same file and key that
            // PatternLockActivity writes.
            Level = settings.getInt("Level", 1);

        // Resets PatternLockActivity's replay counter each time the level list is built.
        PatternLockActivity.yardimcount=0;

        // Runs before the generated rows are added, so it only reaches views from the layout file.
        overrideFonts(this, findViewById(android.R.id.content));


        // -------- KOD İLE DEĞER GÖRÜNTÜLEME -------

        int dizide=Level%3+1;

        // The rows are the group of three holding Level, with groups counted from 0 (0-2, 3-5,
        // ...), plus the next two groups. A row starts at Level - (Level%3+1) + 3i + 1, so Level 5
        // gives 3-5, 6-8, 9-11, and Level 1 gives 0-2, 3-5, 6-8.
        for (int i=0;i<3;i++){
            int kacıncısayı=(Level-dizide+i*3);
            Button myButton1 = new Button(this);
            Button myButton2 = new Button(this);
            Button myButton3 = new Button(this);
            // One LayoutParams is shared by the row's three buttons; weight 1 splits the row width
            // evenly among them.
            LinearLayout.LayoutParams myLayoutParameters = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            myLayoutParameters.weight = 1;
            myLayoutParameters.gravity = Gravity.BOTTOM;//aşağı iniyor
            myButton1.setLayoutParams(myLayoutParameters);
            myButton1.setTextSize(50);
            myButton1.setPadding(0,60,0,0);
            myButton2.setLayoutParams(myLayoutParameters);
            myButton2.setTextSize(50);
            myButton2.setPadding(0,60,0,0);
            myButton3.setLayoutParams(myLayoutParameters);
            myButton3.setTextSize(50);
            myButton3.setPadding(0,60,0,0);

            kacıncısayı+=1;
            myButton1.setText(String.valueOf(kacıncısayı));
            // Numbers below Level get the unlocked style, Level itself the target style and higher
            // numbers the locked style; overrideFonts uses the same three styles.
            if (kacıncısayı<Level){
                myButton1.setBackgroundResource(R.mipmap.unlock);
                myButton1.setTextColor(Color.parseColor("#3d609c"));
            }else if (kacıncısayı==Level){
                myButton1.setBackgroundResource(R.mipmap.target);
                myButton1.setTextColor(Color.parseColor("#ff1818"));
            }else if (kacıncısayı>Level){
                myButton1.setBackgroundResource(R.mipmap.lock);
                myButton1.setTextColor(Color.parseColor("#63696c"));
            }

            kacıncısayı+=1;
            myButton2.setText(String.valueOf( kacıncısayı));
            if (kacıncısayı<Level){
                myButton2.setBackgroundResource(R.mipmap.unlock);
                myButton2.setTextColor(Color.parseColor("#3d609c"));
            }else if (kacıncısayı==Level){
                myButton2.setBackgroundResource(R.mipmap.target);
                myButton2.setTextColor(Color.parseColor("#ff1818"));
            }else if (kacıncısayı>Level){
                myButton2.setBackgroundResource(R.mipmap.lock);
                myButton2.setTextColor(Color.parseColor("#63696c"));
            }

            kacıncısayı+=1;
            myButton3.setText(String.valueOf( kacıncısayı));
            if (kacıncısayı<Level){
                myButton3.setBackgroundResource(R.mipmap.unlock);
                myButton3.setTextColor(Color.parseColor("#3d609c"));
            }else if (kacıncısayı==Level){
                myButton3.setBackgroundResource(R.mipmap.target);
                myButton3.setTextColor(Color.parseColor("#ff1818"));
            }else if (kacıncısayı>Level){
                myButton3.setBackgroundResource(R.mipmap.lock);
                myButton3.setTextColor(Color.parseColor("#63696c"));
            }

            myButton1.setOnClickListener(listener);
            myButton2.setOnClickListener(listener);
            myButton3.setOnClickListener(listener);

            myButton1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF"));
            myButton2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF"));
            myButton3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF"));

            //get a reference to the already created main layout
            LinearLayout myRoot = (LinearLayout) findViewById(R.id.root_layout1);
            //create a new horizontal layout
            LinearLayout SeviyeLinearLayout = new LinearLayout(this);
            SeviyeLinearLayout.setOrientation (LinearLayout.HORIZONTAL);

            //add the 3 buttons to the recently created layout

            SeviyeLinearLayout.addView(myButton1);
            SeviyeLinearLayout.addView(myButton2);
            SeviyeLinearLayout.addView(myButton3);

            //add this new inner layout to the root layout
            myRoot.addView(SeviyeLinearLayout);

        }

        // -------- KOD İLE DEĞER GÖRÜNTÜLEME -------


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The banner request lists the emulator as a test device.
        mAdView.loadAd(adRequest);

        reklamsayac++;

    }


    @Override
    public void onBackPressed() {
        // Opens the home screen, then calls super.onStop() directly instead of
        // super.onBackPressed(), so this activity is not finished here.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        super.onStop();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            Button b = (Button)v;
            String buttontext = b.getText().toString();
            // Only numbers up to Level are playable; taps on higher buttons do nothing.
            if (Integer.parseInt(buttontext)<=Level){
                SecilenLevel=Integer.parseInt(buttontext);
                // sureCarpim becomes 3 when the number mod 6 is 0 or 1, and 2 when it is 2 or 3.
                // For 4 or 5 it keeps its previous value; for example, 14 % 6 = 2 gives 2.
                Secilenseviye=Integer.parseInt(buttontext);
                // -------- seviyeye göre carpan belirleme-------
                if (SecilenLevel%6 <=1)
                    sureCarpim=3;
                else if (SecilenLevel%6 <=3)
                    sureCarpim=2;

                // Every six numbers add one cell, starting from 4. Number 5 gives 5/6+4 = 4 cells
                // and 14 gives 6, while 36 or more would give 10 and is cut to the grid's 9 below.
                SecilenLevel = SecilenLevel / 6 +4;

                if (SecilenLevel > 9)
                    SecilenLevel = 9;

                Intent intent=new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        }
    };



    /**
     * Walks the view tree depth first and styles every Button by comparing its integer text with
     * Level, then sets the font. Each recursive call has its own try, so a Button with non-numeric
     * text skips only its own styling, and its siblings are still handled.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof Button) {
                int x=Integer.parseInt(((Button) v).getText().toString());
                if (x==Level){
                    ((Button) v).setBackgroundResource(R.mipmap.target);
                    ((Button) v).setTextColor(Color.parseColor("#ff1818"));
                    // When the current level's button is found, ScrollView1 is scrolled by its
                    // bottom coordinate.
                    ScrollView sv = (ScrollView) findViewById(R.id.ScrollView1);
                    sv.scrollTo(0, sv.getBottom());
                }else if (x<Level){
                    ((Button) v).setBackgroundResource(R.mipmap.unlock);
                    ((Button) v).setTextColor(Color.parseColor("#3d609c"));
                }else {
                    ((Button) v).setBackgroundResource(R.mipmap.lock);
                    ((Button) v).setTextColor(Color.parseColor("#63696c"));
                }

                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF");
                ((Button) v).setTypeface(myTypeface);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Colours each direct child Button green when its number is at most Level and red otherwise;
     * nested layouts are not searched, and non-numeric text throws.
     */
    public void formIsValid(LinearLayout rl)
    {
        for (int i = 0; i < rl.getChildCount(); i++)
        {
            View v = rl.getChildAt(i);
            if (v instanceof Button)
            {
                Button btn = (Button) v;
                if (Integer.parseInt(btn.getText().toString())<=Level){
                    btn.setTextColor(Color.GREEN);
                }else {
                    btn.setTextColor(Color.RED);
                }
            }
        }
    }

    /**
     * A public click handler taking a View that repeats the listener's number-to-settings
     * conversion and then opens AboutActivity.
     */
    public void ButtonClick(View v)
    {
            Button b = (Button)v;
            String buttontext = b.getText().toString();
            if (Integer.parseInt(buttontext)<=Level){
                SecilenLevel=Integer.parseInt(buttontext);
                Secilenseviye=Integer.parseInt(buttontext);
                // -------- seviyeye göre carpan belirleme-------
                if (SecilenLevel%6 <=1)
                    sureCarpim=3;
                else if (SecilenLevel%6 <=3)
                    sureCarpim=2;

                SecilenLevel = SecilenLevel / 6 +4;
                Intent intent=new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }

    }

}
