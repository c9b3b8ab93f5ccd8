/*
 * Pages through a caller-supplied list of fragments, handing each one the same arguments bundle
 * when it is requested. The first two pages get fixed French headings as titles.
 */
package lormelix.app.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FlightsPagerAdapter extends FragmentPagerAdapter {
    private final List fragments;
    private Bundle arguments;

    public FlightsPagerAdapter(FragmentManager fm, List fragments, Bundle arguments) {
        super(fm);
        // The list is held as given; its order sets the page order, and titles follow positions 0
        // and 1.
        this.fragments = fragments;
        this.arguments = arguments;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the same shared bundle to setArguments every time a position is requested.
        Fragment frag = ((Fragment)this.fragments.get(position));
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past 1 match no case and return a null title.
        String title = null;
        switch (position) {
            case 0 :
                title = "VOLS VERS L'ALGÉRIE";
                break;
            case 1 :
                title = "DÉPARTS DEPUIS L'ALGÉRIE";
                break;
        }
        return title;
    }
}
