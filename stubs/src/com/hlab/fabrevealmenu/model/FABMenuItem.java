// Stand-in for fabrevealmenu's FABMenuItem: a title and an icon; the id is taken and
// dropped, as the menu reports an item's index.
package com.hlab.fabrevealmenu.model;

import android.graphics.drawable.Drawable;

public class FABMenuItem {

    private final String title;
    private final Drawable iconDrawable;

    public FABMenuItem(int id, String title, Drawable iconDrawable) {
        this.title = title;
        this.iconDrawable = iconDrawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }
}
