/*
 * Shows a blocking loader: an AlertDialog that neither back nor an outside touch can dismiss,
 * whose only content is an animated image. The two show overloads differ only in the title;
 * callers keep the returned dialog and must cancel it themselves.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.ImageView;

import in.gov.dravevik.suvidha.admin.R;

public class ECILoader extends AlertDialog {
    public ECILoader(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ECILoader show(Context context) {
        //show progress dialog
        ECILoader dialog = new ECILoader(context, R.style.AppTheme_DialogStyle);
        dialog.setTitle("");
        dialog.setMessage("");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView imgLoad = (ImageView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loader, null);
        // The cast assumes the loader layout is an ImageView whose drawable is an animation list;
        // any other drawable throws ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) imgLoad.getDrawable();
        animation.start();
        dialog.setView(imgLoad);
        dialog.show();
        return dialog;
    }

    public static ECILoader show(Context context, String title){
        //show progress dialog
        ECILoader dialog = new ECILoader(context, R.style.AppTheme_DialogStyle);
        dialog.setTitle(title);
        dialog.setMessage("");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView imgLoad = (ImageView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loader, null);
        AnimationDrawable animation = (AnimationDrawable) imgLoad.getDrawable();
        animation.start();
        dialog.setView(imgLoad);
        dialog.show();
        return dialog;
    }
}
