// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the short-video content page. Its fragment shows one placeholder
// video, an ad item of the scene's position: first resumed, the page is entered and the video starts; it completes
// after Placeholder.SPLASH_MS on screen; pausing and resuming the fragment pause and resume page and video; the page
// is left when its view goes.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adstub.Placeholder;

public class KsContentPage {
    private final ContentItem item = new ContentItem();
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageFragment fragment;

    KsContentPage(long posId) {
        item.id = String.valueOf(posId);
        item.materialType = 2;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** The page to add to the caller's activity. */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** One item of the page; materialType 2 is an ad. */
    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    public static class PageFragment extends Fragment {
        private KsContentPage page;
        private boolean entered;
        private int plays;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return Placeholder.view(requireContext(), "快手内容页 " + page.item.id, KsLoadManager.COLOR, null);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (entered) {
                page.pageListener.onPageResume(page.item);
                page.videoListener.onVideoPlayResume(page.item);
            } else {
                entered = true;
                page.pageListener.onPageEnter(page.item);
                page.videoListener.onVideoPlayStart(page.item);
            }
            final int play = ++plays;
            Placeholder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (play == plays && isResumed()) page.videoListener.onVideoPlayCompleted(page.item);
                }
            }, Placeholder.SPLASH_MS);
        }

        @Override
        public void onPause() {
            super.onPause();
            plays++;
            page.videoListener.onVideoPlayPaused(page.item);
            page.pageListener.onPagePause(page.item);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.pageListener.onPageLeave(page.item);
        }
    }
}
