/*
 * Pager adapter that creates one CountingFragment per entry in the response's roundwise list,
 * passing each the page position and the whole response; with a null response the pager has no
 * pages.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.ui.CountingFragment;

public class CountingFragmentAdapter extends FragmentPagerAdapter {

    private CountingResponse response;

    public CountingFragmentAdapter(FragmentManager fm, CountingResponse response) {
        super(fm);
        this.response = response;
    }

    @Override
    public Fragment getItem(int position) {
        return CountingFragment.newInstance(position, response);
    }

    @Override
    public int getCount() {
        // One page per counting round.
        return response != null ? response.getRoundwise().size() : 0;
    }
}
