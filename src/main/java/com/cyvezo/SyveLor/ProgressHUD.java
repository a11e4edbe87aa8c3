/*
 * Shows a full-screen loading dialog whose animated image depends on the current language. Callers
 * use the static show, which creates the dialog, fills or hides the message view, applies the
 * cancel settings, centers and dims the window, then displays it. When the window gains focus,
 * onWindowFocusChanged reads the language ID from Hotel_Global's myLnag map and loads the matching
 * raw resource into the spinner through Glide. That lookup uses the static globalvariable assigned
 * in show, so dialogs should be created through show.
 */
package com.cyvezo.SyveLor;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ProgressHUD extends Dialog {

    /**
     * Set only by the one-argument constructor, and the themed constructor used by show leaves it
     * untouched.
     */
    static Context mCon;
    public ProgressHUD(Context context) {
        super(context);
        mCon = context;
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        Hotel_Debug.out("SplashScreen:SplashScreen:Step3");

        ImageView iamgeLoading = (ImageView)findViewById(R.id.spinnerImageView);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(iamgeLoading);

        // A missing ID becomes a space so the equals calls cannot throw. A space, or any code not
        // listed, matches no branch and loads no image.
        String sID = (String) globalvariable.myLnag.get("ID");
        if (sID == null || sID.equals(null)) {
            sID = " ";
        }

        if(sID.equals("en"))
            Glide.with(getContext()).load(R.raw.loading_en).into(imageViewTarget);
        else if(sID.equals("ja"))
            Glide.with(getContext()).load(R.raw.loading_ja).into(imageViewTarget);
        else if(sID.equals("ru"))
            Glide.with(getContext()).load(R.raw.loading_ru).into(imageViewTarget);
        else if(sID.equals("th"))
            Glide.with(getContext()).load(R.raw.loading_th).into(imageViewTarget);
        else if(sID.equals("zh"))
            Glide.with(getContext()).load(R.raw.loading_cn).into(imageViewTarget);
    }

    public void setMessage(CharSequence message) {
        // Null or empty messages are ignored, and otherwise the text is stored in the message
        // view, which ends hidden.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
            txt.setVisibility(View.GONE);
        }
    }
    static Hotel_Global globalvariable;
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
        globalvariable = Hotel_Global.getInstance();
        // The full-screen no-title theme is used, and the content view must be set before the
        // findViewById calls below.
        ProgressHUD dialog = new ProgressHUD(context, android.R.style.Theme_Black_NoTitleBar);
        dialog.setTitle("");
        dialog.setContentView(R.layout.loading);

        // Either way the message view ends hidden, and a non-empty message only sets its text.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
            txt.setVisibility(View.GONE);

        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A dim amount of 0.2 darkens the content behind the dialog by 20%, and setAttributes
        // applies the change.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        // Shown before returning, so the caller gets a visible dialog to dismiss later.
        dialog.show();

        return dialog;
    }

}
