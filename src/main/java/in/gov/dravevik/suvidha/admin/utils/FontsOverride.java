/*
 * Loads a font file from the app's assets and writes it by reflection into one of Typeface's
 * static fields. Views that use that built-in typeface afterwards draw with the asset font
 * instead.
 */
package in.gov.dravevik.suvidha.admin.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontsOverride {

    // Replaces one of Typeface's static fonts (e.g. "SERIF") with a font from the assets.
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * If Typeface has no field by that name, or access is refused, the error is only logged and
     * the font stays as it was.
     */
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
