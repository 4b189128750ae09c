/*
 * A settings panel for background music, sound effects, live sound and video. initViews loads
 * every toggle and slider from AppState and copies the music and sound flags into MusicController.
 * It attaches the listeners last, so the initial values fire no callbacks. Toggle changes go to
 * MusicController or AppState. A slider takes effect only when the finger lifts: a release at 0
 * switches its toggle off, any other value switches it on, and then the level is applied.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.http.util.UserInfoStore;
import com.zhy.autolayout.AutoFrameLayout;

public class SetOtherView extends AutoFrameLayout implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener{

    ToggleButton musicToggle, soundToggle, liveSoundToggle, videoToggle;
    SeekBar musicSeekBar, soundSeekBar, liveSoundSeekBar;
    private Context context;
    int colorOn = Color.rgb(255, 219, 173);
    int colorWhite = Color.rgb(255, 255, 255);
    int colorGray = Color.rgb(153, 153, 153);

    public SetOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dialog_set_other, this);

        this.context = context;

        initViews();
    }

    private void initViews(){
        musicToggle = (ToggleButton) findViewById(R.id.music_bt);
        soundToggle = (ToggleButton) findViewById(R.id.sound_bt);
        videoToggle = (ToggleButton) findViewById(R.id.video_bt);
        liveSoundToggle = (ToggleButton) findViewById(R.id.live_sound_bt);

        musicSeekBar = (SeekBar) findViewById(R.id.music_seekbar);
        soundSeekBar = (SeekBar) findViewById(R.id.sound_seekbar);
        liveSoundSeekBar = (SeekBar) findViewById(R.id.live_sound_seekbar);

        // Levels are stored as fractions and the sliders run 0 to 100, so 0.35 becomes 35; the
        // cast truncates.
        musicSeekBar.setProgress((int) (AppState.musicLevel * 100));
        soundSeekBar.setProgress((int) (AppState.soundLevel * 100));
        liveSoundSeekBar.setProgress((int) (AppState.liveSoundLevel * 100));

        musicToggle.setChecked(AppState.musicOn);
        // These controller flags are set directly, not through setMusicOn or setSoundOn, so no
        // playback call is made while building the panel.
        MusicController.backgroundEnabled = musicToggle.isChecked();
        soundToggle.setChecked(AppState.soundOn);
        MusicController.frontEnabled = soundToggle.isChecked();
        liveSoundToggle.setChecked(AppState.liveSoundOn);
        videoToggle.setChecked(AppState.videoOn);

        // The listeners come after the setChecked and setProgress calls above; attached earlier,
        // those calls would reach the handlers.
        musicSeekBar.setOnSeekBarChangeListener(this);
        soundSeekBar.setOnSeekBarChangeListener(this);
        liveSoundSeekBar.setOnSeekBarChangeListener(this);

        soundToggle.setOnCheckedChangeListener(this);
        musicToggle.setOnCheckedChangeListener(this);
        videoToggle.setOnCheckedChangeListener(this);
        liveSoundToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId() == R.id.music_bt) {
            MusicController.setMusicOn(context, isChecked);
        }else if(buttonView.getId() == R.id.sound_bt){
            MusicController.setSoundOn(isChecked);
        }else if(buttonView.getId() == R.id.video_bt){
            // Video is the only setting also written to UserInfoStore, under "isVideoOn", as well
            // as to AppState.
            UserInfoStore.getInstance().put("isVideoOn",isChecked);
            AppState.setVideoOn(isChecked);
        }else if(buttonView.getId() == R.id.live_sound_bt){
            AppState.setLiveSoundOn(isChecked);
        }
    }

    /**
     * Dragging changes nothing until the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // setChecked fires onCheckedChanged when the state flips, so setSoundOn runs before
        // setSoundLevel. The music and live sound branches below follow the same order with their
        // own calls.
        if(seekBar.getId() == R.id.sound_seekbar) {
            if(seekBar.getProgress()==0){
                soundToggle.setChecked(false);
            }else {
                soundToggle.setChecked(true);
            }

            MusicController.setSoundLevel(seekBar.getProgress());
        }else if(seekBar.getId() == R.id.music_seekbar){
            if(seekBar.getProgress()==0){
                musicToggle.setChecked(false);
            }else {
                musicToggle.setChecked(true);
            }
            MusicController.setMusicLevel(context,seekBar.getProgress());
        }else if(seekBar.getId() == R.id.live_sound_seekbar){
            if(seekBar.getProgress()==0){
                liveSoundToggle.setChecked(false);
            }else {
                liveSoundToggle.setChecked(true);
            }
            MusicController.setLiveSoundLevel(context, seekBar.getProgress());
        }
    }
}
