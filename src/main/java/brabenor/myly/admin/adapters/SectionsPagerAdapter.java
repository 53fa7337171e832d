/*
 * Supplies four fixed pages to a ViewPager, More at 0, Home at 1, Event at 2 and Gallery at 3,
 * with getPageTitle using the same order. It keeps a reference to each page fragment so
 * onSyncComplete can pass sync notifications to the pages that exist. The references are set both
 * when getItem creates a fragment and in instantiateItem, which also sees fragments the
 * FragmentManager restores without calling getItem.
 */
package brabenor.myly.admin.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import brabenor.myly.admin.fragments.EventFragment;
import brabenor.myly.admin.fragments.GalleryFragment;
import brabenor.myly.admin.fragments.HomeFragment;
import brabenor.myly.admin.fragments.OptionsFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {


    private HomeFragment homeFragment;
    private OptionsFragment optionsFragment;
    private EventFragment eventFragment;
    private GalleryFragment galleryFragment;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each fragment is created lazily through its getInstance and reused afterwards; a position
     * outside 0 to 3 returns null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 1: {
                if (homeFragment == null) {
                    homeFragment = HomeFragment.getInstance();
                }
                return homeFragment;
            }

            case 0: {
                if (optionsFragment == null) {
                    optionsFragment = OptionsFragment.getInstance();
                }
                return optionsFragment;
            }

            case 2: {
                if (eventFragment == null) {
                    eventFragment = EventFragment.getInstance();
                }
                return eventFragment;
            }

            case 3: {

                if (galleryFragment == null) {
                    galleryFragment = GalleryFragment.getInstance();
                }
                return galleryFragment;
            }

        }
        return null;

    }

    /**
     * Home is skipped when data is "baseData" (any case); the other pages are notified for any
     * data, and pages not yet created are passed over.
     */
    public void onSyncComplete(String data) {

        if (homeFragment != null) {
            if (!data.equalsIgnoreCase("baseData"))
                homeFragment.onSyncComplete();
        }
        if (eventFragment != null) {
            eventFragment.onSyncComplete();
        }
        if (galleryFragment != null) {
            galleryFragment.onSyncComplete();
        }
        if (optionsFragment != null)
            optionsFragment.onSyncComplete();
    }

    /**
     * After recreation FragmentPagerAdapter may return a fragment already held by the
     * FragmentManager without calling getItem, so capturing it here keeps the fields pointing at
     * the fragments actually shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                optionsFragment = (OptionsFragment) fragment;
                break;
            case 1:
                homeFragment = (HomeFragment) fragment;
                break;
            case 2:
                eventFragment = (EventFragment) fragment;
                break;
            case 3:
                galleryFragment = (GalleryFragment) fragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {

            case 1:
                return "Home";
            case 0:
                return "More";

            case 2:
                return "Event";
            case 3:
                return "Gallery";
        }
        return null;
    }
}
