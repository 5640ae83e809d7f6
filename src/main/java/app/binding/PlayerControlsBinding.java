/*
 * Holds typed references to the views of a player control overlay rooted at a ConstraintLayout. It
 * holds thirteen ImageButtons, ten TextViews, three ImageViews, three further ConstraintLayouts, a
 * ProgressBar, an ExoPlayer DefaultTimeBar and an AppCompatSeekBar. It has no bind or inflate
 * method, so whatever creates it must find each view and pass all 33 to the constructor. getRoot
 * returns only the root layout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton rewindButton;
    public final ImageButton fastForwardButton;
    public final TextView positionText;
    public final ImageView thumbnailImage;
    public final TextView durationText;
    public final ImageButton nextButton;
    public final ImageButton previousButton;
    public final TextView timeText;
    /**
     * ExoPlayer's DefaultTimeBar, which takes scrub listeners through the TimeBar interface,
     * unlike the SeekBar below.
     */
    public final DefaultTimeBar timeBar;
    public final ImageButton shuffleButton;
    public final ImageButton repeatButton;
    /**
     * Being a SeekBar, it reports changes through OnSeekBarChangeListener, separately from
     * timeBar's scrub events.
     */
    public final AppCompatSeekBar volumeSeekBar;
    public final ImageButton settingsButton;
    public final ImageView logoImage;
    public final ImageView artworkImage;
    public final ImageButton lockButton;
    public final ImageButton captionButton;
    /**
     * One of four ConstraintLayouts held here; only rootLayout is returned by getRoot, so
     * bottomBar, topBar and centerLayout are reached solely through their fields.
     */
    public final ConstraintLayout bottomBar;
    public final ImageButton castButton;
    public final ImageButton fullscreenButton;
    public final ConstraintLayout topBar;
    public final ImageButton backButton;
    public final ProgressBar loadingProgress;
    public final ConstraintLayout centerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bufferingText;
    public final TextView errorText;
    public final TextView speedText;
    public final TextView qualityText;
    public final ImageButton playPauseButton;
    public final TextView endText;

    /**
     * Arguments are matched to fields purely by position. With thirteen ImageButtons and ten
     * TextViews among them, swapping two of the same type still compiles but wires the wrong view
     * to a field, so call sites must follow the exact order of the assignments below.
     */
    public PlayerControlsBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageButton imageButton2, TextView textView, ImageView imageView, TextView textView2, ImageButton imageButton3, ImageButton imageButton4, TextView textView3, DefaultTimeBar defaultTimeBar, ImageButton imageButton5, ImageButton imageButton6, AppCompatSeekBar appCompatSeekBar, ImageButton imageButton7, ImageView imageView2, ImageView imageView3, ImageButton imageButton8, ImageButton imageButton9, ConstraintLayout constraintLayout2, ImageButton imageButton10, ImageButton imageButton11, ConstraintLayout constraintLayout3, ImageButton imageButton12, ProgressBar progressBar, ConstraintLayout constraintLayout4, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, ImageButton imageButton13, TextView textView10) {
        this.rootLayout = constraintLayout;
        this.rewindButton = imageButton;
        this.fastForwardButton = imageButton2;
        this.positionText = textView;
        this.thumbnailImage = imageView;
        this.durationText = textView2;
        this.nextButton = imageButton3;
        this.previousButton = imageButton4;
        this.timeText = textView3;
        this.timeBar = defaultTimeBar;
        this.shuffleButton = imageButton5;
        this.repeatButton = imageButton6;
        this.volumeSeekBar = appCompatSeekBar;
        this.settingsButton = imageButton7;
        this.logoImage = imageView2;
        this.artworkImage = imageView3;
        this.lockButton = imageButton8;
        this.captionButton = imageButton9;
        this.bottomBar = constraintLayout2;
        this.castButton = imageButton10;
        this.fullscreenButton = imageButton11;
        this.topBar = constraintLayout3;
        this.backButton = imageButton12;
        this.loadingProgress = progressBar;
        this.centerLayout = constraintLayout4;
        this.titleText = textView4;
        this.subtitleText = textView5;
        this.bufferingText = textView6;
        this.errorText = textView7;
        this.speedText = textView8;
        this.qualityText = textView9;
        this.playPauseButton = imageButton13;
        this.endText = textView10;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
