/*
 * Connects an EvolutionFragment to the views of its inflated layout through Butter Knife, and
 * later cuts those links. The constructor finds each required view under the given root and stores
 * it in the fragment's fields. It also reads one string resource into the fragment. unbind() nulls
 * the view fields and may run only once per binding.
 */
package eu.fennelin.arpav.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

import eu.fennelin.arpav.R;

public class EvolutionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind() runs; null afterwards, which is how a second
     * unbind() is detected.
     */
    private EvolutionFragment target;

    public EvolutionFragment_ViewBinding(EvolutionFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error, so a layout change fails at bind time rather
        // than later.
        target.tvAvviso = Utils.findRequiredViewAsType(source, R.id.text_avviso, "field 'tvAvviso'", TextView.class);
        target.tvFenomeni = Utils.findRequiredViewAsType(source, R.id.text_fenomeni, "field 'tvFenomeni'", TextView.class);
        target.tvEvolution = Utils.findRequiredViewAsType(source, R.id.text_evolution, "field 'tvEvolution'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'tvDate'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The list keeps argument order, so imgDays has seven entries: index 0 is daySky1, indexes
        // 1 and 2 are daySky2a and 2b, 3 and 4 are daySky3a and 3b, 5 is daySky4, 6 is daySky5.
        target.imgDays = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.image_daySky1, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky2a, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky2b, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky3a, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky3b, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky4, "field 'imgDays'", NetworkImageView.class), Utils.findRequiredViewAsType(source, R.id.image_daySky5, "field 'imgDays'", NetworkImageView.class));
        // Five date labels, text_date1 to text_date5, at indexes 0 to 4.
        target.tvDates = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.text_date1, "field 'tvDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_date2, "field 'tvDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_date3, "field 'tvDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_date4, "field 'tvDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_date5, "field 'tvDates'", TextView.class));

        // The label is resolved once from the layout's context, so later locale changes do not
        // reach it until the fragment binds again.
        Context context = source.getContext();
        target.AggiornatoLabel = context.getResources().getString(R.string.aggiornato);
    }

    @Override
    public void unbind() {
        EvolutionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above rejects any repeat call.
        this.target = null;

        // Only view references are dropped; AggiornatoLabel is a plain string and is left as it
        // is.
        target.tvAvviso = null;
        target.tvFenomeni = null;
        target.tvEvolution = null;
        target.tvDate = null;
        target.swipeRefreshLayout = null;
        target.imgDays = null;
        target.tvDates = null;
    }
}
