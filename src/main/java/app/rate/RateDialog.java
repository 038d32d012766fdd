/*
 * Shows a five-star rating dialog. Tapping a star records the score, resets the stars above it,
 * and replays a staggered fade-and-pop animation up to the tapped star. It also switches the text
 * between a rate prompt (5 stars) and a feedback form (1–4 stars) with problem choices and a text
 * box. The title view then acts as the submit button. A high rating logs an event, calls
 * RateStore.openRatePage and saves an "is_rate_this_time" flag. A lower rating logs feedback
 * through Flurry and saves the same flag. Both end in AppHelpers.onRateDialogDone and dismiss.
 * Stars stay unclickable while an animation sequence runs, so taps cannot stack overlapping
 * sequences.
 */
package app.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.AppHelpers;

import com.live.cute.girly.wallpaper.librate.R;

import java.util.HashMap;

public class RateDialog extends Dialog implements View.OnClickListener{

    /**
     * Base for the animation stagger; with integer division 248 / 4 = 62 ms steps, and 248 / 4 * 3
     * = 186 ms.
     */
    private static final long ANIMATOR_DURATION = 248;
    private Context context;
    private int currentScore;
    /**
     * Appended to the feedback event value when the user typed no text.
     */
    String feedbackTag = "_noteasy";
    private RadioGroup problemGroup;
    private EditText problemEdit;
    /**
     * Becomes true only after a 5-star tap. Because it starts true, tapping the title before any
     * star takes the rate path with currentScore 0.
     */
    private boolean isHighRating = true;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog; every delayed star callback runs there.
     */
    private android.os.Handler handler = new android.os.Handler();

    private ImageView star1, star2, star3, star4, star5;
    private TextView rateTitle, rateContent;
    private View programContainer;

    /**
     * Each runnable pops one star. They are kept as fields so showStars can post the same
     * instances at different delays.
     */
    private Runnable animateStar1 = new Runnable() {
        @Override
        public void run() {
            animateStar(star1, ANIMATOR_DURATION);
        }
    };

    private Runnable animateStar2 = new Runnable() {
        @Override
        public void run() {
            animateStar(star2, ANIMATOR_DURATION);
        }
    };

    private Runnable animateStar3 = new Runnable() {
        @Override
        public void run() {
            animateStar(star3, ANIMATOR_DURATION);
        }
    };

    private Runnable animateStar4 = new Runnable() {
        @Override
        public void run() {
            animateStar(star4, ANIMATOR_DURATION);
        }
    };

    private Runnable animateStar5 = new Runnable() {
        @Override
        public void run() {
            animateStar(star5, ANIMATOR_DURATION);
        }
    };

    public RateDialog( @NonNull Context context, RateState rateState) {
        // Only the context is kept; it is used for inflating the layout, resources, preferences
        // and logging.
        super(context, R.style.cn_hs_infqtl);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rateContentView = View.inflate(context, R.layout.dialog_rate_feedback, null);
        rateContentView.findViewById(R.id.iv_rate_close).setOnClickListener(this);
        star1 = rateContentView.findViewById(R.id.iv_star_1);
        star1.setOnClickListener(this);
        star2 = rateContentView.findViewById(R.id.iv_star_2);
        star2.setOnClickListener(this);
        star3 = rateContentView.findViewById(R.id.iv_star_3);
        star3.setOnClickListener(this);
        star4 = rateContentView.findViewById(R.id.iv_star_4);
        star4.setOnClickListener(this);
        star5 = rateContentView.findViewById(R.id.iv_star_5);
        star5.setOnClickListener(this);
        rateTitle =rateContentView.findViewById(R.id.txt_rate);
        rateTitle.setOnClickListener(this);
        rateContent = rateContentView.findViewById(R.id.rate_content);
        problemGroup = rateContentView.findViewById(R.id.problemRg);
        problemEdit = rateContentView.findViewById(R.id.problemEt);

        // The problem area stays hidden until the first star tap, when updateLayout shows it.
        programContainer = rateContentView.findViewById(R.id.program_container);
        programContainer.setVisibility(View.GONE);
        rateTitle.setVisibility(View.VISIBLE);
        problemGroup.setOnCheckedChangeListener(new RateProblemListener(this));
        setContentView(rateContentView);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Back press and outside touches cannot dismiss the dialog, so it closes only through the
        // close icon or the submit title.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Counts how many times the dialog was created: a stored 2 becomes 3. commit writes
        // synchronously before onCreate returns.
        int rateTimes = context.getSharedPreferences("rate_times", Context.MODE_PRIVATE).
                getInt("rate_times",0);
        context.getSharedPreferences("rate_times", Context.MODE_PRIVATE).
                edit().putInt("rate_times",(rateTimes+1)).commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_rate_close){
            try {
                // Logs the score at close time, for example "Close_0" when no star was chosen.
                AppHelpers.logEvent(context, "Rate", "Rate", "Close_"+currentScore);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (id == R.id.iv_star_1) {
            // Stars above the tapped one are reset to the empty drawable. Stars up to it get the
            // filled drawable later, in animateStar.
            star2.setImageResource(R.drawable.rate_star_b);
            star3.setImageResource(R.drawable.rate_star_b);
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);

            isHighRating = false;
            rateTitle.setText(context.getResources().getString(R.string.str_feedback));
            rateContent.setText(context.getResources().getString(R.string.feedback_content));
            // updateLayout reads isHighRating, so the flag must be set before this call.
            updateLayout();
            showStars(1);
        } else if (id == R.id.iv_star_2) {
            star3.setImageResource(R.drawable.rate_star_b);
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);

            isHighRating = false;
            rateTitle.setText(context.getResources().getString(R.string.str_feedback));
            rateContent.setText(context.getResources().getString(R.string.feedback_content));
            updateLayout();
            showStars(2);
        } else if (id == R.id.iv_star_3) {
            star4.setImageResource(R.drawable.rate_star_b);
            star5.setImageResource(R.drawable.rate_star_b);

            isHighRating = false;
            rateTitle.setText(context.getResources().getString(R.string.str_feedback));
            rateContent.setText(context.getResources().getString(R.string.feedback_content));
            updateLayout();
            showStars(3);
        } else if (id == R.id.iv_star_4) {

            star5.setImageResource(R.drawable.rate_star_b);
            isHighRating = false;
            rateTitle.setText(context.getResources().getString(R.string.str_feedback));

            rateContent.setText(context.getResources().getString(R.string.feedback_content));
            updateLayout();
            showStars(4);
        } else if (id == R.id.iv_star_5) {

            isHighRating = true;
            rateTitle.setText(context.getResources().getString(R.string.str_rate));

            rateContent.setText(context.getResources().getString(R.string.rate_content));
            updateLayout();
            showStars(5);
        } else if (id == R.id.txt_rate) {
            if (isHighRating){
                try {
                    AppHelpers.logEvent(context, "Rate", "Rate", "Rate_"+currentScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The finally block makes sure the done callback and dismiss run even if opening
                // the rate page or showing the toast throws.
                try {
                    RateStore.openRatePage(context);
                    RateTracker.saveValue(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    Toast.makeText(context,"Thank you very much for your Rate, best wishes to you.",Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    AppHelpers.onRateDialogDone(context);
                    dismiss();
                }
            } else {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Default value, e.g. "Feedback_3_noteasy". Typed text replaces the tag with
                    // no separator, so "slow" gives "Feedback_3slow".
                    hashMap.put("Rate", "Feedback_"+ currentScore +feedbackTag);
                    if (problemEdit.getText().length() > 0) {
                        hashMap.put("Rate", "Feedback_" + currentScore + problemEdit.getText().toString());
                    }
                    com.flurry.android.FlurryAgent.logEvent("Rate", hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    RateTracker.saveValue(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    Toast.makeText(context,"Thank you very much for your Rate, best wishes to you.",Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    AppHelpers.onRateDialogDone(context);
                    dismiss();
                }
            }
        }
    }

    @Override
    public void show() {
        // The dialog is shown before logging, and a logging failure is printed rather than
        // stopping the show.
        super.show();
        try {
            AppHelpers.logEvent(context, "Rate", "Rate", "Show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the problem area, shows the problem choices and text box only for low ratings, and
     * sets the title's top margin to 30 dp for a high rating or 20 dp for a low one.
     */
    private void updateLayout() {
        if (rateTitle != null) {
            if (rateTitle.getVisibility() == View.GONE) {
                rateTitle.setVisibility(View.VISIBLE);
            }

        }
        programContainer.setVisibility(View.VISIBLE);
        problemGroup.setVisibility(isHighRating ? View.GONE : View.VISIBLE);
        problemEdit.setVisibility(isHighRating ? View.GONE : View.VISIBLE);

        try {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rateTitle.getLayoutParams();

            // The cast fails if the title is not inside a ConstraintLayout; the catch then leaves
            // the margin unchanged.
            params.topMargin = DisplayUtils.dpToPx(getContext(), isHighRating ? 30 : 20);

            rateTitle.setLayoutParams(params);
        } catch (Exception e) {
        }

        if (!rateTitle.isShown()) {
            rateTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fades the stars out; the first star fades out and back in.
     */
    private void fadeViews(long duration, View... targetViews) {
        // All fades start together with the same duration. The stars that fade to 0 stay invisible
        // until animateStar sets their alpha back to 1.
        if (targetViews.length == 0) return;

        for (View v : targetViews) {
            if (v == star1) {
                ObjectAnimator fadeOutIn = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f, 1.0f);
                fadeOutIn.setDuration(duration).start();
            } else {
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
                fadeOut.setDuration(duration).start();
            }
        }

    }

    private static void animateStar(ImageView view, long duration) {
        // Pops the star from 0.9 up to 1.2 and back to 1.0. The filled drawable and full alpha are
        // applied immediately, undoing the fade-out for that star.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        set.start();
        view.setImageResource(R.drawable.rate_star_a);
        view.setAlpha(1.0f);
    }

    /**
     * Staggers the pops after a shared 186 ms fade. For 3 stars, star1 pops at 186 ms, star2 at
     * 248, star3 at 310, and the stars become clickable again at 310. For 5 stars the pops fall at
     * 186, 248, 310, 372 and 434 ms. Any value other than 1–4 takes the 5-star branch.
     */
    private void showStars(final int starsNum) {
        // Stored before the animation so close, rate and feedback events report this score.
        currentScore = starsNum;
        if (starsNum == 1) {
            // Stars are unclickable until the enableStars callback posted last in each branch
            // runs.
            disableStars();
            fadeViews(ANIMATOR_DURATION / 4 * 3, star1);
            handler.postDelayed(animateStar1, ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(this::enableStars, ANIMATOR_DURATION / 4 * 3);
        } else if (starsNum == 2) {
            disableStars();
            fadeViews(ANIMATOR_DURATION / 4 * 3, star1, star2);
            handler.postDelayed(animateStar1, ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(animateStar2, ANIMATOR_DURATION);
            handler.postDelayed(this::enableStars, ANIMATOR_DURATION);
        } else if (starsNum == 3) {
            disableStars();
            fadeViews(ANIMATOR_DURATION / 4 * 3, star1, star2, star3);
            handler.postDelayed(animateStar1, ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(animateStar2, ANIMATOR_DURATION);
            handler.postDelayed(animateStar3, ANIMATOR_DURATION + ANIMATOR_DURATION / 4);
            handler.postDelayed(this::enableStars, ANIMATOR_DURATION + ANIMATOR_DURATION / 4);
        } else if (starsNum == 4) {
            disableStars();
            fadeViews(ANIMATOR_DURATION / 4 * 3, star1, star2, star3, star4);
            handler.postDelayed(animateStar1, ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(animateStar2, ANIMATOR_DURATION);
            handler.postDelayed(animateStar3, ANIMATOR_DURATION + ANIMATOR_DURATION / 4);
            handler.postDelayed(animateStar4, ANIMATOR_DURATION + ANIMATOR_DURATION / 4 * 2);
            handler.postDelayed(this::enableStars, ANIMATOR_DURATION + ANIMATOR_DURATION / 4 * 2);
        } else {
            disableStars();
            fadeViews(ANIMATOR_DURATION / 4 * 3, star1, star2, star3, star4, star5);
            handler.postDelayed(animateStar1, ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(animateStar2, ANIMATOR_DURATION);
            handler.postDelayed(animateStar3, ANIMATOR_DURATION + ANIMATOR_DURATION / 4);
            handler.postDelayed(animateStar4, ANIMATOR_DURATION + ANIMATOR_DURATION / 4 * 2);
            handler.postDelayed(animateStar5, ANIMATOR_DURATION + ANIMATOR_DURATION / 4 * 3);
            handler.postDelayed(this::enableStars, ANIMATOR_DURATION + ANIMATOR_DURATION / 4 * 3);
        }
    }

    private void disableStars() {
        star1.setClickable(false);
        star2.setClickable(false);
        star3.setClickable(false);
        star4.setClickable(false);
        star5.setClickable(false);
    }

    private void enableStars() {
        star1.setClickable(true);
        star2.setClickable(true);
        star3.setClickable(true);
        star4.setClickable(true);
        star5.setClickable(true);
    }


}
