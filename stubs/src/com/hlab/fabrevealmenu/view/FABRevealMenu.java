// Stand-in for fabrevealmenu's FABRevealMenu: one hidden TextView per item, shown when the anchor
// view is clicked; clicking an item hides them again and reports the item's id.
package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;

import java.util.ArrayList;

public class FABRevealMenu extends LinearLayout {

    private OnFABMenuSelectedListener listener;

    public FABRevealMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMenuItems(ArrayList<FABMenuItem> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int id = items.get(i).getId();
            TextView itemView = new TextView(getContext());
            itemView.setText(items.get(i).getTitle());
            itemView.setCompoundDrawablesWithIntrinsicBounds(items.get(i).getIconDrawable(), null, null, null);
            itemView.setVisibility(GONE);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemsVisibility(GONE);
                    if (listener != null) {
                        listener.onMenuItemSelected(v, id);
                    }
                }
            });
            addView(itemView);
        }
    }

    /**
     * An anchor click only shows the items, with no reveal animation, and only an item click hides
     * them again.
     */
    public void bindAnchorView(View anchor) {
        anchor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemsVisibility(VISIBLE);
            }
        });
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        this.listener = listener;
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
