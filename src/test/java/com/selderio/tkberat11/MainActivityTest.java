/*
 * Drives MainActivity under Robolectric through its three play buttons. It checks the MediaPlayer
 * held in the activity's player field, the videoplayer background and the button images. Ads are
 * seen only as log lines under the "Ads" tag. Each test starts from a freshly set-up activity, and
 * the assert helpers only read state.
 */
package com.selderio.tkberat11;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Without a registered MediaInfo the shadow player rejects any data source, so every
        // source gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private ImageView view(int id) {
        return (ImageView) activity.findViewById(id);
    }

    private int shown(int id) {
        return shadowOf(view(id).getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer player() {
        // The private field is read by name on every call, so callers always get the activity's
        // current player, which taps may replace.
        return ReflectionHelpers.getField(activity, "player");
    }

    private void assertIdle() {
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ico, shadowOf(view(R.id.videoplayer).getBackground()).getCreatedFromResId());
        // Idle images rotate against button order: button 1 shows play2, button 2 shows play3 and
        // button 3 shows play1.
        assertArrayEquals(new int[] {R.drawable.play2, R.drawable.play3, R.drawable.play1},
                new int[] {shown(R.id.play_button), shown(R.id.play_button2), shown(R.id.play_button3)});
    }

    private void assertPlaying(int track) {
        assertTrue(player().isPlaying() && player().isLooping());
        assertEquals(track, shadowOf(player()).getSourceResId());
        assertTrue(((AnimationDrawable) view(R.id.videoplayer).getBackground()).isRunning());
    }

    @Test
    public void opensIdleWithActionBarAndBanner() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertIdle();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains("banner")));
    }

    @Test
    public void everyTapShowsAnInterstitial() {
        for (int i = 0; i < 3; i++) view(R.id.play_button).performClick();
        assertEquals(3, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains("interstitial")).count());
    }

    @Test
    public void eachButtonPlaysItsTrackUntilAnotherTapResetsAll() {
        int[][] cases = {{R.id.play_button, R.raw.t1, R.drawable.pause2},
                {R.id.play_button2, R.raw.t2, R.drawable.pause3}, {R.id.play_button3, R.raw.t3, R.drawable.pause1}};
        for (int i = 0; i < 3; i++) {
            MediaPlayer old = player();
            view(cases[i][0]).performClick();
            assertPlaying(cases[i][1]);
            // The player captured before the tap must have reached END, so starting a track
            // releases the previous player instead of reusing it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
            assertEquals(cases[i][2], shown(cases[i][0]));
            // For i = 2 this wraps to the first button; a tap on a different button while a track
            // plays returns everything to idle rather than starting that button's track.
            view(cases[(i + 1) % 3][0]).performClick();
            assertIdle();
        }
        view(R.id.play_button).performClick();
        activity.recreate();
        // Draining the main looper lets the recreate lifecycle finish before the player field is
        // read again.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }
}
