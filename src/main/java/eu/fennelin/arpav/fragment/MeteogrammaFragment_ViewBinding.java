/*
 * Binds a MeteogrammaFragment's widget fields to the views of its layout through Butter Knife, and
 * unbinds them again. The constructor must receive the inflated root: each of the sixteen views is
 * looked up under it by id, cast to the field's type and assigned. Two display labels are then
 * copied from string resources. unbind() clears every view field it set and refuses to run a
 * second time for the same binding.
 */
package eu.fennelin.arpav.fragment;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

import eu.fennelin.arpav.R;

public class MeteogrammaFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null value is the already-cleared marker.
     */
    private MeteogrammaFragment target;

    public MeteogrammaFragment_ViewBinding(MeteogrammaFragment target, View source) {
        this.target = target;

        // Fails at once with a message naming 'imgDaySky' if the layout lacks image_daySky or
        // holds another view type there; every lookup below follows the same rule.
        target.imgDaySky = Utils.findRequiredViewAsType(source, R.id.image_daySky, "field 'imgDaySky'", NetworkImageView.class);
        target.tvDaySky = Utils.findRequiredViewAsType(source, R.id.text_sky, "field 'tvDaySky'", TextView.class);
        target.tvTemperature1 = Utils.findRequiredViewAsType(source, R.id.text_temperature1, "field 'tvTemperature1'", TextView.class);
        target.tvTemperature2 = Utils.findRequiredViewAsType(source, R.id.text_temperature2, "field 'tvTemperature2'", TextView.class);
        target.tvRain = Utils.findRequiredViewAsType(source, R.id.text_rain, "field 'tvRain'", TextView.class);
        target.tvSnow = Utils.findRequiredViewAsType(source, R.id.text_snow, "field 'tvSnow'", TextView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.text_wind, "field 'tvWind'", TextView.class);
        target.tvReliability = Utils.findRequiredViewAsType(source, R.id.text_reliability, "field 'tvReliability'", TextView.class);
        // The icon fields use plain ImageView, so only imgDaySky can load a network image through
        // NetworkImageView.
        target.imgTemperature1 = Utils.findRequiredViewAsType(source, R.id.image_temperature1, "field 'imgTemperature1'", ImageView.class);
        target.imgTemperature2 = Utils.findRequiredViewAsType(source, R.id.image_temperature2, "field 'imgTemperature2'", ImageView.class);
        target.imgRain = Utils.findRequiredViewAsType(source, R.id.image_rain, "field 'imgRain'", ImageView.class);
        target.imgSnow = Utils.findRequiredViewAsType(source, R.id.image_snow, "field 'imgSnow'", ImageView.class);
        target.imgWind = Utils.findRequiredViewAsType(source, R.id.image_wind, "field 'imgWind'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'tvDate'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'tvDescription'", TextView.class);
        // The swipe container is bound like any other view; refresh handling lives in the fragment
        // itself.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        // Resources are taken from the root view's context, so both labels match the configuration
        // in force when binding happens.
        Resources res = source.getContext().getResources();
        target.AttendibilitaLabel = res.getString(R.string.attendibilita);
        target.AggiornatoLabel = res.getString(R.string.aggiornato);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be nulled after the shared reference is
        // cleared.
        MeteogrammaFragment target = this.target;
        // A second unbind(), or one after a failed clear, raises this error instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the sixteen views bound above; the two label strings stay set on the
        // fragment.
        target.imgDaySky = null;
        target.tvDaySky = null;
        target.tvTemperature1 = null;
        target.tvTemperature2 = null;
        target.tvRain = null;
        target.tvSnow = null;
        target.tvWind = null;
        target.tvReliability = null;
        target.imgTemperature1 = null;
        target.imgTemperature2 = null;
        target.imgRain = null;
        target.imgSnow = null;
        target.imgWind = null;
        target.tvDate = null;
        target.tvDescription = null;
        target.swipeRefreshLayout = null;
    }
}
