/*
 * Plays a vehicle video full screen. The "NPV_VIDEO_TYPE" extra decides between an embedded
 * YouTube player and a VideoView with media controls, and both get the "NPV_VIDEO_URL" extra. A
 * loading dialog stays up until the chosen player is ready, and cancelling it finishes the
 * activity. On the YouTube path a listener reports the start, the 25/50/75 percent marks and
 * completion to VdpTrackingHelper, and stores the latest second in videoPlayingTime through the
 * static accessors. Any pause reports the watched time, stops playback and finishes the activity,
 * so playback never resumes.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.VdpTrackingHelper;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.VdpVideoTimes;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoPlayerActivity extends BaseATAppCompatActivity implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

    /**
     * Created in initVideoPlayer after a player is set up. It is dismissed by the YouTube onReady,
     * onPrepared, onError or onPause.
     */
    private ProgressDialog mProgressDialog;
    private VideoView mVideoView;
    private MediaController mMediaController;
    /**
     * Used as a URI for the VideoView, and handed to YouTube loadVideo as the video id.
     */
    private String mVideoUrl;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Read from the "extra_vehicle" extra and attached to every tracking call. It may be null, and
     * onError checks for that before logging it.
     */
    private ATVehicle mVehicle;
    /**
     * The last playback second reported by the YouTube listener. It stays 0 otherwise, and
     * trackGAEventAndStopVideo sends it as the watched duration.
     */
    private float videoPlayingTime = 0;

    private void handleBackPressed() {
        ApplicationUtils.handleBackPressed(this, this::finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVehicle = Api33Kt.serializable(getIntent(), "extra_vehicle", ATVehicle.class);
        // initActionBar calls hide on the support action bar with no null check, so the theme must
        // supply one.
        AndroidUtils.hideStatusBarAndSystemNavigation(this);
        initActionBar();
        setContentView(R.layout.activity_video_player);
        // Must come after setContentView, because initVideoPlayer looks up both player views in
        // the layout.
        initVideoPlayer();
        handleBackPressed();
    }

    private void initVideoPlayer() {
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        mVideoView = findViewById(R.id.video_View);
        youTubePlayerView = findViewById(R.id.youtube_player_view);

        final Bundle extras = getIntent().getExtras();
        // The intent must carry both extras, because the type is compared with equals without a
        // null check.
        mVideoUrl = extras.getString("NPV_VIDEO_URL");

        // Any type other than YOUTUBE goes to the VideoView path.
        if (Api33Kt.serializable(extras, "NPV_VIDEO_TYPE", GalleryItem.Type.class).equals(GalleryItem.Type.YOUTUBE)) {
            initYoutubePlayer();
        } else {
            initNonYoutubePlayer();
        }

        // Create progress dialog
        mProgressDialog = ProgressDialog.show(VideoPlayerActivity.this,
                ATApp.getApp().getResources().getString(ca.zalbezo.utils.android.R.string.loading), "", true, true, new DialogInterface.OnCancelListener() {
                    // The dialog is cancelable, so pressing back while loading closes the whole
                    // screen.
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
        // Touching outside the dialog does not cancel it; only back does.
        mProgressDialog.setCanceledOnTouchOutside(false);

    }

    private void initYoutubePlayer() {
        youTubePlayerView.setVisibility(View.VISIBLE);
        // The player view observes the activity lifecycle, so it follows the activity's own
        // lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        // Holds the total duration plus one flag per milestone, so that each milestone is reported
        // at most once per player.
        VdpVideoTimes videoTimes = new VdpVideoTimes();
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                if (getProgressDialog(VideoPlayerActivity.this).isShowing()) {
                    getProgressDialog(VideoPlayerActivity.this).dismiss();
                }
                // Playback starts at 0 seconds. Every tracking call passes "not set" as its second
                // argument.
                youTubePlayer.loadVideo(getVideoUrl(VideoPlayerActivity.this), 0);

                VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoStart(getVideoUrl(VideoPlayerActivity.this), "not set", getVehicle(VideoPlayerActivity.this));
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
                // Quartile thresholds computed before this callback use whatever duration
                // VdpVideoTimes held at that point.
                videoTimes.setTotalVideoDuration(duration);
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);

                float duration = videoTimes.getTotalVideoDuration();
                // For example, a 120 s video gives thresholds of 30, 60, 90 and 114 seconds.
                float quartileValue1 = duration * .25f;
                float quartileValue2 = duration * .50f;
                float quartileValue3 = duration * .75f;
                float quartileValue4 = duration * .95f;

                setVideoPlayingTime(VideoPlayerActivity.this, second);

                // At most one event fires per callback. With 120 s, reaching second 40 sends 25. A
                // seek from 10 to 100 skips to the 75 branch, so 25 and 50 fire only if playback
                // later falls back inside [30,60] or [60,90]. If 75 is untracked at second 114, it
                // fires first and 95 follows on the next callback.
                if (second >= quartileValue1 && second <= quartileValue2 && !videoTimes.getPercentEventTracked25()) {
                    videoTimes.setPercentEventTracked25(true);
                    VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoProgress(getVideoUrl(VideoPlayerActivity.this), "not set", 25, getVehicle(VideoPlayerActivity.this));
                } else if (second >= quartileValue2 && second <= quartileValue3 && !videoTimes.getPercentEventTracked50()) {
                    videoTimes.setPercentEventTracked50(true);
                    VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoProgress(getVideoUrl(VideoPlayerActivity.this), "not set", 50, getVehicle(VideoPlayerActivity.this));
                } else if (second >= quartileValue3 && !videoTimes.getPercentEventTracked75()) {
                    videoTimes.setPercentEventTracked75(true);
                    VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoProgress(getVideoUrl(VideoPlayerActivity.this), "not set", 75, getVehicle(VideoPlayerActivity.this));
                } else if (second >= quartileValue4 && !videoTimes.getPercentEventTracked100()) {
                    videoTimes.setPercentEventTracked100(true);
                    // At the 95 percent mark, completion and the watched second are sent together.
                    VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoComplete(getVideoUrl(VideoPlayerActivity.this), "not set", getVehicle(VideoPlayerActivity.this));
                    VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoDuration(getVideoUrl(VideoPlayerActivity.this), "not set", second, getVehicle(VideoPlayerActivity.this));
                }
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
                super.onVideoId(youTubePlayer, videoId);
            }
        });

    }

    private void initNonYoutubePlayer() {
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.requestFocus();

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        // Listeners are registered before the URI is set, so preparation and error callbacks from
        // loading reach this activity.
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));

        // Create and set MediaController
        mMediaController = new MediaController(VideoPlayerActivity.this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Back pressed while the controller has focus finishes the activity, and the key
                // event is still passed on to the controller.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    VideoPlayerActivity.this.finish();
                }

                return super.dispatchKeyEvent(event);
            }
        };

        mMediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mMediaController);
    }

    private void initActionBar() {
        getSupportActionBar().hide();
    }

    @Override
    public void onResume() {
        if (ATLog.DEBUG_D_ON) ATLog.d("at_ui", "npvv VideoPlayerActivity onResume");

        super.onResume();
    }

    @Override
    public void onStop() {
        if (ATLog.DEBUG_D_ON) ATLog.d("at_ui", "npvv VideoPlayerActivity onStop");

        // Ensure playback is stopped
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the views. onStop and trackGAEventAndStopVideo dereference mVideoView, which is
        // safe only because onPause and onStop always run before onDestroy.
        mVideoView = null;
        mMediaController = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (ATLog.DEBUG_D_ON) ATLog.d("at_ui", "npvv VideoPlayerActivity onPause");

        // The dialog is dismissed before finishing so it does not outlive the activity window.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Any pause, including another app coming to the front, ends the session. Tracking reads
        // the player position before playback is stopped.
        trackGAEventAndStopVideo();
        finish();
        super.onPause();
    }

    // ##################################################################################################
    // MediaPlayer Stuff
    // ##################################################################################################

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_ui", "VideoPlayerActivity onCompletion");
        finish(); //video completed, so finish()
    }

    @Override
    public boolean onError(MediaPlayer mp, int typeOfError, int specificError) {
        // Any error clears the loading dialog before building the log message.
        mProgressDialog.dismiss();
        StringBuilder logErrorBuilder = new StringBuilder();
        logErrorBuilder.append("VideoPlayerActivity.onError");
        logErrorBuilder.append(" typeOfError: ");

        // Only the two framework error constants get names; any other code is logged as a number.
        switch (typeOfError) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                logErrorBuilder.append("MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                logErrorBuilder.append("MEDIA_ERROR_SERVER_DIED");
                break;
            default:
                logErrorBuilder.append("Undetermined code ").append(typeOfError);
        }

        logErrorBuilder.append(" specificError: ").append(specificError);
        logErrorBuilder.append(" \n");
        logErrorBuilder.append("video url: ").append(mVideoUrl);
        logErrorBuilder.append(" \n");
        if (mVehicle != null) {
            logErrorBuilder.append("vehicle: ").append(mVehicle.toString());
            logErrorBuilder.append(" \n");
        }
        CrashlyticsHelper.logError(new Exception(logErrorBuilder.toString()));
        ATLog.e("at_ui", "VideoPlayerActivity onError " + logErrorBuilder);

        // Returning false leaves the VideoView to apply its default error handling.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (ATLog.DEBUG_V_ON)
            ATLog.v("at_ui", "VideoPlayerActivity onInfo what: " + what + " extra: " + extra);

        // Returning false marks the info event as unhandled; it is only logged.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_ui", "VideoPlayerActivity onPrepared");
        mProgressDialog.dismiss();
        // Playback starts automatically once the media is prepared.
        mVideoView.start();
    }

    private void trackGAEventAndStopVideo() {
        if (ATLog.DEBUG_D_ON) ATLog.d("at_ga", "npvv VideoPlayerActivity trackGAEventAndStopVideo");

        if (mVideoView != null) {
            // These values only feed the debug logs. On a VideoView with nothing loaded, as on the
            // YouTube path, getDuration returns -1.
            int duration = mVideoView.getDuration();
            int currentPosition = mVideoView.getCurrentPosition();
            // For example, position 30000 ms of a 120000 ms video gives 25 percent.
            float percentPlayed = (float) currentPosition / ((float) duration) * 100f;

            // Runs on both paths, sending videoPlayingTime, which is 0 unless the YouTube listener
            // updated it.
            VdpTrackingHelper.INSTANCE.trackVdpYoutubeVideoDuration(mVideoUrl, "not set", videoPlayingTime, mVehicle);

            if (ATLog.DEBUG_D_ON) ATLog.d("at_ui", "npvv VideoPlayerActivity duration: " + duration);
            if (ATLog.DEBUG_D_ON)
                ATLog.d("at_ui", "npvv VideoPlayerActivity currentPosition: " + currentPosition);
            if (ATLog.DEBUG_D_ON)
                ATLog.d("at_ui", "npvv VideoPlayerActivity played: " + percentPlayed + "%");
        }

        // This call sits outside the null check, which works only because mVideoView is cleared in
        // onDestroy, after onPause has run.
        mVideoView.stopPlayback();
    }

    /**
     * These accessors let the anonymous YouTube listener read and write the activity's fields.
     */
    static ProgressDialog getProgressDialog(VideoPlayerActivity activity) {
        return activity.mProgressDialog;
    }

    static String getVideoUrl(VideoPlayerActivity activity) {
        return activity.mVideoUrl;
    }

    static ATVehicle getVehicle(VideoPlayerActivity activity) {
        return activity.mVehicle;
    }

    static void setVideoPlayingTime(VideoPlayerActivity activity, float val) {
        activity.videoPlayingTime = val;
    }

}
