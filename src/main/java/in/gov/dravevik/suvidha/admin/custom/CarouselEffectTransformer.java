/*
 * Page transformer that shrinks each ViewPager page and shifts it toward the middle in proportion
 * to how far its center sits from the pager's center. It also uses that scale as elevation, so
 * nearer pages draw above farther ones.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    private int maxTranslateOffsetX;

    public CarouselEffectTransformer(Context context) {
        this.maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: a pager 1000 px wide with a page center 500 px right of its center gives
        // offsetRate 0.04 and scale 0.96; with maxTranslateOffsetX at 360 px the page shifts by
        // -14.4 px, back toward the center.
        float offsetRate = (float) offsetX * 0.08f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }

        ViewCompat.setElevation(view, scaleFactor);
    }

    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
