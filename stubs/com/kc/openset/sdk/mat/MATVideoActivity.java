// Stand-in for the MAT material-ad player bundled with the OSET SDK (com.kc.openset.sdk.mat): the player screen. It shows the material's title as a
// placeholder and reports to the listener the SDK keeps for the ad being shown (AdApi.currentRewardListener).
package com.kc.openset.sdk.mat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import adstub.Placeholder;

public class MATVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        final MATRewardListener listener = currentListener();
        Placeholder.showFullScreen(this, getIntent().getStringExtra("title"), 0xFF455A64, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onClick();
            }

            @Override
            public void onCompleted() {
                if (listener != null) listener.onVideoEnd();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onClose();
                finish();
            }
        });
    }

    private static MATRewardListener currentListener() {
        try {
            return (MATRewardListener) Class.forName("com.od.api.AdApi").getField("currentRewardListener").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
