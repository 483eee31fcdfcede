/*
 * Plays one of three looping tracks, chosen by three image buttons, while showing a banner ad, an
 * interstitial ad and an animated central image. onCreate loads both ads, creates a looping player
 * for the first track and fades the central image in. fpause handles clicks: it first shows or
 * re-requests the interstitial. It then either stops the current track and resets every button
 * image, or swaps in the pressed button's track and starts it along with a frame animation. The
 * single player field is shared across these calls and released in onDestroy.
 */
package com.selderio.tkberat11;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity {

    private ImageView play_button;
    private ImageView play_button2;
    private ImageView play_button3;
    /**
     * fpause releases this player before assigning the next one, so the field holds the most
     * recently created track.
     */
    private MediaPlayer player;
    private ImageView videoplayer;
    private boolean adIsLoaded = false;

    /**
     * fpause replaces this with a fresh instance whenever it has not finished loading.
     */
    private InterstitialAd interstitial;
    private AdRequest adRequestfull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.ad_unit_idfull));
        adRequestfull = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequestfull);

        videoplayer = (ImageView)findViewById(R.id.videoplayer);

        videoplayer.setBackgroundResource(R.drawable.ico);

        Animation anim;
        anim = AnimationUtils.loadAnimation(this, R.anim.animalpha);
        videoplayer.setAnimation(anim);

        play_button = (ImageView)findViewById(R.id.play_button);
        play_button2 = (ImageView)findViewById(R.id.play_button2);
        play_button3 = (ImageView)findViewById(R.id.play_button3);


        // Not started here; fpause calls isPlaying on it, so it has to exist before the first
        // click.
        player=MediaPlayer.create(MainActivity.this, R.raw.t1);
        player.setLooping(true); // Set looping
    }

    public void fpause(View view) {
        Animation anim;
        // When the ad is not yet loaded, a new interstitial and request replace the old ones
        // before show is called.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }else{
            interstitial = new InterstitialAd(MainActivity.this);
            interstitial.setAdUnitId(getString(R.string.ad_unit_idfull));
            adRequestfull = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequestfull);
            interstitial.show();
        }

        // A click while a track plays acts as stop whichever button was pressed, and all three
        // buttons go back to their play images.
        if (player.isPlaying()) {
            player.stop();
            videoplayer.setBackgroundResource(R.drawable.ico);
            play_button.setImageResource(R.drawable.play2);
            play_button2.setImageResource(R.drawable.play3);
            play_button3.setImageResource(R.drawable.play1);
            anim = AnimationUtils.loadAnimation(this, R.anim.animalpha);
            videoplayer.setAnimation(anim);
        }
        else {

        // With nothing playing, the clicked view's id picks the track: play_button gives t1,
        // play_button2 gives t2 and play_button3 gives t3, each switching that button to its pause
        // image.
        switch (view.getId()) {
            case R.id.play_button:
                player.release();
                player=MediaPlayer.create(MainActivity.this,R.raw.t1);
                play_button.setImageResource(R.drawable.pause2);
                break;
            case R.id.play_button2:
                player.release();
                player=MediaPlayer.create(MainActivity.this,R.raw.t2);
                play_button2.setImageResource(R.drawable.pause3);
                break;
                case R.id.play_button3:
                player.release();
                player=MediaPlayer.create(MainActivity.this,R.raw.t3);
                play_button3.setImageResource(R.drawable.pause1);
                break;
            default:
                break;
        }

        // Each MediaPlayer.create call returns a new player, so looping must be set again on it.
        player.setLooping(true); // Set looping
            player.start();


            anim = AnimationUtils.loadAnimation(this, R.anim.animalpha);
            videoplayer.setAnimation(anim);

            // The cast below needs this background, so mkh must be a frame animation drawable.
            videoplayer.setBackgroundResource(R.drawable.mkh);

            AnimationDrawable frameAnimationvp = (AnimationDrawable)videoplayer.getBackground();
                // Start the frame animation.
                frameAnimationvp.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees whichever track player is current when the activity ends.
        player.release();
    }

}
