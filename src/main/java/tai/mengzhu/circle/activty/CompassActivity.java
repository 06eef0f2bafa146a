/*
 * Compass screen: CompassSensor reports azimuth readings to this activity as its listener. Each
 * reading rotates the compass image and rewrites a label with the degree and one of eight
 * direction names. The sensor is started in onResume and stopped in onPause. Views are looked up
 * through findViewCached, which keeps findViewById results by id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.feed.CompassSensor;

public final class CompassActivity extends AdActivity implements CompassSensor.OrientationListener {

    private CompassSensor sensor;
    /**
     * Rotation last applied to the image, which is the negated previous azimuth; each animation
     * starts from it.
     */
    private float currentDegree;
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(tai.mengzhu.circle.R.id.topBar)).setTitle("指南针");
        ((QMUITopBarLayout) findViewCached(tai.mengzhu.circle.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        sensor = new CompassSensor(mContext);
        CompassSensor compassSensor = sensor;
        if (compassSensor != null) {
            compassSensor.setListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CompassSensor compassSensor = sensor;
        if (compassSensor != null) {
            compassSensor.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CompassSensor compassSensor = sensor;
        if (compassSensor != null) {
            compassSensor.stop();
        }
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
        updateDirection(azimuth);
    }

    private final void updateDirection(float azimuth) {

        // Negating the azimuth turns the image opposite to the heading. Rotation is about the
        // image centre over 200 ms, and setFillAfter keeps the final angle after the animation
        // ends.
        float f = -azimuth;
        RotateAnimation anim = new RotateAnimation(this.currentDegree, f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200L);
        anim.setFillAfter(true);
        ((ImageView) findViewCached(tai.mengzhu.circle.R.id.iv_compass)).startAnimation(anim);
        this.currentDegree = f;
        // The int cast truncates fractional degrees. North covers 330 and above or 30 and below,
        // and the other sectors alternate 30- and 60-degree spans; what is left, above 300 and
        // below 330, is northwest. For example 45.7 gives "45°东北".
        String direction = (int) azimuth + "°" + (azimuth >= 330 ? "北"
                : azimuth <= 30 ? "北"
                : azimuth > 30 && azimuth < 60 ? "东北"
                : azimuth >= 60 && azimuth <= 120 ? "东"
                : azimuth > 120 && azimuth < 150 ? "东南"
                : azimuth >= 150 && azimuth <= 210 ? "南"
                : azimuth > 210 && azimuth < 240 ? "西南"
                : azimuth >= 240 && azimuth <= 300 ? "西"
                : "西北");
        TextView tv_compass = (TextView) findViewCached(tai.mengzhu.circle.R.id.tv_compass);
        tv_compass.setText(direction);
    }

    /**
     * The map is created lazily. A null lookup is stored but reads back as null, so that id is
     * searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
