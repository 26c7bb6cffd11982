/*
 * Fragment that loads the regional Bulletin through ForecastService and fills its text views and
 * seven image views from it. A restored or freshly loaded bulletin goes through show, which also
 * reports the bulletin's title to the hosting PageCallback activity. The pending request is kept
 * so the view can drop it when it is destroyed.
 */
package eu.fennelin.arpav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.activity.PageCallback;
import eu.fennelin.arpav.model.Bulletin;
import eu.fennelin.arpav.network.ForecastService;
import eu.fennelin.arpav.settings.HtmlTextSetter;

import java.util.List;

/**
 * The regional bulletin: its texts, then each day with its images. A swipe down loads it again;
 * an error keeps what is shown.
 */
public class EvolutionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    // Days 2 and 3 have two images, the others one, as the seven views of imgDays.
    private static final int[] IMAGES_PER_DAY = {1, 2, 2, 1, 1};

    protected TextView tvAvviso;
    protected TextView tvFenomeni;
    protected TextView tvEvolution;
    protected TextView tvDate;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected List<NetworkImageView> imgDays;
    protected List<TextView> tvDates;
    protected String AggiornatoLabel;

    private Unbinder unbinder;
    private Request<Bulletin> request;
    private Bulletin bulletin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evolution, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A restored bulletin is shown at once with no request; otherwise the first load starts
        // here.
        if (savedInstanceState != null) {
            bulletin = savedInstanceState.getParcelable("bulletin");
        }
        if (bulletin != null) {
            show();
        } else {
            onRefresh();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // The request is kept so that onDestroyView can cancel it. Volley never calls the listener
        // of a request cancelled on the main thread, so no answer reaches unbound views.
        request = ForecastService.getInstance(getContext()).loadBulletin(new Response.Listener<Bulletin>() {
            @Override
            public void onResponse(Bulletin response) {
                bulletin = response;
                show();
            }
        }, this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // bulletin is left unchanged, so the views keep the last loaded data.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.load_error, Toast.LENGTH_SHORT).show();
    }

    private void show() {
        swipeRefreshLayout.setRefreshing(false);
        HtmlTextSetter htmlTextSetter = new HtmlTextSetter(getActivity());
        htmlTextSetter.setHtmlText(tvAvviso, bulletin.getNotes());
        htmlTextSetter.setHtmlText(tvFenomeni, bulletin.getSummary());
        htmlTextSetter.setHtmlText(tvEvolution, bulletin.getDescription());
        tvDate.setText(AggiornatoLabel + " " + bulletin.getDate());

        ImageLoader imageLoader = ForecastService.getInstance(getContext()).getImageLoader();
        Bulletin.BulletinSection[] days = bulletin.getDays();
        // view runs over imgDays across all days: day 0 fills view 0, day 1 views 1–2, day 2 views
        // 3–4, day 3 view 5, and day 4 view 6.
        int view = 0;
        for (int day = 0; day < days.length; day++) {
            for (int image = 0; image < IMAGES_PER_DAY[day]; image++) {
                // A missing day still uses its slots and gives those views a null address, so the
                // later days stay matched with their own views.
                imgDays.get(view++).setImageUrl(days[day] == null ? null : days[day].getImageUrls()[image], imageLoader);
            }
            tvDates.get(day).setText(days[day] == null ? "" : days[day].getTitle() + " " + days[day].getPeriod());
        }
        ((PageCallback) getActivity()).updatePage(bulletin.getTitle(), getArguments().getInt("page_number"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When nothing has loaded yet, null is saved, and the restored fragment then loads again.
        outState.putParcelable("bulletin", bulletin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
        unbinder.unbind();
    }
}
