// Stand-in for the ad service's native ads (the ad service is not part of this project): a load answers
// one placeholder ad whose image and logo are platform drawables, which the image loader opens with no
// network.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAd
{
    public static final int NO_FILL = 10001;

    /** Set only by a test's own call: every load then finds no ad. */
    public static boolean noFill = false;

    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener)
    {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd()
    {
        if (noFill)
        {
            listener.onAdFailed(NO_FILL, "no ad for " + posId);
            return;
        }
        List<INativeAdvanceData> ads = new ArrayList<>();
        ads.add(new PlaceholderAd(posId));
        listener.onAdSuccess(ads);
    }

    public void destroyAd()
    {
    }

    private static INativeAdFile drawable(final int id)
    {
        return new INativeAdFile()
        {
            @Override
            public String getUrl()
            {
                return "drawable://" + id;
            }
        };
    }

    private static class PlaceholderAd implements INativeAdvanceData
    {
        private final String posId;
        private INativeAdvanceInteractListener interactListener;
        private boolean released;

        PlaceholderAd(String posId)
        {
            this.posId = posId;
        }

        @Override
        public String getTitle()
        {
            return "示例广告";
        }

        @Override
        public String getDesc()
        {
            return "广告位 " + posId;
        }

        @Override
        public String getClickBnText()
        {
            return "查看详情";
        }

        @Override
        public List<INativeAdFile> getImgFiles()
        {
            List<INativeAdFile> files = new ArrayList<>();
            files.add(drawable(android.R.drawable.ic_menu_gallery));
            return files;
        }

        @Override
        public INativeAdFile getLogoFile()
        {
            return drawable(android.R.drawable.star_big_on);
        }

        @Override
        public boolean isAdValid()
        {
            return !released;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener)
        {
            interactListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews)
        {
            for (View view : clickViews)
            {
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        interactListener.onClick();
                    }
                });
            }
            interactListener.onShow();
        }

        @Override
        public void release()
        {
            released = true;
        }
    }
}
